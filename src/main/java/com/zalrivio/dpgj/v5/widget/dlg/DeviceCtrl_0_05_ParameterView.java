/*
 * Shows and edits one terminal's parameter set under protocol 0.05. show() and the right header
 * button fetch the terminal's current values in the background and fill the twelve edit fields.
 * The submit button validates every field, asks for confirmation and sends the values as a
 * DeviceStat_0_Info. After the server accepts them, a second request asks for the command's
 * result, which is shown in a dialog. Each request runs on the io scheduler and reports back on
 * the main thread to a private Subscriber, which hides the shared progress view and either updates
 * the screen, shows an error toast or closes the view.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.entity.DeviceStat_0_Info;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_0_05_AskParameterEvent;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_0_05_ParameterEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_0_05_InfoEvent;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_0_05_AskParameterObservable;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_0_05_ParameterObservable;
import com.zalrivio.dpgj.v5.observable.GetDeviceStat_0_05_InfoObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.zalrivio.dpgj.v5.util.TextUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.ta.utdid2.android.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设备控制 协议 0.05 参数设置 View
 */
@SuppressLint("DefaultLocale")
public class DeviceCtrl_0_05_ParameterView extends SmartView {

    /**
     * Header views bound by ButterKnife: back closes the view, and the right one is relabelled in
     * initView and reloads the device data when clicked.
     */
    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;
    @BindView(R.id.textview_right)
    protected IconTextView mRefresh;

    /**
     * Twelve bound edit fields. Each one is filled from the same-named DeviceStat_0_Info member
     * when data arrives and read back by that name on submit, so a field renamed here must also be
     * renamed in both places.
     */
    @BindView(R.id.edittext_jrqdwd)
    protected EditText mJrqdwd;
    @BindView(R.id.edittext_tzjrwd)
    protected EditText mTzjrwd;
    @BindView(R.id.edittext_qdsd)
    protected EditText mQdsd;
    @BindView(R.id.edittext_gbsd)
    protected EditText mGbsd;
    @BindView(R.id.edittext_fjgzsj)
    protected EditText mFjgzsj;
    @BindView(R.id.edittext_fjgbsj)
    protected EditText mFjgbsj;
    @BindView(R.id.edittext_cygzsj)
    protected EditText mCygzsj;
    @BindView(R.id.edittext_cygbsj)
    protected EditText mCygbsj;
    @BindView(R.id.edittext_hdgzsj)
    protected EditText mHdgzsj;
    @BindView(R.id.edittext_ldgzsj)
    protected EditText mLdgzsj;
    /**
     * The two time fields hold text in "HH:mm" form. They are set by the time picker or by fetched
     * data, and on submit they are split at the colon into hour and minute members.
     */
    @BindView(R.id.edittext_zdkzkssj)
    protected EditText mZdkzkssj;
    @BindView(R.id.edittext_zdkzjssj)
    protected EditText mZdkzjssj;
    /**
     * Clicking this row checks only mJrqdwd and mTzjrwd and then opens DeviceAlarmView with those
     * two strings.
     */
    @BindView(R.id.linearlayout_alarm)
    protected LinearLayout mAlarm;
    @BindView(R.id.button_submit)
    protected BootstrapButton mSubmit;

    /**
     * Assigned only in initView and shared by every request in this view: it is shown before each
     * request and dismissed first in every onError and onNext, so it never stays up after a reply.
     */
    protected ProgressView mProgressView;

    /**
     * Terminal id passed to the fetch and submit observables. The result query takes its id from
     * the submit event instead.
     */
    protected String mTermId;

    /**
     * Passes the layout to SmartView, which binds the views; the terminal id is kept for the
     * requests made later.
     */
    public DeviceCtrl_0_05_ParameterView(Context context, String termId) {
        super(context, R.layout.view_device_ctrl_0_05_parameter);
        mTermId = termId;
    }

    @Override
    public void show() {
        // Opening the view always starts a fresh fetch, so the fields show the terminal's current
        // values rather than earlier input.
        super.show();

        // 获取数据
        mProgressView.show("正在获取设备信息...");
        // Same request as the refresh click: built per call, subscribed on io and observed on the
        // main thread, because the subscriber touches views.
        GetDeviceStat_0_05_InfoObservable deviceStat_0_05_infoObservable = new GetDeviceStat_0_05_InfoObservable(mTermId);
        deviceStat_0_05_infoObservable.getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetDeviceStat_0_05_InfoEvent());
    }

    @Override
    protected void initView() {
        // The progress view has to exist before show() or any click uses it.
        mProgressView = new ProgressView(mContext);
        mTitle.setText("参数设置");
        mRefresh.setText("刷新");
    }

    @OnClick({R.id.textview_back, R.id.textview_right,
            R.id.edittext_zdkzkssj, R.id.edittext_zdkzjssj,
            R.id.linearlayout_alarm, R.id.button_submit})
    public void onClickForm(View view) {
        // Every click is dropped when ClickUtils reports a fast repeat, which keeps a double tap
        // from sending two requests or opening two dialogs.
        if (!ClickUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.textview_back:
                    dismiss();
                    break;
                // Reloads the device data and overwrites whatever the user has typed in the
                // fields.
                case R.id.textview_right: {
                    // 获取数据
                    mProgressView.show("正在获取设备信息...");
                    GetDeviceStat_0_05_InfoObservable deviceStat_0_05_infoObservable = new GetDeviceStat_0_05_InfoObservable(mTermId);
                    deviceStat_0_05_infoObservable.getObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OnGetDeviceStat_0_05_InfoEvent());
                    break;
                }
                case R.id.edittext_zdkzkssj: {
                    TimePickerDialog timePickerDialog = DialogFactory.createTimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hour, int minute) {
                            // Both parts are zero-padded to two digits, e.g. hour 7 and minute 5
                            // give "07:05", which is the form the submit code splits at ":".
                            String selectTime = String.format("%02d", hour) + ":" + String.format("%02d", minute);
                            mZdkzkssj.setText(selectTime);
                        }
                    });
                    timePickerDialog.show();
                    break;
                }
                case R.id.edittext_zdkzjssj: {
                    // Same picker as the start time, but the result goes into mZdkzjssj.
                    TimePickerDialog timePickerDialog = DialogFactory.createTimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hour, int minute) {
                            String selectTime = String.format("%02d", hour) + ":" + String.format("%02d", minute);
                            mZdkzjssj.setText(selectTime);
                        }
                    });
                    timePickerDialog.show();
                    break;
                }
                // Only the first two fields are checked here; the rest of the form may still be
                // empty or invalid when the alarm view opens.
                case R.id.linearlayout_alarm: {
                    boolean success = true;
                    String jrqdwd = mJrqdwd.getText().toString().trim();
                    String tzjrwd = mTzjrwd.getText().toString().trim();

                    // The else-if chain stops at the first failure, so one toast appears per
                    // click. The range test on a numeric string is evaluated only after isNumber
                    // succeeds, e.g. "-100" is rejected for being below -99 and "255" is accepted.
                    if (StringUtils.isEmpty(jrqdwd)) {
                        Toasty.error(mContext, "加热启动温度不允许为空").show();
                        success = false;
                    } else if (!TextUtils.isNumber(jrqdwd) || Integer.parseInt(jrqdwd) > 255 || Integer.parseInt(jrqdwd) < -99) {
                        Toasty.error(mContext, "加热启动温度只允许输入数字").show();
                        success = false;
                    } else if (StringUtils.isEmpty(tzjrwd)) {
                        Toasty.error(mContext, "停止加热温度不允许为空").show();
                        success = false;
                    } else if (!TextUtils.isNumber(tzjrwd) || Integer.parseInt(tzjrwd) > 255 || Integer.parseInt(tzjrwd) < -99) {
                        Toasty.error(mContext, "停止加热温度只允许输入数字").show();
                        success = false;
                    }

                    if (success) {
                        // 弹出DeviceAlarmView
                        DeviceAlarmView deviceAlarmView = new DeviceAlarmView(mContext, mTermId, jrqdwd, tzjrwd);
                        deviceAlarmView.show();

                    }
                    break;
                }
                case R.id.button_submit: {
                    boolean success = true;
                    // Every field is read and trimmed up front into local strings. The confirm
                    // callback below uses these captured values, so edits made while the dialog is
                    // open are not sent.
                    String jrqdwd = mJrqdwd.getText().toString().trim();
                    String tzjrwd = mTzjrwd.getText().toString().trim();
                    String qdsd = mQdsd.getText().toString().trim();
                    String gbsd = mGbsd.getText().toString().trim();
                    String fjgzsj = mFjgzsj.getText().toString().trim();
                    String fjgbsj = mFjgbsj.getText().toString().trim();
                    String cygzsj = mCygzsj.getText().toString().trim();
                    String cygbsj = mCygbsj.getText().toString().trim();
                    String hdgzsj = mHdgzsj.getText().toString().trim();
                    String ldgzsj = mLdgzsj.getText().toString().trim();
                    String zdkzkssj = mZdkzkssj.getText().toString().trim();
                    String zdkzjssj = mZdkzjssj.getText().toString().trim();

                    // Fields are checked in screen order, each for emptiness and then numeric
                    // range: the first two in [-99, 255], the next two in [0, 100], and the six
                    // after them in [0, 65535] by the comparisons. Only the first failing field
                    // produces a toast.
                    if (StringUtils.isEmpty(jrqdwd)) {
                        Toasty.error(mContext, "加热启动温度不允许为空").show();
                        success = false;
                    } else if (!TextUtils.isNumber(jrqdwd) || Integer.parseInt(jrqdwd) > 255 || Integer.parseInt(jrqdwd) < -99) {
                        Toasty.error(mContext, "加热启动只允许输入数字，范围[-99, 255]").show();
                        success = false;
                    } else if (StringUtils.isEmpty(tzjrwd)) {
                        Toasty.error(mContext, "停止加热温度不允许为空").show();
                        success = false;
                    } else if (!TextUtils.isNumber(tzjrwd) || Integer.parseInt(tzjrwd) > 255 || Integer.parseInt(tzjrwd) < -99) {
                        Toasty.error(mContext, "停止加热只允许输入数字，范围[-99, 255]").show();
                        success = false;
                    } else if (StringUtils.isEmpty(qdsd)) {
                        Toasty.error(mContext, "启动湿度不允许为空").show();
                        success = false;
                    } else if (!TextUtils.isNumber(qdsd) || Integer.parseInt(qdsd) > 100 || Integer.parseInt(qdsd) < 0) {
                        Toasty.error(mContext, "启动湿度只允许输入数字，范围[0, 100]").show();
                        success = false;
                    } else if (StringUtils.isEmpty(gbsd)) {
                        Toasty.error(mContext, "关闭湿度不允许为空").show();
                        success = false;
                    } else if (!TextUtils.isNumber(gbsd) || Integer.parseInt(gbsd) > 100 || Integer.parseInt(gbsd) < 0) {
                        Toasty.error(mContext, "关闭湿度只允许输入数字，范围[0, 100]").show();
                        success = false;
                    } else if (StringUtils.isEmpty(fjgzsj)) {
                        Toasty.error(mContext, "风机工作时间不允许为空").show();
                        success = false;
                    } else if (!TextUtils.isNumber(fjgzsj) || Integer.parseInt(fjgzsj) > 65535 || Integer.parseInt(fjgzsj) < 0) {
                        Toasty.error(mContext, "风机工作时间只允许输入数字，范围[0, 255]").show();
                        success = false;
                    } else if (StringUtils.isEmpty(fjgbsj)) {
                        Toasty.error(mContext, "风机关闭时间不允许为空").show();
                        success = false;
                    } else if (!TextUtils.isNumber(fjgbsj) || Integer.parseInt(fjgbsj) > 65535 || Integer.parseInt(fjgbsj) < 0) {
                        Toasty.error(mContext, "风机关闭时间只允许输入数字，范围[0, 255]").show();
                        success = false;
                    } else if (StringUtils.isEmpty(cygzsj)) {
                        Toasty.error(mContext, "臭氧工作时间不允许为空").show();
                        success = false;
                    } else if (!TextUtils.isNumber(cygzsj) || Integer.parseInt(cygzsj) > 65535 || Integer.parseInt(cygzsj) < 0) {
                        Toasty.error(mContext, "臭氧工作时间只允许输入数字，范围[0, 255]").show();
                        success = false;
                    } else if (StringUtils.isEmpty(cygbsj)) {
                        Toasty.error(mContext, "臭氧关闭时间不允许为空").show();
                        success = false;
                    } else if (!TextUtils.isNumber(cygbsj) || Integer.parseInt(cygbsj) > 65535 || Integer.parseInt(cygbsj) < 0) {
                        Toasty.error(mContext, "臭氧关闭时间只允许输入数字，范围[0, 255]").show();
                        success = false;
                    } else if (StringUtils.isEmpty(hdgzsj)) {
                        Toasty.error(mContext, "黄灯工作时间不允许为空").show();
                        success = false;
                    } else if (!TextUtils.isNumber(hdgzsj) || Integer.parseInt(hdgzsj) > 65535 || Integer.parseInt(hdgzsj) < 0) {
                        Toasty.error(mContext, "黄灯工作时间只允许输入数字，范围[0, 255]").show();
                        success = false;
                    } else if (StringUtils.isEmpty(ldgzsj)) {
                        Toasty.error(mContext, "蓝灯工作时间不允许为空").show();
                        success = false;
                    } else if (!TextUtils.isNumber(ldgzsj) || Integer.parseInt(ldgzsj) > 65535 || Integer.parseInt(ldgzsj) < 0) {
                        Toasty.error(mContext, "蓝灯工作时间只允许输入数字，范围[0, 255]").show();
                        success = false;
                    } else if (StringUtils.isEmpty(zdkzkssj)) {
                        Toasty.error(mContext, "自动控制开始时间不允许为空").show();
                        success = false;
                    } else if (StringUtils.isEmpty(zdkzjssj)) {
                        Toasty.error(mContext, "自动控制结束时间不允许为空").show();
                        success = false;
                    }

                    // Nothing is sent until the user confirms. The null passed at the end means
                    // the cancel button has no listener.
                    if (success) {
                        String title = "确认";
                        String message = "确认要提交操作吗？";
                        String positive = "确认";
                        String nagetive = "取消";
                        GenericDialog genericAlert = DialogFactory.createGenericDialog(mContext, title, message, positive, nagetive, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The guest check runs only after validation and confirmation, and
                                // a guest gets a warning with no request made.
                                if (AppApplication.getIsGuest()) {
                                    Toasty.warning(mContext, "游客不能操作该功能").show();
                                    return;
                                }

                                // A new info object is filled with the validated strings as they
                                // were typed, with no conversion to numbers.
                                DeviceStat_0_Info deviceStat_0_info = new DeviceStat_0_Info();
                                deviceStat_0_info.jrqdwd = jrqdwd;
                                deviceStat_0_info.tzjrwd = tzjrwd;
                                deviceStat_0_info.qdsd = qdsd;
                                deviceStat_0_info.gbsd = gbsd;
                                deviceStat_0_info.fjgzsj = fjgzsj;
                                deviceStat_0_info.fjgbsj = fjgbsj;
                                deviceStat_0_info.cygzsj = cygzsj;
                                deviceStat_0_info.cygbsj = cygbsj;
                                deviceStat_0_info.hdgzsj = hdgzsj;
                                deviceStat_0_info.ldgzsj = ldgzsj;
                                // Each time is split at ":" into hour and minute strings, e.g.
                                // "08:30" gives "08" and "30".
                                deviceStat_0_info.zdkzkssj_h = zdkzkssj.split(":")[0];
                                deviceStat_0_info.zdkzkssj_m = zdkzkssj.split(":")[1];
                                deviceStat_0_info.zdkzjssj_h = zdkzjssj.split(":")[0];
                                deviceStat_0_info.zdkzjssj_m = zdkzjssj.split(":")[1];

                                // 发起控制指令
                                mProgressView.show("正在提交参数设置...");
                                // The submit request uses mTermId, and its reply is handled by
                                // OnDeviceCtrl_0_05_ParameterEvent, which starts the result query.
                                DeviceCtrl_0_05_ParameterObservable deviceCtrl_0_05_parameterObservable = new DeviceCtrl_0_05_ParameterObservable(mTermId, deviceStat_0_info);
                                deviceCtrl_0_05_parameterObservable.getObservable()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new OnDeviceCtrl_0_05_ParameterEvent());
                            }
                        }, null);
                        genericAlert.show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 获取设备运行状态 事件
     */
    private class OnGetDeviceStat_0_05_InfoEvent extends Subscriber<GetDeviceStat_0_05_InfoEvent> {
        @Override
        public void onCompleted() {
        }

        /**
         * A failed fetch leaves the view open with the fields unchanged, so the user can press
         * refresh again.
         */
        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "获取设备信息失败").show();
        }

        /**
         * If eventBaseDeal rejects the event, the whole view is dismissed. If deserialisation
         * yields null, the fields are left untouched and no message is shown.
         */
        @Override
        public void onNext(GetDeviceStat_0_05_InfoEvent event) {
            mProgressView.dismiss();
            if (eventBaseDeal(event)) {
                // 解析成功Json
                DeviceStat_0_Info deviceStat_0_info = SerializerUtils.jsonDeserialize(event.apiResult.data, DeviceStat_0_Info.class);
                if (deviceStat_0_info != null) {
                    mJrqdwd.setText(deviceStat_0_info.jrqdwd);
                    mTzjrwd.setText(deviceStat_0_info.tzjrwd);
                    mQdsd.setText(deviceStat_0_info.qdsd);
                    mGbsd.setText(deviceStat_0_info.gbsd);
                    mFjgzsj.setText(deviceStat_0_info.fjgzsj);
                    mFjgbsj.setText(deviceStat_0_info.fjgbsj);
                    mCygzsj.setText(deviceStat_0_info.cygzsj);
                    mCygbsj.setText(deviceStat_0_info.cygbsj);
                    mHdgzsj.setText(deviceStat_0_info.hdgzsj);
                    mLdgzsj.setText(deviceStat_0_info.ldgzsj);
                    // The hour and minute members are joined with ":" so the field matches the
                    // form the submit code splits. They are not padded here, so they appear as the
                    // server sent them.
                    mZdkzkssj.setText(deviceStat_0_info.zdkzkssj_h + ":" + deviceStat_0_info.zdkzkssj_m);
                    mZdkzjssj.setText(deviceStat_0_info.zdkzjssj_h + ":" + deviceStat_0_info.zdkzjssj_m);
                }
            } else {
                dismiss();
            }
        }
    }

    /**
     * 参数设置提交请求 事件
     */
    private class OnDeviceCtrl_0_05_ParameterEvent extends Subscriber<DeviceCtrl_0_05_ParameterEvent> {
        @Override
        public void onCompleted() {
        }

        /**
         * Transport errors only toast, and the view stays open so the values can be submitted
         * again.
         */
        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "提交参数设置失败").show();
        }

        /**
         * Three outcomes: a rejected event closes the view; an accepted event with a successful
         * apiResult starts the result query; an accepted event with an unsuccessful apiResult
         * shows apiResult.msg and closes the view once the user presses OK.
         */
        @Override
        public void onNext(DeviceCtrl_0_05_ParameterEvent event) {
            mProgressView.dismiss();
            if (eventBaseDeal(event)) {
                // 提交成功，查询指令执行结果
                if (event.apiResult.success()) {
                    mProgressView.show("正在查询指令结果...");
                    // The query uses the terminal id carried back on the submit event rather than
                    // mTermId.
                    DeviceCtrl_0_05_AskParameterObservable deviceCtrl_0_05_askParameterObservable = new DeviceCtrl_0_05_AskParameterObservable(event.termId);
                    deviceCtrl_0_05_askParameterObservable.getObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OnDeviceCtrl_0_05_AskParameterEvent());
                } else {
                    String title = "提示";
                    String message = event.apiResult.msg;
                    String positive = "确定";
                    GenericDialog genericAlert = DialogFactory.createGenericDialog(mContext, title, message, positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The qualified this is needed because an unqualified dismiss() here
                            // would refer to the anonymous listener's or subscriber's scope, not
                            // to this view.
                            DeviceCtrl_0_05_ParameterView.this.dismiss();
                        }
                    });
                    genericAlert.show();
                }
            } else {
                dismiss();
            }
        }
    }

    /**
     * 参数设置后确认接口 事件
     */
    private class OnDeviceCtrl_0_05_AskParameterEvent extends Subscriber<DeviceCtrl_0_05_AskParameterEvent> {
        @Override
        public void onCompleted() {
        }

        /**
         * A failed result query only toasts. The parameters may already have been sent, so the
         * view stays open.
         */
        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "查询指令结果失败").show();
        }

        /**
         * The command result arrives as apiResult.data and is shown as plain text. Pressing OK
         * only closes the dialog and leaves this view open.
         */
        @Override
        public void onNext(DeviceCtrl_0_05_AskParameterEvent event) {
            mProgressView.dismiss();
            if (eventBaseDeal(event)) {
                // 显示指令结果
                String title = "提示";
                String message = event.apiResult.data;
                String positive = "确定";
                // The listener is empty, so the dialog closes itself and no further action
                // follows.
                GenericDialog genericAlert = DialogFactory.createGenericDialog(mContext, title, message, positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                genericAlert.show();
            } else {
                dismiss();
            }
        }
    }
}
