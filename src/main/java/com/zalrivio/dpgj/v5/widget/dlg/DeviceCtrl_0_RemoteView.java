/*
 * Shows a remote-control form for shed devices, sends the chosen operation to one or more
 * terminals, and reports the result. show() starts a chain of three requests: device status, which
 * sets the opening slider's maximum; then unit data for every shed, stored as JSON per shed and
 * bound to the grid for the first terminal in mSubmitTermIdList; later, after submit, the control
 * request and a follow-up result query. The user picks an operation, the target devices and, for a
 * single device, the units. Submit then turns the operation into a step value and posts it.
 * mSubmitTermIdList and mShedInfoList are shared by the click handlers and the subscribers. show()
 * relies on mProgressView, which initView creates.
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
import com.zalrivio.dpgj.v5.adapter.DeviceStatUnit_0_GridAdapter;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.entity.DeviceStatUnit_0_Info;
import com.zalrivio.dpgj.v5.entity.DeviceStat_0_Info;
import com.zalrivio.dpgj.v5.entity.ShedInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_0_AskRemoteEvent;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_0_RemoteEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_0_InfoEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_Unit_0_InfoEvent;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_0_AskRemoteObservable;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_0_RemoteObservable;
import com.zalrivio.dpgj.v5.observable.GetDeviceStat_0_InfoObservable;
import com.zalrivio.dpgj.v5.observable.GetDeviceStat_Unit_0_InfoObservable;
import com.zalrivio.dpgj.v5.ui.HomeUtils;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.ta.utdid2.android.utils.StringUtils;
import com.xw.repo.BubbleSeekBar;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * View holding the control form; its handlers and Rx subscribers all run on the main thread and
 * share the fields below.
 */
public class DeviceCtrl_0_RemoteView extends SmartView {
    /**
     * Created in initView, then shown and hidden around every request in this view.
     */
    protected ProgressView mProgressView;
    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;
    @BindView(R.id.textview_more)
    protected IconTextView mMore;
    @BindView(R.id.edittext_fkcz)
    protected EditText mFkcz;
    @BindView(R.id.seekbar_fkzc)
    protected BubbleSeekBar mFkzc;
    @BindView(R.id.seekbar_sj)
    protected BubbleSeekBar mSj;
    @BindView(R.id.edittext_kzsb)
    protected EditText mKzsb;
    @BindView(R.id.gridview_grid)
    protected GridView mDeviceUnitGridView;
    @BindView(R.id.textview_grid_empty)
    protected IconTextView mGridViewEmpty;
    @BindView(R.id.button_submit)
    protected BootstrapButton mSubmit;

    /**
     * Terminal the view opens on; it seeds mSubmitTermIdList and picks the initial grid data.
     */
    protected String mTermId;
    /**
     * Built from the caller's list with SerializerUtils.deepClone. The unit callback writes each
     * entry's devicestat_unit_x_info_list.
     */
    protected List<ShedInfo> mShedInfoList;
    /**
     * Terminals the command goes to. It starts as [mTermId] and is replaced on each confirm in the
     * device picker.
     */
    protected List<String> mSubmitTermIdList;
    protected DeviceStatUnit_0_GridAdapter mDeviceUnitGridAdapter;
    /**
     * Called only after the result dialog is acknowledged, so the caller can close the host.
     */
    protected DeviceCtrl_0_RemoteView.OnClickListener mOnClickListener;

    /**
     * Callback the owner implements to be told when a command finished and its result was shown.
     */
    public interface OnClickListener {
        void dismiss();
    }

    public DeviceCtrl_0_RemoteView(Context context, String term_id, List<ShedInfo> shedInfoList, DeviceCtrl_0_RemoteView.OnClickListener onClickListener) {
        super(context, R.layout.view_device_ctrl_0_remote);
        mTermId = term_id;
        mShedInfoList = SerializerUtils.deepClone(shedInfoList, new TypeToken<List<ShedInfo>>() {
        }.getType());
        mOnClickListener = onClickListener;
    }

    public void show() {
        super.show();

        // Progress stays up until OnGetDeviceStat_0_InfoEvent gets a result or an error.
        mProgressView.show("正在获取设备信息...");
        // Requests status for mTermId with "255" as the second argument. Network work runs on the
        // io scheduler and results come back on the main thread.
        new GetDeviceStat_0_InfoObservable(mTermId, "255")
                .getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetDeviceStat_0_InfoEvent());
    }

    @Override
    protected void initView() {
        // Must exist before show() runs, because show() and every subscriber use it.
        mProgressView = new ProgressView(mContext);
        mTitle.setText("远程控制");
        // 隐藏风口总长
        // 隐藏时间
        showFkzc(false);
        showSj(false);

        // Until the user confirms a device selection, the command targets only the terminal the
        // view was opened for.
        mSubmitTermIdList = new ArrayList();
        mSubmitTermIdList.add(mTermId);

        // Shows the opening terminal's shed name in the device field; if no shed matches, the
        // field stays blank.
        for (ShedInfo shedInfo : mShedInfoList) {
            if (shedInfo.term_id.equals(mTermId)) {
                mKzsb.setText(shedInfo.shed_name);
                break;
            }
        }

        // 设备分区列表点击事件
        mDeviceUnitGridAdapter = new DeviceStatUnit_0_GridAdapter(mContext);
        mDeviceUnitGridView.setAdapter(mDeviceUnitGridAdapter);
        mDeviceUnitGridView.setEmptyView(mGridViewEmpty);
        // Tapping a unit switches it between states 0 and 1. State 2 cannot be chosen and only
        // shows a warning.
        mDeviceUnitGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DeviceStatUnit_0_Info dataInfo = mDeviceUnitGridAdapter.getItem(position);

                if (dataInfo.selectedState == DicConstants.unit_selected_state_0) {
                    dataInfo.selectedState = DicConstants.unit_selected_state_1;
                } else if (DicConstants.unit_selected_state_1 == dataInfo.selectedState){
                    dataInfo.selectedState = DicConstants.unit_selected_state_0;
                } else if (DicConstants.unit_selected_state_2 == dataInfo.selectedState) {
                    Toasty.warning(mContext, "该分区不可选").show();
                }

                // Written back in every case, including state 2, so the adapter redraws the item.
                mDeviceUnitGridAdapter.changeItem(position, dataInfo);
            }
        });
    }

    /**
     * One handler for all form clicks, dispatched by view id.
     */
    @OnClick({R.id.textview_back, R.id.edittext_fkcz, R.id.edittext_kzsb, R.id.textview_more, R.id.button_submit})
    public void onClickForm(View v) {
        // Ignores a click that comes too soon after the previous one, so dialogs and requests are
        // not opened twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (R.id.textview_back == id) {
            dismiss();
        } else if (R.id.edittext_fkcz == id) {
            // 操作数据源
            final List<String> tempList = new ArrayList();
            // The order here matters: the callback below and submit read positions 0, 1 and 6.
            tempList.add("开");
            tempList.add("关");
            tempList.add("停止");
            tempList.add("全开");
            tempList.add("全关");
            tempList.add("自动");
            tempList.add("放晨风");

            // 弹出操作选择框
            new MaterialDialog.Builder(mContext)
                .title("操作")
                .items(tempList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        mFkcz.setText(text);
                        // The tag keeps the index of the picked entry and the text keeps its
                        // label; submit reads only the text.
                        mFkcz.setTag(which);

                        // Both rows are reset first so the previous operation's slider does not
                        // stay visible. Positions 0 and 1 show the length slider and position 6
                        // shows the time slider.
                        showFkzc(false);
                        showSj(false);
                        if (0 == which || 1 == which) {
                            showFkzc(true);
                        } else if (6 == which) {
                            showSj(true);
                        }
                    }
                })
                .show();
        } else if (R.id.edittext_kzsb == id || R.id.textview_more == id) {
            final List<String> tempList = new ArrayList();
            // Starts with every index, so the picker opens with all sheds checked, whatever was
            // chosen before.
            Integer[] selectedNum = new Integer[mShedInfoList.size()];

            for (int i = 0; i < mShedInfoList.size(); i ++) {
                tempList.add(mShedInfoList.get(i).shed_name);
                selectedNum[i] = i;
            }

            new MaterialDialog.Builder(mContext)
                    .title("控制设备")
                    .items(tempList)
                    .itemsCallbackMultiChoice(selectedNum, new MaterialDialog.ListCallbackMultiChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                            // Returning true accepts every check and uncheck.
                            // alwaysCallMultiChoiceCallback makes this run on each toggle.
                            return true;
                        }
                    })
                    .onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // With nothing checked, the neutral button checks everything;
                            // otherwise it clears all checks. autoDismiss(false) keeps the dialog
                            // open.
                            if ((dialog.getSelectedIndices() == null || dialog.getSelectedIndices().length <=
                                    0)) {
                                dialog.selectAllIndices();
                            } else {
                                dialog.clearSelectedIndices();
                            }
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Rebuilt from the checked indices. If nothing is checked, the list is
                            // left empty and submit rejects it.
                            mSubmitTermIdList.clear();

                            for (Integer index : dialog.getSelectedIndices()) {
                                mSubmitTermIdList.add(mShedInfoList.get(index).term_id);
                            }

                            // Joins the checked names with line breaks. For example, checking
                            // sheds 0 and 2, named A and C, gives "\nA\nC", and substring(1) drops
                            // the leading break to give "A\nC".
                            String text = "";
                            for (Integer i : dialog.getSelectedIndices()) {
                                text += "\n" + tempList.get(i);
                            }
                            text = dialog.getSelectedIndices().length >= 1 ? text.substring(1) :
                                    text;
                            mKzsb.setText(text);

                            // With one device, its stored unit JSON is bound to the grid. With
                            // several, the grid is cleared, because units are only chosen per
                            // device. With none, the grid keeps its old content.
                            if (mSubmitTermIdList != null && mSubmitTermIdList.size() == 1) {
                                for (ShedInfo shedInfo : mShedInfoList) {
                                    if (shedInfo.term_id.equals(mSubmitTermIdList.get(0))) {
                                        bindGridView(shedInfo.devicestat_unit_x_info_list);
                                        break;
                                    }
                                }
                            } else if (mSubmitTermIdList != null && mSubmitTermIdList.size() > 1) {
                                bindGridView("");
                            }

                            // Needed here because autoDismiss(false) stops the positive button
                            // from closing the dialog.
                            dialog.dismiss();
                        }
                    })
                    .alwaysCallMultiChoiceCallback()
                    .autoDismiss(false)
                    .neutralText("全选/反选")
                    .positiveText("确定")
                    .show();
        } else if (R.id.button_submit == id) {
            // Needs an operation and at least one target. Units are checked only when there is
            // exactly one target.
            boolean validate = true;
            final String state = mFkcz.getText().toString().trim();

            if (StringUtils.isEmpty(state)) {
                Toasty.error(mContext, "请选择操作").show();
                validate = false;
            } else if (mSubmitTermIdList.size() <= 0) {
                Toasty.error(mContext, "请选择控制设备").show();
                validate = false;
            }

            if (validate) {
                final List<String> unitIds = new ArrayList();

                // With several targets, unitIds stays empty and is sent as-is.
                if (mSubmitTermIdList.size() == 1) {
                    // Collects the ids of units in state 1. If none are selected, the check below
                    // blocks the submit with an error.
                    List<DeviceStatUnit_0_Info> dataInfo = mDeviceUnitGridAdapter.getAllItem();

                    if (dataInfo != null && dataInfo.size() > 0) {
                        for (DeviceStatUnit_0_Info deviceStatUnit_0_Info: dataInfo) {
                            // 如果该分区已选中,则取得分区id
                            if (DicConstants.unit_selected_state_1 == deviceStatUnit_0_Info.selectedState) {
                                unitIds.add(deviceStatUnit_0_Info.unit_id);
                            }
                        }
                    }

                    if (unitIds == null || unitIds.size() <= 0) {
                        Toasty.error(mContext, "请选择设备分区").show();
                        validate = false;
                    }

                    // 如果所有的设备分区都已选中,则只取255
                    if (dataInfo.size() == unitIds.size() && unitIds.size() > 1) {
                        unitIds.clear();
                        unitIds.add("255");
                    }
                }

                if (validate) {
                    // Asks for confirmation before sending; cancelling does nothing.
                    DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？", "确认", "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Guest sessions stop here with a warning, and nothing is
                                    // sent.
                                    if (AppApplication.getIsGuest()) {
                                        Toasty.warning(mContext, "游客不能操作该功能").show();
                                    } else {
                                        // The step is picked from the operation label, so these
                                        // strings must match the picker list exactly. Open and
                                        // close send the length slider's value, and the last entry
                                        // sends the time slider's value. "255" is kept for any
                                        // label that matches none of them.
                                        String step = "255";

                                        if ("开".equals(state) || "关".equals(state)) {
                                            step = String.valueOf(mFkzc.getProgress());
                                        } else if ("停止".equals(state)) {
                                            step = "3";
                                        } else if ("全开".equals(state)) {
                                            step = "4";
                                        } else if ("全关".equals(state)) {
                                            step = "5";
                                        } else if ("自动".equals(state)) {
                                            step = "1";
                                        } else if ("放晨风".equals(state)) {
                                            step = String.valueOf(mSj.getProgress());
                                        }

                                        mProgressView.show("正在提交控制指令...");
                                        // Sends the control command to all targets with the
                                        // operation label, step and unit ids.
                                        // OnDeviceCtrl_0_RemoteEvent handles the reply.
                                        new DeviceCtrl_0_RemoteObservable(mSubmitTermIdList, state, step, unitIds)
                                                .getObservable()
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new OnDeviceCtrl_0_RemoteEvent());
                                    }
                                }
                            }, null).show();
                }
            }
        }
    }

    /**
     * A null or empty string clears the grid. Otherwise the JSON is parsed as a unit list and
     * loaded, which replaces the grid's items.
     */
    private void bindGridView(String devicestat_unit_x_info_list) {
        if (StringUtils.isEmpty(devicestat_unit_x_info_list)) {
            mDeviceUnitGridAdapter.clear();
        } else {
            List<DeviceStatUnit_0_Info> infoList = SerializerUtils.jsonDeserialize(devicestat_unit_x_info_list, new TypeToken<List<DeviceStatUnit_0_Info>>() {
            }.getType());
            mDeviceUnitGridAdapter.load(infoList);
        }
    }

    /**
     * Handles the status reply. On success, it sizes the slider and then starts the unit request.
     */
    private class OnGetDeviceStat_0_InfoEvent extends Subscriber<GetDeviceStat_0_InfoEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // A failed status request closes the whole view, because the form cannot be set up
            // without it.
            mProgressView.dismiss();
            Toasty.error(mContext, "获取设备信息失败").show();
            dismiss();
        }

        @Override
        public void onNext(GetDeviceStat_0_InfoEvent event) {
            mProgressView.dismiss();

            // When eventBaseDeal returns false, the view is closed and no unit request is made.
            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                DeviceStat_0_Info info = SerializerUtils.jsonDeserialize(event.apiResult.data, DeviceStat_0_Info.class);

                if (info != null) {
                    // The length slider runs from 0 to the reported fkzc value. A value of "0"
                    // also opens a warning dialog, but the form stays usable.
                    mFkzc.getConfigBuilder()
                            .min(0f)
                            .max(Float.parseFloat(info.fkzc))
                            .build();
                    if (info.fkzc.equals("0")) {
                        DialogFactory.createSimpleOkErrorDialog(mContext, "提示",
                                "风口总长参数异常，请先操作“参数设置”，调整参数值").show();
                    }
                }

                mProgressView.show("正在获取分区信息...");
                // Unit data is fetched for every shed at once, so switching targets later needs no
                // further request.
                new GetDeviceStat_Unit_0_InfoObservable(HomeUtils.getTermIdList(mShedInfoList))
                    .getObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OnGetDeviceStat_Unit_0_InfoEvent());
            }
        }
    }

    /**
     * Stores each shed's unit JSON and binds the grid for the current first target.
     */
    private class OnGetDeviceStat_Unit_0_InfoEvent extends Subscriber<GetDeviceStat_Unit_0_InfoEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(GetDeviceStat_Unit_0_InfoEvent event) {
            mProgressView.dismiss();

            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                List<String> jsonList = SerializerUtils.jsonDeserialize(event.apiResult.data,
                        new TypeToken<List<String>>(){}.getType());

                if (jsonList != null && jsonList.size() > 0) {
                    for (int i = 0; i < mShedInfoList.size(); i ++) {
                        // Entries are paired with sheds by position, so the reply must list
                        // terminals in the same order as mShedInfoList.
                        mShedInfoList.get(i).devicestat_unit_x_info_list = jsonList.get(i);
                    }

                    // Binds the first target, which is mTermId unless the device picker has
                    // already been confirmed.
                    for (ShedInfo shedInfo : mShedInfoList) {
                        if (shedInfo.term_id.equals(mSubmitTermIdList.get(0))) {
                            bindGridView(shedInfo.devicestat_unit_x_info_list);
                            break;
                        }
                    }

                }
            }
        }
    }

    /**
     * Handles the control reply: on success it asks for the command result; otherwise it shows the
     * server message.
     */
    private class OnDeviceCtrl_0_RemoteEvent extends Subscriber<DeviceCtrl_0_RemoteEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // A failed send leaves the form open so the user can retry.
            mProgressView.dismiss();
            Toasty.error(mContext, "提交控制指令失败").show();
        }

        @Override
        public void onNext(DeviceCtrl_0_RemoteEvent event) {
            mProgressView.dismiss();

            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                // The result query uses the terminal ids carried on the event, not the current
                // mSubmitTermIdList.
                if (event.apiResult.success()) {
                    mProgressView.show("正在查询指令结果...");
                    new DeviceCtrl_0_AskRemoteObservable(event.termIds)
                        .getObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OnDeviceCtrl_0_AskRemoteEvent());
                } else {
                    // Shows the server message; acknowledging it closes this view.
                    DialogFactory.createGenericDialog(mContext, "提示",
                            event.apiResult.msg, "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dismiss();
                                }
                            }).show();
                }
            }
        }
    }

    /**
     * Shows the command result text from the server.
     */
    private class OnDeviceCtrl_0_AskRemoteEvent extends Subscriber<DeviceCtrl_0_AskRemoteEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(DeviceCtrl_0_AskRemoteEvent event) {
            mProgressView.dismiss();

            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                DialogFactory.createGenericDialog(mContext, "提示",
                        event.apiResult.data, "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Notifies the owner instead of calling this view's own dismiss.
                                mOnClickListener.dismiss();
                            }
                        }).show();
            }
        }
    }

    /**
     * Hides or shows the slider's parent, so the whole row, not just the bar, collapses with GONE.
     */
    private void showFkzc(boolean isShow) {
        ((View) mFkzc.getParent()).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Same approach as showFkzc, applied to the time slider's row.
     */
    private void showSj(boolean isShow) {
        ((View) mSj.getParent()).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
