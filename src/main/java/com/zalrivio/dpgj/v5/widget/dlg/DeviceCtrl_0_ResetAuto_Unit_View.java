/*
 * Dialog that lets the user pick units of one shed and return them to automatic. The constructor
 * deep-clones the ShedInfo so edits to its unit list stay local. initView fills the grid from the
 * clone's cached unit JSON. show then refetches the unit list for the shed's terminal and rebinds
 * the grid, preselecting every unit that is not automatic. Tapping a cell flips it between
 * unselected and selected, while a third state only warns. Submit collects the selected ids, asks
 * for confirmation and opens DeviceCtrl_0_ResetAutoView; when that closes, this dialog and the
 * caller's listener are dismissed too.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import com.zalrivio.dpgj.v5.app.DicConstants;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.gson.reflect.TypeToken;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.adapter.DeviceStatUnit_0_GridAdapter;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.entity.DeviceStatUnit_0_Info;
import com.zalrivio.dpgj.v5.entity.ShedInfo;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_Unit_0_InfoEvent;
import com.zalrivio.dpgj.v5.observable.GetDeviceStat_Unit_0_InfoObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.ta.utdid2.android.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceCtrl_0_ResetAuto_Unit_View extends SmartView {
    /**
     * This is a private copy. onNext overwrites its devicestat_unit_x_info_list, and its term_id
     * is sent both to the fetch and to the reset dialog.
     */
    protected ShedInfo mShedInfo;

    @BindView(R.id.textview_back)
    protected IconTextView mBack;

    @BindView(R.id.textview_title)
    protected IconTextView mTitle;

    @BindView(R.id.gridview_grid)
    protected GridView mDeviceUnitGridView;
    /**
     * Holds the displayed DeviceStatUnit_0_Info objects. Their selectedState is the only record of
     * the user's choice and is read back on submit.
     */
    protected DeviceStatUnit_0_GridAdapter mDeviceUnitGridAdapter;

    @BindView(R.id.textview_grid_empty)
    protected IconTextView mGridViewEmpty;

    @BindView(R.id.button_submit)
    protected BootstrapButton mSubmit;

    /**
     * Created in initView; show and both subscriber callbacks use it.
     */
    protected ProgressView mProgressView;

    public DeviceCtrl_0_ResetAuto_Unit_View(Context mContext, ShedInfo shedInfo, OnClickListener onClickListener) {
        super(mContext, R.layout.view_device_ctrl_0_reset_auto_unit);
        mShedInfo = SerializerUtils.deepClone(shedInfo, ShedInfo.class);
        // 初始化
        mOnClickListener = onClickListener;
    }

    @Override
    protected void initView() {
        // 初始化
        mProgressView = new ProgressView(mContext);
        // 绑定标题
        mTitle.setText("恢复自动");
        // 添加GridView适配器
        mDeviceUnitGridAdapter = new DeviceStatUnit_0_GridAdapter(mContext);
        mDeviceUnitGridView.setAdapter(mDeviceUnitGridAdapter);
        // The empty view appears whenever the adapter has no items, for example when the cached
        // JSON is empty.
        mDeviceUnitGridView.setEmptyView(mGridViewEmpty);
        mDeviceUnitGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item object is changed in place and then handed to changeItem at the same
                // position, even when a state 2 item was left unchanged.
                DeviceStatUnit_0_Info dataInfo = mDeviceUnitGridAdapter.getItem(position);
                // States 0 and 1 toggle each other; state 2 marks a unit that cannot be picked,
                // and its state is left as is.
                if (dataInfo.selectedState == DicConstants.unit_selected_state_0) {
                    dataInfo.selectedState = DicConstants.unit_selected_state_1;
                } else if (DicConstants.unit_selected_state_1 == dataInfo.selectedState) {
                    dataInfo.selectedState = DicConstants.unit_selected_state_0;
                } else if (DicConstants.unit_selected_state_2 == dataInfo.selectedState) {
                    Toasty.warning(mContext, "该分区不可选").show();
                }
                mDeviceUnitGridAdapter.changeItem(position, dataInfo);
            }
        });
        // 绑定表格数据
        bindGridView(mShedInfo.devicestat_unit_x_info_list);
    }

    @Override
    public void show() {
        super.show();
        // The request takes a list, but only this shed's terminal is sent.
        List<String> termIdList = new ArrayList<>();
        termIdList.add(mShedInfo.term_id);
        mProgressView.show("正在获取分区信息...");
        // 只获取分区信息
        new GetDeviceStat_Unit_0_InfoObservable(termIdList).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetDeviceStat_Unit_0_InfoEvent());
    }

    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void dismiss();
    }

    @OnClick({R.id.textview_back, R.id.button_submit})
    public void onClickForm(View v) {
        // 防重复点击
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.textview_back:
                // 关闭
                dismiss();
                break;
            case R.id.button_submit:
                List<String> unitIds = new ArrayList<>();
                List<DeviceStatUnit_0_Info> dataInfo = mDeviceUnitGridAdapter.getAllItem();
                // 获取用来判断是否全部处于自动的条件
                int noAutoCount = dataInfo.size();
                // noAutoCount starts at the total and drops by one for each automatic unit, so it
                // ends as the number of non-automatic units. selectedAutoCount counts selected
                // units that are already automatic. For example, 5 units with 2 automatic and 1 of
                // those selected give noAutoCount 3 and selectedAutoCount 1.
                int selectedAutoCount = 0;
                if (dataInfo != null && dataInfo.size() > 0) {
                    // 循环处理
                    for (DeviceStatUnit_0_Info deviceStatUnit_0_Info : dataInfo) {
                        // Only state 1 counts as selected; units in states 0 and 2 add no id.
                        if (DicConstants.unit_selected_state_1 == deviceStatUnit_0_Info.selectedState) {
                            unitIds.add(deviceStatUnit_0_Info.unit_id);
                            if (deviceStatUnit_0_Info.unit_is_auto) {
                                selectedAutoCount++;
                            }
                        }
                        if (deviceStatUnit_0_Info.unit_is_auto) {
                            noAutoCount--;
                        }
                    }
                }
                // With no unit selected nothing is sent, and an error toast asks the user to pick
                // one.
                if (unitIds != null && unitIds.size() > 0) {
                    // If more than one unit is selected, none of them automatic, and that number
                    // equals the non-automatic count, the list becomes the single id "255". E.g. 3
                    // of 5 non-automatic and exactly those 3 selected gives ["255"]. A single
                    // selected unit is always sent by its own id.
                    if (noAutoCount == unitIds.size() && unitIds.size() > 1 && selectedAutoCount == 0) {
                        unitIds.clear();
                        unitIds.add(String.valueOf(255));
                    }
                    // The confirm callback captures unitIds, so the ids sent are the ones
                    // collected at this submit. The cancel button gets no listener.
                    DialogFactory.createGenericDialog(mContext, "确认", "确认要恢复自动状态吗？", "确认", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 判断是否游客
                            if (AppApplication.getIsGuest()) {
                                Toasty.warning(mContext, "游客不能操作该功能").show();
                                return;
                            }
                            // The child dialog's close callback first closes this dialog and then
                            // notifies this dialog's caller. The caller is called explicitly
                            // because this class does not override dismiss.
                            new DeviceCtrl_0_ResetAutoView(mContext, mShedInfo.term_id, unitIds, new DeviceCtrl_0_ResetAutoView.OnClickListener() {
                                @Override
                                public void dismiss() {
                                    DeviceCtrl_0_ResetAuto_Unit_View.this.dismiss();
                                    mOnClickListener.dismiss();
                                }
                            }).show();
                        }
                    }, null).show();
                } else {
                    Toasty.error(mContext, "请选择设备分区").show();
                }
                break;
        }
    }

    /**
     * If StringUtils.isEmpty reports the JSON empty, the adapter is cleared. Otherwise the JSON
     * array is parsed into unit infos and loaded.
     */
    private void bindGridView(String devicestat_unit_x_info_list) {
        if (!StringUtils.isEmpty(devicestat_unit_x_info_list)) {
            // 不为空
            List<DeviceStatUnit_0_Info> infoList = SerializerUtils.jsonDeserialize(devicestat_unit_x_info_list, new TypeToken<List<DeviceStatUnit_0_Info>>() {
            }.getType());
            // 绑定数据
            mDeviceUnitGridAdapter.load(infoList);
        } else {
            // 清空数据
            mDeviceUnitGridAdapter.clear();
        }
    }

    private class OnGetDeviceStat_Unit_0_InfoEvent extends Subscriber<GetDeviceStat_Unit_0_InfoEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // 关闭
            mProgressView.dismiss();
            // A failed fetch shows a toast and closes the whole dialog, even if cached units were
            // already shown.
            Toasty.error(mContext, "获取分区信息失败").show();
            dismiss();
        }

        @Override
        public void onNext(GetDeviceStat_Unit_0_InfoEvent event) {
            // 关闭
            mProgressView.dismiss();
            // 判断事件处理
            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                // The data is parsed as a JSON list of strings, and only its first element is
                // used, matching the single term id sent in show.
                List<String> jsonList = SerializerUtils.jsonDeserialize(event.apiResult.data, new TypeToken<List<String>>() {
                }.getType());
                // An empty or missing list leaves both the grid and the clone as they were.
                if (jsonList != null && jsonList.size() > 0) {
                    // 填充集合
                    mShedInfo.devicestat_unit_x_info_list = jsonList.get(0);

                    // 用来显示
                    List<DeviceStatUnit_0_Info> infoList = SerializerUtils.jsonDeserialize(mShedInfo.devicestat_unit_x_info_list, new TypeToken<List<DeviceStatUnit_0_Info>>() {
                    }.getType());
                    // Automatic units start unselected (0) and all others selected (1), so
                    // submitting without taps targets every non-automatic unit. For example, 4
                    // units with 1 automatic preselect 3, and submit then sends ["255"]. This
                    // overwrites any selectedState from the fetched data and any taps made before
                    // the fetch returned.
                    for (int i = 0; i < infoList.size(); i++) {
                        if (infoList.get(i).unit_is_auto) {
                            // 未选中
                            infoList.get(i).selectedState = DicConstants.unit_selected_state_0;
                        } else {
                            // 选中
                            infoList.get(i).selectedState = DicConstants.unit_selected_state_1;
                        }
                    }
                    // The list is serialized back to JSON and parsed again by bindGridView, so the
                    // grid holds fresh objects with the preselection, while the clone keeps the
                    // server JSON without it.
                    bindGridView(SerializerUtils.jsonSerializer(infoList));
                }
            }
        }
    }

}
