/*
 * Fills each cell of a device-unit grid from a DeviceStatUnit_0_Info item. The unit name and
 * description are rendered as HTML, and a third view shows an icon picked from the item's selected
 * state. getView reuses recycled cells through a MyHolder kept in the view's tag, and MyHolder has
 * its three views bound by ButterKnife in its constructor.
 */
package com.zalrivio.dpgj.v5.adapter;

import com.zalrivio.dpgj.v5.app.DicConstants;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.entity.DeviceStatUnit_0_Info;
import com.joanzapata.iconify.widget.IconTextView;

public class DeviceStatUnit_0_GridAdapter extends SimpleListViewAdapter<DeviceStatUnit_0_GridAdapter.MyHolder, DeviceStatUnit_0_Info> {
    /**
     * Iconify markup with the icon name, size and color inside braces; the empty Selected_2_Icon
     * leaves the check view blank.
     */
    public static final String Selected_0_Icon = "{ion-ios-circle-outline 24dp @color/green}";//未选择
    public static final String Selected_1_Icon = "{ion-ios-checkmark 24dp @color/green}";//已选择
    public static final String Selected_2_Icon = "";//不可选（不显示任何 Icon）


    public DeviceStatUnit_0_GridAdapter(Context context) {
        super(context, R.layout.grid_item_device_unit, true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder myHolder;
        // Only a fresh cell is inflated and bound. A recycled cell already carries the holder set
        // as its tag below, so the cast holds for views made by this adapter.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(mItemResId, parent, false);
            myHolder = new MyHolder(convertView);
            convertView.setTag(myHolder);
        } else {
            myHolder = (MyHolder) convertView.getTag();
        }

        DeviceStatUnit_0_Info dataInfo = getItem(position);

        String unitName = dataInfo.unit_name;
        String unitDescription = dataInfo.unit_description;
        // The checkmark is the default, so a selectedState that matches none of the three
        // constants still shows as selected.
        String check = Selected_1_Icon;

        if (DicConstants.unit_selected_state_0 == dataInfo.selectedState) {//无选中属性
            check = Selected_0_Icon;
        } else if (DicConstants.unit_selected_state_1 == dataInfo.selectedState) {//选中属性
            check = Selected_1_Icon;
        } else if (DicConstants.unit_selected_state_2 == dataInfo.selectedState) {//不可以选
            check = Selected_2_Icon;
        }

        // Html.fromHtml turns tags in the name and description into styled text instead of showing
        // them literally.
        myHolder.mUnitName.setText(Html.fromHtml(unitName));
        myHolder.mUntiDescription.setText(Html.fromHtml(unitDescription));
        myHolder.mCheck.setText(check);
        return convertView;
    }

    public class MyHolder {

        @BindView(R.id.textview_unit_name)
        protected IconTextView mUnitName;

        @BindView(R.id.textview_check)
        protected IconTextView mCheck;

        @BindView(R.id.textview_unit_description)
        protected IconTextView mUntiDescription;

        public MyHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
