/*
 * A dialog view that shows a help screen, with its title set in initView, and closes when its back
 * control is clicked.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.joanzapata.iconify.widget.IconTextView;

public class UserHelpView extends SmartView {

	@BindView(R.id.textview_back)
	protected IconTextView mBack;
	@BindView(R.id.textview_title)
	protected IconTextView mTitle;

	protected ProgressView mProgressView;

	/**
	 * constructor
	 *
	 * @param context context
	 */
	public UserHelpView(Context context) {
		super(context, R.layout.view_st);
	}

	@Override
	protected void initView() {
		this.mProgressView = new ProgressView(this.mContext);

		this.mTitle.setText("使用帮助");
	}

	@OnClick(R.id.textview_back)
	public void onClickForm(View v) {
		// Clicks that ClickUtils flags as fast repeats are dropped before any id dispatch.
		if (ClickUtils.isFastDoubleClick()) {
			return;
		}

		// Only the back id has an action; any other id falls to the empty default, and case order
		// has no effect.
		switch (v.getId()) {
			default: {
			}
			break;
			case R.id.textview_back:
				dismiss();
				break;
		}
	}
}
