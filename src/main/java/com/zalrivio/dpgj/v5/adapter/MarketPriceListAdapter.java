/*
 * Adapts a list of MarketPriceInfo entries to list rows that show name, price and date. getView
 * reuses a recycled row when one is passed in. The row's holder is kept in the view tag, so view
 * lookups run only when a row is first inflated.
 */
package com.zalrivio.dpgj.v5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.entity.MarketPriceInfo;
import com.joanzapata.iconify.widget.IconTextView;

public class MarketPriceListAdapter extends SimpleListViewAdapter<MarketPriceListAdapter.MyHolder, MarketPriceInfo> {

    public MarketPriceListAdapter(Context context) {
        super(context, R.layout.list_item_market_price, true);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mItemResId, parent, false);
            holder = new MyHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row always carries a holder, because every row this adapter creates is
            // tagged before it is returned.
            holder = (MyHolder) convertView.getTag();
        }

        //获取当前的数据对象


        MarketPriceInfo dataInfo = getItem(position);

        String name = dataInfo.name;
        String price = dataInfo.price;
        String date = dataInfo.date;

        // All three fields are set on every call, so text left over from the row's previous
        // position is always overwritten.
        holder.mName.setText(name);
        holder.mPrice.setText(price);
        holder.mDate.setText(date);


        return convertView;
    }


    public class MyHolder {

        @BindView(R.id.textview_name)
        protected IconTextView mName;
        @BindView(R.id.textview_price)
        protected IconTextView mPrice;
        @BindView(R.id.textview_date)
        protected IconTextView mDate;

        public MyHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


}
