/*
 * Shows a list of ShedInfo entries for the user to pick one. The chosen entry, or a refresh
 * request, goes back through OnClickListener, and each action closes the dialog. The list is
 * stored when the dialog is built and loaded into the adapter in initView. The refresh control is
 * hidden when the caller does not want it.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.adapter.ShedInfoListAdapter;
import com.zalrivio.dpgj.v5.entity.ShedInfo;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

public class SelectShedView extends SmartView {
    @BindView(R.id.view_space)
    protected View mSpace;

    @BindView(R.id.textview_refresh)
    protected IconTextView mRefresh;
    @BindView(R.id.textview_cancel)
    protected IconTextView mCancel;

    @BindView(R.id.listview_list)
    protected ListView mListView;
    @BindView(R.id.textview_list_empty)
    protected IconTextView mListViewEmpty;

    protected boolean mIsShowRefresh;
    protected List<ShedInfo> mShedInfoList;

    protected ShedInfoListAdapter mShedInfoListAdapter;

    private OnClickListener mOnClickListener;

    public SelectShedView(Context context, boolean showRefresh, List<ShedInfo> shedInfoList, OnClickListener onClickListener) {
        super(context, R.layout.view_select_shed);

        mIsShowRefresh = showRefresh;
        // The TypeToken carries the full List<ShedInfo> type to SerializerUtils. A plain class
        // literal can't hold that type because generics are erased.
        mShedInfoList = (List<ShedInfo>) SerializerUtils.deepClone(shedInfoList, new TypeToken<List<ShedInfo>>() {
        }.getType());
        mOnClickListener = onClickListener;

    }

    @Override
    protected void initView() {
        this.mShedInfoListAdapter = new ShedInfoListAdapter(mContext);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mShedInfoList directly. This relies on bindList having
                // loaded the adapter from this same list in the same order.
                mOnClickListener.ok(mShedInfoList.get(position));
                dismiss();
            }
        });
        mListView.setFastScrollEnabled(true);
        // ListView shows this view while it has no adapter or an empty one. That covers the case
        // where bindList skipped a null or empty list.
        mListView.setEmptyView(mListViewEmpty);

        if (!mIsShowRefresh){
            // INVISIBLE rather than GONE keeps the control's space, so the header layout does not
            // shift.
            mRefresh.setVisibility(View.INVISIBLE);
        }

        bindList();
    }

    @OnClick({R.id.view_space, R.id.textview_cancel, R.id.textview_refresh})
    public void onClickForm(View v) {
        if (!ClickUtils.isFastDoubleClick()) {
            int id = v.getId();
            // Tapping the blank area outside the list acts the same as cancel.
            if (R.id.view_space == id || R.id.textview_cancel == id) {
                dismiss();
            } else if (R.id.textview_refresh == id) {
                // refresh is called before dismiss. No entry is selected in that case.
                mOnClickListener.refresh();
                dismiss();
            }
        }
    }

    private void bindList() {
        // A null or empty list leaves the ListView without an adapter, so the empty view is shown.
        if (this.mShedInfoList != null && this.mShedInfoList.size() > 0) {
            this.mShedInfoListAdapter.load(mShedInfoList);
            this.mListView.setAdapter(this.mShedInfoListAdapter);
            this.mShedInfoListAdapter.notifyDataSetChanged();
        }
    }

    public interface OnClickListener {
        void ok(ShedInfo shedInfoEntity);
        void refresh();
    }
}
