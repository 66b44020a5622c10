/*
 * Read-only dialog listing market prices under a fixed title, with a back control that closes it.
 * The constructor stores the list it is given, and initView sets up the adapter and hands the list
 * to the ListView.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.adapter.MarketPriceListAdapter;
import com.zalrivio.dpgj.v5.entity.MarketPriceInfo;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

/**
 * view_market_price
 */
public class MarketPriceView extends SmartView {

    @BindView(R.id.textview_back)
    protected IconTextView mBack;

    @BindView(R.id.textview_title)
    protected IconTextView mTitle;

    @BindView(R.id.listview_list)
    protected ListView mListView;

    @BindView(R.id.textview_list_empty)
    protected IconTextView mListViewEmpty;

    protected MarketPriceListAdapter mMarketPriceListAdapter;

    protected List<MarketPriceInfo> mInfoList;

    public MarketPriceView(Context context, List<MarketPriceInfo> data) {
        super(context, R.layout.view_market_price);

        // The caller's list goes through SerializerUtils.deepClone with the Gson type for
        // List<MarketPriceInfo>, and this view uses only the returned list.
        mInfoList = (List<MarketPriceInfo>) SerializerUtils.deepClone(data, new TypeToken<List<MarketPriceInfo>>(){}.getType());
    }

    @Override
    protected void initView() {
        mTitle.setText("市场行情");

        mMarketPriceListAdapter = new MarketPriceListAdapter(mContext);

        mListView.setFastScrollEnabled(true);
        // ListView shows mListViewEmpty whenever it has no adapter or the adapter is empty.
        mListView.setEmptyView(mListViewEmpty);
        this.bindList();
    }

    @OnClick(R.id.textview_back)
    public void onClickForm(View v) {
        // Taps that ClickUtils reports as a fast double click are ignored.
        if (ClickUtils.isFastDoubleClick())
            return;
        
        final int id = v.getId();
        if (R.id.textview_back == id) {
            this.dismiss();
        }
    }

    private void bindList() {
        // A null or empty list returns before any adapter is set, which leaves the empty-list
        // label visible.
        if (mInfoList == null || mInfoList.size() <= 0)
            return;

        // The data is loaded into the adapter before the adapter is attached, so the first layout
        // pass already has the rows.
        mMarketPriceListAdapter.load(mInfoList);
        mListView.setAdapter(mMarketPriceListAdapter);
        mMarketPriceListAdapter.notifyDataSetChanged();
    }
}
