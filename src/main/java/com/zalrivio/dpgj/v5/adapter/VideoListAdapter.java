/*
 * Shows one camera name per list row and reuses recycled row views. A new row is inflated from the
 * item layout given to the superclass and keeps its holder in its tag; a recycled row hands that
 * holder back.
 */
package com.zalrivio.dpgj.v5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.entity.ShedCameraInfo;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * 视频列表：每行一个摄像头名称
 */
public class VideoListAdapter extends SimpleListViewAdapter<VideoListAdapter.MyHolder, ShedCameraInfo> {

    public VideoListAdapter(Context context) {
        super(context, R.layout.list_item_video, true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (null == convertView) {
            // Inflating with the parent but without attaching lets the row take the list's layout
            // parameters; the list adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(mItemResId, parent, false);
            holder = new MyHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        ShedCameraInfo dataInfo = getItem(position);

        holder.mName.setText(dataInfo.camera_name);

        return convertView;
    }

    public class MyHolder {

        @BindView(R.id.textview_name)
        protected IconTextView mName;

        public MyHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
