/*
 * Shows PersonInfo entries as rows with a person name, a shed name and edit, delete and allot
 * buttons, and passes clicks on these to the OnClickListener given at construction. getView stores
 * each row's position in the button tags. The holder's onClickForm reads that position back to
 * tell the listener which item was acted on. A click on the shed name passes the displayed text
 * instead of a position.
 */
package com.zalrivio.dpgj.v5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.entity.PersonInfo;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.joanzapata.iconify.widget.IconTextView;

public class PersonInfoListAdapter extends SimpleListViewAdapter<PersonInfoListAdapter.MyHolder, PersonInfo> {


    /**
     * Receives every row action from all holders. onClickForm calls it directly, so the
     * constructor argument must be non-null.
     */
    private OnClickListener mOnClickListener;

    public PersonInfoListAdapter(Context context,  OnClickListener onClickListener) {
        super(context, R.layout.list_item_person_info, true);
        this.mOnClickListener=onClickListener;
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
        PersonInfo dataInfo = getItem(position);
        String personName = dataInfo.name;
        String shedNames = dataInfo.shed_name;

        holder.mPersonName.setText(personName);
        holder.mShedName.setText(shedNames);

        // Tags are reset on every call because a recycled row's buttons still carry the position
        // they last showed. For example, a row reused from position 2 for position 7 must report 7
        // when edit is clicked.
        holder.mEdit.setTag(position);
        holder.mDelete.setTag(position);
        holder.mAllot.setTag(position);




        return convertView;
    }

    public class MyHolder {

        @BindView(R.id.textview_person_name)
        protected IconTextView mPersonName;
        @BindView(R.id.textview_shed_name)
        protected IconTextView mShedName;

        @BindView(R.id.button_edit)
        protected BootstrapButton mEdit;
        @BindView(R.id.button_delete)
        protected BootstrapButton mDelete;
        @BindView(R.id.button_allot)
        protected BootstrapButton mAllot;

        public MyHolder(View view) {
            ButterKnife.bind(this, view);
        }


        @OnClick({R.id.button_edit, R.id.button_delete, R.id.button_allot,R.id.textview_shed_name})
        public void onClickForm(View v) {

            // Clicks that ClickUtils judges too close together are ignored before any dispatch.
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }

            int id = v.getId();


            if (R.id.button_edit == id) {
                // The tag holds an Integer set in getView, so toString and Integer.valueOf turn it
                // back into the int position.
                int position = Integer.valueOf(v.getTag().toString().trim());
                mOnClickListener.edit(position);
                return;
            }

            if (R.id.button_delete == id) {
                int position = Integer.valueOf(v.getTag().toString().trim());
                mOnClickListener.delete(position);
                return;
            }
            if (R.id.button_allot == id) {
                int position = Integer.valueOf(v.getTag().toString().trim());
                mOnClickListener.allot(position);
                return;
            }

            // The shed name click sends the displayed, trimmed text rather than a position.
            if (R.id.textview_shed_name == id) {
                String shedName=mShedName.getText().toString().trim();
                mOnClickListener.shedNameDetail(shedName);
                return;
            }

        }

    }

    public interface OnClickListener {
        void edit(int position);
        void delete(int position);
        void allot(int position);
        void shedNameDetail(String shedName);
    }


}
