/*
 * Shows a settings view for one terminal that offers four entries, plus a back control that
 * dismisses it. Tapping an entry opens a further parameter view, built from the same context and
 * terminal id. The fields marked with BindView are filled by the companion binding class, which
 * also routes the five clicked ids to onClickForm, so those fields are only usable once binding
 * has run.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.joanzapata.iconify.widget.IconTextView;

@SuppressLint("DefaultLocale")
public class DeviceCtrl_1_16_ParameterView extends SmartView {
    /**
     * The context and terminal id are kept so that every child view opened from onClickForm gets
     * the same pair.
     */
    protected Context mContext;
    protected ProgressView mProgressView;
    protected String mTermId;

    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;
    @BindView(R.id.textview_right)
    protected IconTextView mRefresh;

    @BindView(R.id.fkcs_setting)
    protected LinearLayout mFkcs_setting;
    @BindView(R.id.fjcs_setting)
    protected LinearLayout mFjcs_setting;
    @BindView(R.id.jljcs_setting)
    protected LinearLayout mJljcs_setting;
    @BindView(R.id.dgcs_setting)
    protected LinearLayout mDgcs_setting;

    public DeviceCtrl_1_16_ParameterView(Context context, String termId) {
        super(context, R.layout.view_device_ctrl_1_16_parameter);
        mContext = context;
        mTermId = termId;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void initView() {
        mProgressView = new ProgressView(mContext);

        mTitle.setText("参数设置");
        mRefresh.setText("");
    }

    @OnClick({R.id.textview_back, R.id.fkcs_setting, R.id.fjcs_setting, R.id.jljcs_setting, R.id.dgcs_setting})
    public void onClickForm(View view) {
        // Taps that ClickUtils.isFastDoubleClick flags are dropped before the switch runs, so one
        // quick double tap cannot open the same child view twice.
        if(ClickUtils.isFastDoubleClick()){
            return;
        }
        // Only the five ids listed in OnClick reach this switch, and each one has its own case, so
        // no default branch is needed.
        switch (view.getId()) {
            case R.id.textview_back:// 返回
                dismiss();
                break;
            case R.id.fkcs_setting:
                // A fresh child view is built on every accepted click, and no reference to it is
                // kept here.
                new DeviceCtrl_1_16_fkcs_ParameterView(mContext, mTermId).show();
                break;
            case R.id.fjcs_setting:
                new DeviceCtrl_1_16_fjcs_ParameterView(mContext, mTermId).show();
                break;
            case R.id.jljcs_setting:
                new DeviceCtrl_1_16_jljcs_ParameterView(mContext, mTermId).show();
                break;
            case R.id.dgcs_setting:
                new DeviceCtrl_1_16_dgcs_ParameterView(mContext, mTermId).show();
                break;
        }
    }
}
