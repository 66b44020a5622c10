/*
 * Remote-control dialog for the vent device of one or more sheds. On show it fetches the status of
 * mTermId and presets the opening slider, then fetches the unit (partition) lists of every shed
 * and binds the current device's units to the grid. The user picks a vent operation, the target
 * devices and, for a single device, its units. Submit validates these, asks for confirmation,
 * sends the command, then queries the command result and shows it. mShedInfoList,
 * mSubmitTermIdList, the grid adapter and mProgressView are shared by the click handler and the
 * four request subscribers, which rely on initView having created them.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import com.zalrivio.dpgj.v5.app.DicConstants;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.gson.reflect.TypeToken;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.adapter.DeviceStatUnit_21_GridAdapter;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.entity.DeviceStatUnit_21_Info;
import com.zalrivio.dpgj.v5.entity.DeviceStat_21_Info;
import com.zalrivio.dpgj.v5.entity.ShedInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_21_AskRemoteEvent;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_21_RemoteEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_21_InfoEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_Unit_21_InfoEvent;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_21_AskRemoteObservable;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_21_RemoteObservable;
import com.zalrivio.dpgj.v5.observable.GetDeviceStat_21_InfoObservable;
import com.zalrivio.dpgj.v5.observable.GetDeviceStat_Unit_21_InfoObservable;
import com.zalrivio.dpgj.v5.ui.HomeUtils;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.ta.utdid2.android.utils.StringUtils;
import com.xw.repo.BubbleSeekBar;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设备控制-远程控制界面
 */
public class DeviceCtrl_21_RemoteView extends SmartView {

    
    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;
    @BindView(R.id.textview_more)
    protected IconTextView mMore;

    @BindView(R.id.edittext_kzsb)
    protected EditText mKzsb;
    @BindView(R.id.gridview_grid)
    protected GridView mDeviceUnitGridView;
    
    @BindView(R.id.edittext_fkcz)
    protected EditText mFkcz;
    @BindView(R.id.seekbar_xc)
    protected BubbleSeekBar mXc;
    @BindView(R.id.seekbar_sj)
    protected BubbleSeekBar mSj;
    
    @BindView(R.id.button_submit)
    protected BootstrapButton mSubmit;
    
    
    /**
     * Term id the dialog was opened for; it seeds mSubmitTermIdList and is the only id in the
     * first status request.
     */
    protected String mTermId;
    /**
     * Built from SerializerUtils.deepClone of the caller's list; the unit-info callback later
     * overwrites each entry's devicestat_unit_x_info_list with its unit JSON.
     */
    protected List<ShedInfo> mShedInfoList;
    
    /**
     * Term ids the command targets. It starts as just mTermId and is rebuilt by the device
     * picker's positive button. Submit needs at least one entry, and it collects unit ids only
     * when there is exactly one.
     */
    protected List<String> mSubmitTermIdList;
    protected DeviceStatUnit_21_GridAdapter mDeviceUnitGridAdapter;
    /**
     * Its dismiss() runs only after the user acknowledges the queried command result.
     */
    protected OnClickListener mOnClickListener;
    
    /**
     * One progress view is shared by all request chains: each shows it before subscribing and
     * dismisses it in its callbacks.
     */
    protected ProgressView mProgressView;
    @BindView(R.id.textview_grid_empty)
    protected IconTextView mGridViewEmpty;
    
    public DeviceCtrl_21_RemoteView(Context context, String termId, List<ShedInfo> shedInfoList, OnClickListener listener) {
        super(context, R.layout.view_device_ctrl_21_remote);
        this.mTermId = termId;
        // The anonymous TypeToken subclass keeps the generic List<ShedInfo> type at runtime, which
        // erasure would otherwise drop.
        mShedInfoList = SerializerUtils.deepClone(shedInfoList, new TypeToken<List<ShedInfo>>(){}.getType());
        this.mOnClickListener = listener;
    }
    
    @Override
    public void show() {
        super.show();
        
        // The status request runs on the io scheduler and is observed on the main thread, because
        // its subscriber writes to views.
        mProgressView.show("正在获取设备信息...");
        new GetDeviceStat_21_InfoObservable(mTermId).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetDeviceStat_21_InfoEvent());
    }
    
    @Override
    protected void initView() {
        // Must exist before any request starts, since every subscriber calls show or dismiss on
        // it.
        mProgressView = new ProgressView(mContext);

        mTitle.setText("远程控制");
        
        // Both slider rows stay hidden until the status arrives or an operation is picked.
        showXc(false);
        showSj(false);

        // Without a picker selection, the command goes only to the device the dialog was opened
        // for.
        mSubmitTermIdList = new ArrayList<>();
        mSubmitTermIdList.add(mTermId);
        
        // Shows the name of the shed whose term id matches; if none matches, the field stays
        // empty.
        for (ShedInfo shedInfo : mShedInfoList) {
            if (shedInfo.term_id.equals(mTermId)) {
                mKzsb.setText(shedInfo.shed_name);
                break;
            }
        }
        
        // 设备分区适配器
        mDeviceUnitGridAdapter = new DeviceStatUnit_21_GridAdapter(mContext);
        mDeviceUnitGridView.setAdapter(mDeviceUnitGridAdapter);
        mDeviceUnitGridView.setEmptyView(mGridViewEmpty);
        // A tap toggles a unit between states 0 and 1, while state 2 only shows a warning.
        // changeItem runs in every case, so a state-2 item is written back unchanged.
        mDeviceUnitGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DeviceStatUnit_21_Info dataInfo = mDeviceUnitGridAdapter.getItem(position);
                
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
    }
    
    /**
     * Handles five views in one method; the fast-double-click guard drops a repeated tap before
     * any dialog opens.
     */
    @OnClick({R.id.textview_back, R.id.edittext_fkcz, R.id.edittext_kzsb, R.id.textview_more, R.id.button_submit})
    public void onClickForm(View v) {
        // 防双击
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        
        int id = v.getId();
        
        if (R.id.textview_back == id) {
            dismiss();
        } else if (R.id.edittext_fkcz == id) {
            List<String> tempList = new ArrayList<>();
            tempList.add("开");
            tempList.add("停止");
            
            // Only two operations are offered; the picked index goes into the tag, but the text is
            // what submit validates and sends.
            new MaterialDialog.Builder(mContext)
                    .title("风口操作")
                    .items(tempList)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            mFkcz.setText(text);
                            mFkcz.setTag(which);
                            
                            // 隐藏ui
                            showXc(false);
                            showSj(false);

                            // Index 0 (open) shows the opening slider; any other pick leaves both
                            // slider rows hidden.
                            if (which == 0) {
                                showXc(true);
                            }
                            else if (which == 3) {
                                showSj(true);
                            }
                        }
                    })
                    .show();
        } else if (R.id.edittext_kzsb == id || R.id.textview_more == id) {
            List<String> tempList = new ArrayList<>();

            // Every index is preselected, so the picker always opens with all devices checked,
            // whatever mSubmitTermIdList holds. With three sheds it is {0, 1, 2}.
            Integer[] selectedNum = new Integer[mShedInfoList.size()];
            for (int i = 0; i < mShedInfoList.size(); i++) {
                tempList.add(mShedInfoList.get(i).shed_name);
                selectedNum[i] = i;
            }
            
            // autoDismiss(false) keeps the picker open when the neutral button is pressed, so the
            // select-all toggle can be seen; the positive handler closes it itself.
            // alwaysCallMultiChoiceCallback makes the multi-choice callback run on every check
            // change.
            new MaterialDialog.Builder(mContext)
                    .title("控制设备")
                    .items(tempList)
                    .itemsCallbackMultiChoice(
                            selectedNum, new MaterialDialog.ListCallbackMultiChoice() {
                                // Returning true accepts each check or uncheck as the user made
                                // it.
                                @Override
                                public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                            /*
                              If you use alwaysCallMultiChoiceCallback(), which is called everytime someone checks/unchecks an option.
                              Return true to select and show the item, and false to deselect and hide the item.
                              If you are selecting a range, return true on positive callback so that the selection gets updated.
                             */
                                    return true;
                                }
                            })
                    .onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // The neutral button clears every check if any is set, and otherwise
                            // checks all of them.
                            if (dialog.getSelectedIndices() != null && dialog.getSelectedIndices().length > 0) {
                                dialog.clearSelectedIndices();
                            }
                            else {
                                dialog.selectAllIndices();
                            }
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Rebuilds the targets from the checked indices in index order; no check
                        // leaves the list empty, which submit then rejects.
                        mSubmitTermIdList.clear();

                        Integer[] indexs = dialog.getSelectedIndices();
                        for (Integer index : indexs) {
                            mSubmitTermIdList.add(mShedInfoList.get(index).term_id);
                        }

                            // Joins the checked names with a leading newline each, then drops the
                            // first. Checking A and C gives "\nA\nC", which becomes "A\nC"; with
                            // nothing checked the text stays empty.
                            String text = "";
                            for (Integer integer : dialog.getSelectedIndices()) {
                                text += "\n" + tempList.get(integer);
                            }
                            
                            if (dialog.getSelectedIndices().length >= 1) {
                                text = text.substring(1);
                            }
                            
                            // With one target, the grid shows that device's units. With several,
                            // the grid is cleared through the empty-string branch of bindGridView.
                            // With none, neither branch runs and the grid keeps its previous
                            // items.
                            mKzsb.setText(text);
                        
                            // 处理设备分区信息
                        if (mSubmitTermIdList != null && mSubmitTermIdList.size() == 1) {
                            for (ShedInfo shedInfo : mShedInfoList) {
                                if (shedInfo.term_id.equals(mSubmitTermIdList.get(0))) {
                                    bindGridView(shedInfo.devicestat_unit_x_info_list);
                                    break;
                                }
                            }
                        }
                        else if (mSubmitTermIdList != null && mSubmitTermIdList.size() > 1) {
                            // 目前仅控制单个设备时才允许选择分区，所以不能展示分区信息
                            bindGridView("");
                        }
                            
                            dialog.dismiss();
                        }
                    })
                    .alwaysCallMultiChoiceCallback()
                    .autoDismiss(false)
                    .neutralText("全选/反选")
                    .positiveText("确定")
                    .show();
        } else if (R.id.button_submit == id) {
            // The operation text, not the tag index, is validated here and later sent as the
            // state.
            String state = mFkcz.getText().toString().trim();
            
            boolean validate = true;
            
            if (StringUtils.isEmpty(state)) {
                Toasty.error(mContext, "请选择风口操作").show();
                validate = false;
            } else if (mSubmitTermIdList.size() <= 0) {
                Toasty.error(mContext, "请选择控制设备").show();
                validate = false;
            }
            
            if (validate) {
                // unitIds stays empty for a multi-device command, so no unit filter is sent.
                List<String> unitIds = new ArrayList<>();

                if (mSubmitTermIdList.size() == 1) {
                    // 获取所有分区
                    List<DeviceStatUnit_21_Info> dataInfo = mDeviceUnitGridAdapter.getAllItem();
                    
                    if (dataInfo != null && dataInfo.size() > 0) {
                        for (DeviceStatUnit_21_Info deviceStatUnit_21_Info : dataInfo) {
                            if (DicConstants.unit_selected_state_1 == deviceStatUnit_21_Info.selectedState) {
                                unitIds.add(deviceStatUnit_21_Info.unit_id);
                            }                            
                        }
                    }
                    
                    // With one target and no unit in state 1, submit is blocked; this also covers
                    // a grid with no units.
                    if (unitIds == null || unitIds.size() <= 0) {
                        Toasty.error(mContext, "请选择设备分区").show();
                        validate = false;
                    }
                    // If every unit is selected, the list collapses to the single marker value.
                    // Example: a grid of 4 units with all 4 selected gives 4 == 4.
                    if (dataInfo.size() == unitIds.size()) {
                        // 此时等于全选
                        unitIds.clear();
                        // 传255代表全部发送
                        unitIds.add("255");
                    }
                }
                
                if (validate) {
                    DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？",
                            "确认", "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The guest check runs only after confirmation, and a guest
                                    // sends nothing.
                                    if (AppApplication.getIsGuest()) {
                                        Toasty.warning(mContext, "游客不能操作该功能").show();
                                    }
                                    else {
                                        // 点击了确认按钮
                                        String step = "255";

                                        // The step defaults to "255"; for the open operation it is
                                        // the slider progress as a string, so progress 30 sends
                                        // "30".
                                        if ("开".equals(state)) {
                                            // 设置风口操作时的开度
                                            step = String.valueOf(mXc.getProgress());
                                        }
                                        else if ("放晨风".equals(state)) {
                                            step = String.valueOf(mSj.getProgress());
                                        }

                                        mProgressView.show("正在提交控制指令...");
                                        // Sends the target term ids, the operation text, the step
                                        // and the unit ids.
                                        new DeviceCtrl_21_RemoteObservable(mSubmitTermIdList, state, step, unitIds).getObservable()
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new OnDeviceCtrl_21_RemoteEvent());
                                    }
                                }
                            }, null)
                            .show();
                }
            }
        }
    }
    
    /**
     * Handles the device status reply; on success it always chains the unit-info request, even if
     * the data does not parse.
     */
    private class OnGetDeviceStat_21_InfoEvent extends Subscriber<GetDeviceStat_21_InfoEvent> {
        @Override
        public void onCompleted() {
            
        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "获取设备信息失败").show();
        }

        @Override
        public void onNext(GetDeviceStat_21_InfoEvent event) {
            mProgressView.dismiss();
            
            // When eventBaseDeal returns false, the whole dialog closes and no unit request is
            // made.
            if (!eventBaseDeal(event)) {
                dismiss();
                return;
            }

            // If the data does not parse, the form keeps its current values and only the unit
            // request runs.
            DeviceStat_21_Info info = SerializerUtils.jsonDeserialize(event.apiResult.data, DeviceStat_21_Info.class);
            if (info != null) {
                // 隐藏ui
                showXc(false);
                showSj(false);
                
                // Presets the operation to the first option with tag 0, matching the picker's
                // index for it.
                mFkcz.setText("开");
                mFkcz.setTag(0);

                // fkzc is the vent's total length. At 0 or below, the slider is disabled;
                // otherwise its range is 0 to fkzc with progress at fk_1_xc. Example: fkzc "120"
                // and fk_1_xc "45" give range 0–120 at 45.
                if (Float.parseFloat(info.fkzc) <= 0) {
                    // 风口总长小于等于0，说明没安装风口
                    mXc.setEnabled(false);
                } else {
                    mXc.getConfigBuilder()
                            .min(0f)
                            .max(Float.parseFloat(info.fkzc))
                            .progress(Float.parseFloat(info.fk_1_xc))
                            .build();
                }

                if (Float.parseFloat(info.cfsc) <= 0) {
                    // 放晨风时间小于等于0时不可设置
                    mSj.setEnabled(false);
                }

                showXc(true);
            }
            
            // 获取设备真实的分区信息
            mProgressView.show("正在获取分区信息...");
            // Units are requested for every shed, not just mTermId, so the device picker can later
            // bind the units of any single device.
            new GetDeviceStat_Unit_21_InfoObservable(HomeUtils.getTermIdList(mShedInfoList)).getObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OnGetDeviceStat_Unit_21_InfoEvent());
        }
    }
    
    private class OnGetDeviceStat_Unit_21_InfoEvent extends Subscriber<GetDeviceStat_Unit_21_InfoEvent> {
        @Override
        public void onCompleted() {
            
        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "获取分区信息失败").show();
        }

        @Override
        public void onNext(GetDeviceStat_Unit_21_InfoEvent event) {
            mProgressView.dismiss();
            
            if (!eventBaseDeal(event)) {
                dismiss();
                return;
            }
            
            // 处理设备分区信息
            List<String> jsonList = SerializerUtils.jsonDeserialize(event.apiResult.data, new TypeToken<List<String>>(){}.getType());
            
            // The reply is positional: entry i is stored on mShedInfoList.get(i), so its order
            // must follow the term id list sent.
            if (jsonList != null && jsonList.size() > 0) {
                for (int i = 0; i < mShedInfoList.size(); i++) {
                    mShedInfoList.get(i).devicestat_unit_x_info_list = jsonList.get(i);
                }
                
                // Binds the grid for the first current target, which is mTermId unless the picker
                // has already changed the targets.
                for (ShedInfo shedInfo : mShedInfoList) {
                    if (shedInfo.term_id.equals(mSubmitTermIdList.get(0))) {
                        bindGridView(shedInfo.devicestat_unit_x_info_list);
                        break;
                    }
                }                
            }            
        }
    }
    
    private class OnDeviceCtrl_21_RemoteEvent extends Subscriber<DeviceCtrl_21_RemoteEvent> {
        @Override
        public void onCompleted() {
            
        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "提交控制指令失败").show();
        }

        /**
         * On success, the result query uses the term ids returned in the event. On failure, the
         * server message is shown, and closing that alert dismisses this dialog.
         */
        @Override
        public void onNext(DeviceCtrl_21_RemoteEvent event) {
            mProgressView.dismiss();

            if (!eventBaseDeal(event)) {
                dismiss();
                return;
            }

            // 数据处理。
            if (event.apiResult.success()) {
                mProgressView.show("正在查询指令结果...");
                new DeviceCtrl_21_AskRemoteObservable(event.termIds).getObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OnDeviceCtrl_21_AskRemoteEvent());
            }
            else {
                DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.msg,
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismiss();
                            }
                        })
                        .show();
            }
        }
    }
    
    /**
     * Handles the command result query; the returned data string is shown as the message text.
     */
    private class OnDeviceCtrl_21_AskRemoteEvent extends Subscriber<DeviceCtrl_21_AskRemoteEvent> {
        @Override
        public void onCompleted() {
            
        }

        @Override
        public void onError(Throwable e) {
            
        }

        @Override
        public void onNext(DeviceCtrl_21_AskRemoteEvent event) {
            mProgressView.dismiss();

            if (!eventBaseDeal(event)) {
                dismiss();
                return;
            }

            // Pressing OK calls the caller's listener rather than this dialog's own dismiss.
            DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.data,
                    "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mOnClickListener.dismiss();
                        }
                    })
                    .show();
        }
    }
    
    /**
     * Non-empty unit JSON is parsed into DeviceStatUnit_21_Info items and loaded into the grid. A
     * null or empty string clears the grid instead, so the empty view shows.
     */
    private void bindGridView(String devicestat_unit_x_info_list) {
        if (!StringUtils.isEmpty(devicestat_unit_x_info_list)) {
            List<DeviceStatUnit_21_Info> infoList
                    = SerializerUtils.jsonDeserialize(devicestat_unit_x_info_list, new TypeToken<List<DeviceStatUnit_21_Info>>(){}.getType());
            mDeviceUnitGridAdapter.load(infoList);
        }
        else {
            mDeviceUnitGridAdapter.clear();
        }
    }
    
    /**
     * Hides the slider's parent so its whole row collapses; GONE also frees the row's layout
     * space.
     */
    private void showXc(boolean isShow) {
        ((View)mXc.getParent()).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void showSj(boolean isShow) {
        ((View)mSj.getParent()).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Lets the caller react when the user has acknowledged the command result.
     */
    public interface OnClickListener {
        void dismiss();
    }
}
