/*
 * Shows ShedInfo entries as rows with three lines: a combined shed and crop name, a terminal id
 * and a device type. Each line is rendered through Html.fromHtml. Rows are recycled, with the
 * holder kept in the view tag.
 */
package com.zalrivio.dpgj.v5.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.entity.ShedInfo;
import com.joanzapata.iconify.widget.IconTextView;

public class ShedInfoListAdapter extends SimpleListViewAdapter<ShedInfoListAdapter.MyHolder, ShedInfo> {


    public ShedInfoListAdapter(Context context) {
        super(context, R.layout.list_item_shed, true);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mItemResId, parent, false);
            holder = new MyHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        //获取当前的数据对象


        ShedInfo dataInfo = getItem(position);

        // Shed and crop names are joined with a full-width colon. String concatenation turns a
        // null field into the text null rather than failing.
        String name = dataInfo.shed_name + "：" + dataInfo.crop_name;
        String termId = dataInfo.term_id;
        String deviceType = dataInfo.device_type;
        String realDeviceType = dataInfo.real_device_type;


        holder.mName.setText(Html.fromHtml(name));
        holder.mTermId.setText(Html.fromHtml("终端编号：" + termId));
        // device_type and real_device_type are joined with a hyphen after a fixed label, so values
        // A and B give the label followed by A-B.
        holder.mDeviceType.setText(Html.fromHtml("设备类型：" + deviceType + "-" + realDeviceType));


        return convertView;
    }


    public class MyHolder {


        @BindView(R.id.textview_name)
        protected IconTextView mName;
        @BindView(R.id.textview_term_id)
        protected IconTextView mTermId;
        @BindView(R.id.textview_device_type)
        protected IconTextView mDeviceType;

        public MyHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


}
