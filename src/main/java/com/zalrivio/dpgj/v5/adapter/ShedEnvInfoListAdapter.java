/*
 * Renders ShedEnvItemInfo rows as a subject plus up to four column cells, each text parsed as
 * HTML. sub_num decides how many cells are shown. All four cells are hidden first, and then the
 * first sub_num of them are filled and made visible.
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
import com.zalrivio.dpgj.v5.entity.ShedEnvItemInfo;
import com.joanzapata.iconify.widget.IconTextView;

public class ShedEnvInfoListAdapter extends SimpleListViewAdapter<ShedEnvInfoListAdapter.MyHolder, ShedEnvItemInfo> {

    public ShedEnvInfoListAdapter(Context context) {
        super(context, R.layout.list_item_shed_env, true);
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

        //先全部隐藏，然后按照子项数，实现显示。
        holder.mC1.setVisibility(View.GONE);
        // Hiding must happen on every call because a recycled row may still show cells from a
        // position that had more columns.
        holder.mC2.setVisibility(View.GONE);
        holder.mC3.setVisibility(View.GONE);
        holder.mC4.setVisibility(View.GONE);


        //获取当前的数据对象
        ShedEnvItemInfo dataInfo = getItem(position);

        String subject = dataInfo.subject;
        // For example, a sub_num of 2 shows c_1 and c_2 and leaves c_3 and c_4 hidden. A value
        // outside 1 to 4 leaves only the subject visible.
        int subNum = dataInfo.sub_num;
        String c1 = dataInfo.c_1;
        String c2 = dataInfo.c_2;
        String c3 = dataInfo.c_3;
        String c4 = dataInfo.c_4;


        // Html.fromHtml turns markup in the text into styled spans. The subject is set for every
        // row, while the cells vary.
        holder.mSubject.setText(Html.fromHtml(subject));
        if (subNum == 1) {
            holder.mC1.setText(Html.fromHtml(c1));
            holder.mC1.setVisibility(View.VISIBLE);
        } else if (subNum == 2) {
            holder.mC1.setText(Html.fromHtml(c1));
            holder.mC2.setText(Html.fromHtml(c2));
            holder.mC1.setVisibility(View.VISIBLE);
            holder.mC2.setVisibility(View.VISIBLE);
        } else if (subNum == 3) {
            holder.mC1.setText(Html.fromHtml(c1));
            holder.mC2.setText(Html.fromHtml(c2));
            holder.mC3.setText(Html.fromHtml(c3));
            holder.mC1.setVisibility(View.VISIBLE);
            holder.mC2.setVisibility(View.VISIBLE);
            holder.mC3.setVisibility(View.VISIBLE);
        } else if (subNum == 4) {
            holder.mC1.setText(Html.fromHtml(c1));
            holder.mC2.setText(Html.fromHtml(c2));
            holder.mC3.setText(Html.fromHtml(c3));
            holder.mC4.setText(Html.fromHtml(c4));
            holder.mC1.setVisibility(View.VISIBLE);
            holder.mC2.setVisibility(View.VISIBLE);
            holder.mC3.setVisibility(View.VISIBLE);
            holder.mC4.setVisibility(View.VISIBLE);
        }



        return convertView;
    }


    public class MyHolder {

        @BindView(R.id.textview_subject)
        protected IconTextView mSubject;
        @BindView(R.id.textview_c1)
        protected IconTextView mC1;
        @BindView(R.id.textview_c2)
        protected IconTextView mC2;
        @BindView(R.id.textview_c3)
        protected IconTextView mC3;
        @BindView(R.id.textview_c4)
        protected IconTextView mC4;

        public MyHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


}
