/*
 * Displays PersonShedInfo rows with a check box and tracks which positions are checked in
 * mCheckSelectedMap. Holders update the map as boxes are clicked, and getView redraws each box
 * from the map so recycled rows show the right state. getSelectedPosition and setSelectedPosition
 * let callers read or seed the selection. Every notifyDataSetChanged call empties the selection
 * first.
 */
package com.zalrivio.dpgj.v5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.entity.PersonShedInfo;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonShedInfoListAdapter extends SimpleListViewAdapter<PersonShedInfoListAdapter.MyHolder, PersonShedInfo> {


    /**
     * Keys are checked positions and each value equals its key; only whether a key is present is
     * ever tested.
     */
    private Map<Integer, Integer> mCheckSelectedMap = new HashMap<>();

    public PersonShedInfoListAdapter(Context context) {
        super(context, R.layout.list_item_person_shed, true);
    }


    @Override
    public void notifyDataSetChanged() {
        // Selections are stored by position and do not survive a data refresh. To keep them, a
        // caller must pass them to setSelectedPosition after notifyDataSetChanged.
        mCheckSelectedMap.clear();
        super.notifyDataSetChanged();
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
        PersonShedInfo dataInfo = getItem(position);
        String shedName = dataInfo.shed_name;
        String personName = dataInfo.person_name;

        holder.mShedName.setText(shedName);
        holder.mPersonName.setText(personName);
        holder.mIsCheck.setTag(position);

        // setChecked runs in both branches because a recycled box keeps whatever state it last
        // had.
        if (mCheckSelectedMap.containsKey(position)) {
            holder.mIsCheck.setChecked(true);
        } else {
            holder.mIsCheck.setChecked(false);
        }


        return convertView;
    }



    /**
     * Returns a new list, so changing it does not change the selection. HashMap has no defined
     * order, so positions 3 and 1 may come back in either order.
     */
    public List<Integer> getSelectedPosition() {
        List<Integer> selectedList = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : mCheckSelectedMap.entrySet()) {
            selectedList.add(entry.getKey());
        }
        return selectedList;
    }

    /**
     * Adds to the current selection without clearing it, skipping any position already present.
     * The boxes change only when getView next runs.
     */
    public void setSelectedPosition(List<Integer> selectedList) {
        for (Integer item : selectedList) {
            if (!mCheckSelectedMap.containsKey(item))
                mCheckSelectedMap.put(item, item);
        }
    }


    public class MyHolder {

        @BindView(R.id.checkbox_select)
        protected CheckBox mIsCheck;
        @BindView(R.id.textview_shed_name)
        protected IconTextView mShedName;
        @BindView(R.id.textview_person_name)
        protected IconTextView mPersonName;

        public MyHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.checkbox_select})
        public void onClickForm(View v) {

            int id = v.getId();

            if (R.id.checkbox_select == id) {
                // The position comes from the tag that getView set, so a box reused for another
                // row updates that row's entry.
                int position = Integer.valueOf(mIsCheck.getTag().toString().trim());

                if (mIsCheck.isChecked()) {
                    //选中
                    if (!mCheckSelectedMap.containsKey(position))
                        mCheckSelectedMap.put(position, position);
                } else {
                    //取消选择
                    mCheckSelectedMap.remove(Integer.valueOf(position));

                }
            }
        }

    }


}
