/*
 * Shows a remote-control dialog for one device, lets the user pick an operation, and reports the
 * outcome. On show it fetches the device status for mTermId and puts the "statu" value into mSbzt.
 * On submit, after a confirmation and a guest check, the chosen label becomes a step/type pair and
 * is sent for mShedInfo. A successful send starts a second request, keyed by the termId carried on
 * the result event, that asks for the command result. Each request shows mProgressView, and its
 * subscriber hides it in both onNext and onError, so at most one progress message is meant to be
 * visible at a time.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.gson.reflect.TypeToken;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.entity.DeviceStatUnit_0_Info;
import com.zalrivio.dpgj.v5.entity.ShedInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_60_AskRemoteEvent;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_60_RemoteEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_60_InfoEvent;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_60_AskRemoteObservable;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_60_RemoteObservable;
import com.zalrivio.dpgj.v5.observable.GetDeviceStat_60_InfoObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.ta.utdid2.android.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceCtrl_60_RemoteView extends SmartView {

    // 视图
    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;
    @BindView(R.id.edittext_ffjkz)
    protected EditText mFfjkz;
    @BindView(R.id.text_kzsb)
    protected TextView mKzsb;
    @BindView(R.id.text_sbzt)
    protected TextView mSbzt;
    @BindView(R.id.button_submit)
    protected BootstrapButton mSubmit;

    // 进度视图
    protected ProgressView mProgressView;

    // 设备终端编号
    protected String mTermId;
    // 塘口
    protected ShedInfo mShedInfo;

    // 管理
    protected OnClickListener mOnClickListener;

    public DeviceCtrl_60_RemoteView(Context context, ShedInfo shedInfo, String termId, OnClickListener onClickListener) {
        super(context, R.layout.view_device_ctrl_60_remote);
        mTermId = termId;
        mShedInfo = shedInfo;
        mOnClickListener = onClickListener;
    }

    @Override
    public void show() {
        super.show();
        // 信息获取进度
        mProgressView.show("正在获取设备信息...");
        new GetDeviceStat_60_InfoObservable(mTermId).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetDeviceStat_60_InfoEvent());
    }

    @Override
    protected void initView() {
        mProgressView = new ProgressView(mContext);
        mTitle.setText("远程控制");
        // mShedInfo must be non-null here, because its shed name labels the controlled device.
        mKzsb.setText(mShedInfo.shed_name);
    }

    // 监听
    @OnClick({R.id.textview_back, R.id.edittext_ffjkz, R.id.button_submit})
    public void onClickForm(View view) {
        // Clicks that ClickUtils reports as a fast repeat are dropped; the binding also wraps each
        // listener in a debouncing listener.
        if (ClickUtils.isFastDoubleClick()) return;
        final int id = view.getId();
        if (R.id.textview_back == id) {
            dismiss();
        } else if (R.id.edittext_ffjkz == id) {
            // These seven labels must match the strings compared in the submit branch character
            // for character, because the chosen text is the only record of the selection.
            List<String> tempList = new ArrayList<String>();
            tempList.add("正转启动");
            tempList.add("反转启动");
            tempList.add("停止");
            tempList.add("开到重叠");
            tempList.add("开到预开");
            tempList.add("自动控制");
            tempList.add("手动控制");
            new MaterialDialog.Builder(mContext)
                    .title("操作")
                    .items(tempList)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view1, int which, CharSequence text) {
                            // The selected label is written into the field, and submit later reads
                            // it back from there.
                            mFfjkz.setText(text);
                        }
                    })
                    .show();
        } else if (R.id.button_submit == id) {
            final String state = mFfjkz.getText().toString().trim();
            // An empty or whitespace-only field stops the submit with an error toast, and no
            // confirmation appears.
            if (StringUtils.isEmpty(state)) {
                Toasty.error(mContext, "请选择操作").show();
            } else {
                // 确认
                DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The guest check runs only after the user confirms, so a guest sees the
                        // confirmation before the warning.
                        if (AppApplication.getIsGuest()) {
                            Toasty.warning(mContext, "游客不能操作该功能").show();
                        } else {
                            // A label that matches none of the branches below leaves step empty
                            // and type "1", and the request is still sent.
                            String step = "";
                            String type = "1";
                            if ("正转启动".equals(state)) {
                                step = "1";
                            } else if ("反转启动".equals(state)) {
                                step = "2";
                            } else if ("停止".equals(state)) {
                                step = "3";
                            } else if ("开到重叠".equals(state)) {
                                step = "6";
                            } else if ("开到预开".equals(state)) {
                                step = "7";
                            } else if ("自动控制".equals(state)) {
                                // The two control-mode options reuse step values "1" and "2", and
                                // only type "4" tells them apart from the first two motor actions.
                                // For example, "自动控制" gives step "1" and type "4", while "正转启动"
                                // gives step "1" and type "1".
                                step = "1";
                                type = "4";
                            } else if ("手动控制".equals(state)) {
                                step = "2";
                                type = "4";
                            }
                            mProgressView.show("正在提交控制指令...");
                            // The command is addressed by mShedInfo, not by mTermId.
                            new DeviceCtrl_60_RemoteObservable(mShedInfo, step, type).getObservable()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new OnDeviceCtrl_60_RemoteEvent());
                        }
                    }
                }, null).show();
            }
        }
    }

    // 解析设备状态单元列表
    private void bindGridView(String devicestat_unit_x_info_list) {
        if (!StringUtils.isEmpty(devicestat_unit_x_info_list)) {
            List<DeviceStatUnit_0_Info> deviceStatUnitInfoList = SerializerUtils.jsonDeserialize(
                    devicestat_unit_x_info_list,
                    new TypeToken<List<DeviceStatUnit_0_Info>>() {
                    }.getType());
        }
    }

    // 管理
    public interface OnClickListener {
        // 关闭
        void dismiss();
    }

    // 获取设备最新状态监听类
    private class OnGetDeviceStat_60_InfoEvent extends Subscriber<GetDeviceStat_60_InfoEvent> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            mProgressView.dismiss();
            Toasty.error(mContext, "获取设备信息失败").show();
        }

        @Override
        public void onNext(GetDeviceStat_60_InfoEvent event) {
            mProgressView.dismiss();
            // When eventBaseDeal returns false, the view closes itself instead of showing status.
            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                // The payload is read as a map, and only its "statu" entry is shown; a null map
                // leaves the status text unchanged.
                Map<String,String> map = SerializerUtils.jsonDeserialize(event.apiResult.data, Map.class);
                Log.d("www", String.valueOf(map));
                if (map != null) {
                    mSbzt.setText(map.get("statu"));
                }
            }
        }
    }

    // 远程控制监听类
    private class OnDeviceCtrl_60_RemoteEvent extends Subscriber<DeviceCtrl_60_RemoteEvent> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            mProgressView.dismiss();
            Toasty.error(mContext, "提交控制指令失败").show();
        }

        @Override
        public void onNext(DeviceCtrl_60_RemoteEvent event) {
            mProgressView.dismiss();
            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                // Only a successful submission goes on to the result query; otherwise the server
                // message is shown.
                if (event.apiResult.success()) {
                    mProgressView.show("正在查询指令结果...");
                    // The follow-up query uses the termId carried on the control event, not the
                    // field set in the constructor.
                    new DeviceCtrl_60_AskRemoteObservable(event.termId).getObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OnDeviceCtrl_60_AskRemoteEvent());
                } else {
                    DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.msg, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming the failure message closes only this view; the owner's
                            // listener is not called on this path.
                            dismiss();
                        }
                    }).show();
                }
            }
        }
    }

    // 远程控制结果监听类
    private class OnDeviceCtrl_60_AskRemoteEvent extends Subscriber<DeviceCtrl_60_AskRemoteEvent> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            mProgressView.dismiss();
            Toasty.error(mContext, "查询指令结果失败").show();
        }

        @Override
        public void onNext(DeviceCtrl_60_AskRemoteEvent event) {
            mProgressView.dismiss();
            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.data, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This is the only place the owner's listener is called, once the command
                        // result has been acknowledged.
                        mOnClickListener.dismiss();
                    }
                }).show();
            }
        }
    }
}
