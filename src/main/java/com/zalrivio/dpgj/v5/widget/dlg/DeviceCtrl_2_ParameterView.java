/*
 * Shows an editable form of one device's parameters, chosen by mTermId, fills it from the device
 * and sends edited values back. Opening the view and tapping refresh both fetch the stored values,
 * and OnGetDeviceStat_2_InfoEvent copies them into the fields. Submit validates every field, asks
 * for confirmation, and sends a DeviceStat_2_Info; on success, OnDeviceCtrl_2_ParameterEvent
 * starts a second request whose answer OnDeviceCtrl_2_AskParameterEvent shows in a dialog. Every
 * request runs on Schedulers.io() and reports back on the main thread, and all of them share
 * mProgressView, which is shown before each call and dismissed first in each onNext and onError.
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
import com.zalrivio.dpgj.v5.entity.DeviceStat_2_Info;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_2_AskParameterEvent;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_2_ParameterEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_2_InfoEvent;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_2_AskParameterObservable;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_2_ParameterObservable;
import com.zalrivio.dpgj.v5.observable.GetDeviceStat_2_InfoObservable;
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
 * The suppression covers the String.format calls in the time-picker callbacks, which format
 * without an explicit Locale.
 */
@SuppressLint("DefaultLocale")
public class DeviceCtrl_2_ParameterView extends SmartView {

    /**
     * Set once in the constructor and passed to every fetch and submit observable and to
     * DeviceAlarmView.
     */
    protected String mTermId;
    /**
     * Created in initView and reused for all three requests, so it must exist before show() or any
     * click handler runs.
     */
    protected ProgressView mProgressView;

    /**
     * Butterknife binds these views from the layout given to the superclass constructor; each
     * field matches the view id in its annotation.
     */
    @BindView(R.id.textview_back)           protected IconTextView          mBack;
    @BindView(R.id.textview_title)          protected IconTextView          mTitle;
    @BindView(R.id.textview_right)          protected IconTextView          mRefresh;
    @BindView(R.id.edittext_kwd)            protected EditText              mKwd;
    @BindView(R.id.edittext_gwd)            protected EditText              mGwd;
    @BindView(R.id.edittext_ykwd)           protected EditText              mYkwd;
    @BindView(R.id.edittext_ygwd)           protected EditText              mYgwd;
    @BindView(R.id.linearlayout_alarm)      protected LinearLayout          mAlarm;
    @BindView(R.id.edittext_bc)             protected EditText              mBc;
    @BindView(R.id.edittext_jcsj)           protected EditText              mJcsj;
    @BindView(R.id.edittext_cdjl)           protected EditText              mCdjl;
    @BindView(R.id.edittext_ykjl)           protected EditText              mYkjl;
    @BindView(R.id.edittext_fkzc)           protected EditText              mFkzc;
    /**
     * mKqsz and mGbsz also act as buttons that open time pickers, and they always hold "HH:mm"
     * text, which submit splits at the colon.
     */
    @BindView(R.id.edittext_kqsz)           protected EditText              mKqsz;
    @BindView(R.id.edittext_gbsz)           protected EditText              mGbsz;
    @BindView(R.id.button_submit)           protected BootstrapButton       mSubmit;

    /**
     * Only stores the id; no request is made until show() is called.
     */
    public DeviceCtrl_2_ParameterView(Context context, String termId) {
        super(context, R.layout.view_device_ctrl_2_parameter);
        mTermId = termId;
    }

    @Override
    public void show() {
        // The fetch runs on every show, so reopening the view reloads the form from the device
        // rather than keeping earlier edits.
        super.show();

        mProgressView.show("正在获取设备信息...");
        // subscribeOn moves the request off the main thread, and observeOn brings the callbacks
        // back to it so the subscriber can set text on the views.
        new GetDeviceStat_2_InfoObservable(mTermId).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetDeviceStat_2_InfoEvent());
    }

    @Override
    protected void initView() {
        mProgressView = new ProgressView(mContext);
        mTitle.setText("参数设置");
        mRefresh.setText("刷新");
    }

    @OnClick({R.id.textview_back, R.id.textview_right, R.id.edittext_kqsz, R.id.edittext_gbsz, R.id.linearlayout_alarm, R.id.button_submit})
    public void onClickForm(View view) {
        // Taps that ClickUtils flags as a fast double click are dropped, so a double tap on submit
        // or refresh does not start two dialogs or two requests.
        if (!ClickUtils.isFastDoubleClick()) {
            int id = view.getId();

            // 返回
            if (R.id.textview_back == id) {
                dismiss();
            }
            // 刷新按钮
            else if (R.id.textview_right == id) {
                // Same fetch as in show(); the result overwrites every field, so unsubmitted edits
                // are lost.
                mProgressView.show("正在获取设备信息...");
                new GetDeviceStat_2_InfoObservable(mTermId).getObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OnGetDeviceStat_2_InfoEvent());
            }
            // 上班时间
            else if (R.id.edittext_kqsz == id) {
                // Each picker callback writes only its own field, so the two time fields change
                // independently.
                DialogFactory.createTimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // %02d pads to two digits, so 7 and 5 become "07:05", the same
                        // colon-separated shape that submit splits apart.
                        String time = String.format("%02d:%02d", hourOfDay, minute);
                        mKqsz.setText(time);
                    }
                }).show();
            }
            // 下班时间
            else if (R.id.edittext_gbsz == id) {
                DialogFactory.createTimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String time = String.format("%02d:%02d", hourOfDay, minute);
                        mGbsz.setText(time);
                    }
                }).show();
            }
            // 报警设置
            else if (R.id.linearlayout_alarm == id) {
                // 检测输入
                String ykwd = mYkwd.getText().toString().trim();
                // Only mYkwd and mYgwd are checked here; the other fields do not affect the alarm
                // view.
                String ygwd = mYgwd.getText().toString().trim();
                boolean isValid = true;
                // The else-if chain stops at the first failing check, so only one error toast is
                // shown per tap.
                if (StringUtils.isEmpty(ykwd)) {
                    Toasty.error(mContext, "提前开启温度不允许为空").show();
                    isValid = false;
                }
                else if (!TextUtils.isNumber(ykwd) || Integer.parseInt(ykwd) > 255 || Integer.parseInt(ykwd) < -99) {
                    Toasty.error(mContext, "提前开启温度只允许输入数字").show();
                    isValid = false;
                }
                else if (StringUtils.isEmpty(ygwd)) {
                    Toasty.error(mContext, "提前关闭温度不允许为空").show();
                    isValid = false;
                }
                else if (!TextUtils.isNumber(ygwd) || Integer.parseInt(ygwd) > 255 || Integer.parseInt(ygwd) < -99) {
                    Toasty.error(mContext, "提前关闭温度只允许输入数字").show();
                    isValid = false;
                }

                // 创建界面
                if (isValid) {
                    // The trimmed strings are passed on as text, not as parsed numbers.
                    new DeviceAlarmView(mContext, mTermId, ykwd, ygwd).show();
                }
            }
            // 提交
            else if (R.id.button_submit == id) {
                // 检测输入
                final String kwd = mKwd.getText().toString().trim();
                final String gwd = mGwd.getText().toString().trim();
                final String ykwd = mYkwd.getText().toString().trim();
                final String ygwd = mYgwd.getText().toString().trim();
                final String bc = mBc.getText().toString().trim();
                final String jcsj = mJcsj.getText().toString().trim();
                final String cdjl = mCdjl.getText().toString().trim();
                final String ykjl = mYkjl.getText().toString().trim();
                final String fkzc = mFkzc.getText().toString().trim();
                final String kqsz = mKqsz.getText().toString().trim();
                final String gbsz = mGbsz.getText().toString().trim();

                // Fields are checked in the order they appear here, and the first failure sets
                // isValid to false and ends the chain with one toast.
                boolean isValid = true;
                if (StringUtils.isEmpty(kwd)) {
                    Toasty.error(mContext, "开启温度不允许为空").show();
                    isValid = false;
                }
                else if (!TextUtils.isNumber(kwd) || Integer.parseInt(kwd) > 255 || Integer.parseInt(kwd) < -99) {
                    Toasty.error(mContext, "开启温度只允许输入数字，范围[-99, 255]").show();
                    isValid = false;
                }
                else if (StringUtils.isEmpty(gwd)) {
                    Toasty.error(mContext, "关闭温度不允许为空").show();
                    isValid = false;
                }
                else if (!TextUtils.isNumber(gwd) || Integer.parseInt(gwd) > 255 || Integer.parseInt(gwd) < -99) {
                    Toasty.error(mContext, "关闭温度只允许输入数字，范围[-99, 255]").show();
                    isValid = false;
                }
                else if (Integer.parseInt(kwd) <= Integer.parseInt(gwd)) {
                    Toasty.error(mContext, "开启温度必须大于关闭温度").show();
                    isValid = false;
                }
                else if (StringUtils.isEmpty(ykwd)) {
                    Toasty.error(mContext, "提前开启温度不允许为空").show();
                    isValid = false;
                }
                else if (!TextUtils.isNumber(ykwd) || Integer.parseInt(ykwd) > 255 || Integer.parseInt(ykwd) < -99) {
                    Toasty.error(mContext, "提前开启温度只允许输入数字，范围[-99, 255]").show();
                    isValid = false;
                }
                else if (StringUtils.isEmpty(ygwd)) {
                    Toasty.error(mContext, "提前关闭温度不允许为空").show();
                    isValid = false;
                }
                else if (!TextUtils.isNumber(ygwd) || Integer.parseInt(ygwd) > 255 || Integer.parseInt(ygwd) < -99) {
                    Toasty.error(mContext, "提前关闭温度只允许输入数字，范围[-99, 255]").show();
                    isValid = false;
                }
                else if (StringUtils.isEmpty(bc)) {
                    Toasty.error(mContext, "步长不允许为空").show();
                    isValid = false;
                }
                else if (!TextUtils.isNumber(bc) || Integer.parseInt(bc) > 255 || Integer.parseInt(bc) <= 0) {
                    Toasty.error(mContext, "步长只允许输入数字，范围[0, 255]").show();
                    isValid = false;
                }
                else if (StringUtils.isEmpty(jcsj)) {
                    Toasty.error(mContext, "检测时长不允许为空").show();
                    isValid = false;
                }
                else if (!TextUtils.isNumber(jcsj) || Integer.parseInt(jcsj) > 255 || Integer.parseInt(jcsj) <= 0) {
                    Toasty.error(mContext, "检测时长只允许输入数字，范围[0, 255]").show();
                    isValid = false;
                }
                else if (StringUtils.isEmpty(cdjl)) {
                    Toasty.error(mContext, "风口重叠长度不允许为空").show();
                    isValid = false;
                }
                else if (!TextUtils.isNumber(cdjl) || Integer.parseInt(cdjl) > 255 || Integer.parseInt(cdjl) <= 0) {
                    Toasty.error(mContext, "风口重叠长度只允许输入数字，范围[0, 255]").show();
                    isValid = false;
                }
                else if (StringUtils.isEmpty(ykjl)) {
                    Toasty.error(mContext, "提前放风距离不允许为空").show();
                    isValid = false;
                }
                else if (!TextUtils.isNumber(ykjl) || Integer.parseInt(ykjl) > 255 || Integer.parseInt(ykjl) <= 0) {
                    Toasty.error(mContext, "提前放风距离只允许输入数字，范围[0, 255]").show();
                    isValid = false;
                }
                else if (StringUtils.isEmpty(fkzc)) {
                    Toasty.error(mContext, "风口总长不允许为空").show();
                    isValid = false;
                }
                else if (!TextUtils.isNumber(fkzc) || Integer.parseInt(fkzc) > 255 || Integer.parseInt(fkzc) <= 0) {
                    Toasty.error(mContext, "风口总长只允许输入数字，范围[0, 255]").show();
                    isValid = false;
                }
                else if (StringUtils.isEmpty(kqsz)) {
                    Toasty.error(mContext, "上班时间不允许为空").show();
                    isValid = false;
                }
                else if (StringUtils.isEmpty(gbsz)) {
                    Toasty.error(mContext, "下班时间不允许为空").show();
                    isValid = false;
                }

                // 显示对话框
                if (isValid) {
                    // Nothing is sent until the positive button is pressed; the negative button
                    // has a null listener and only closes the dialog.
                    DialogFactory.createGenericDialog(mContext,
                            "确认", "确认要提交操作吗？",
                            "确认", "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 避免游客操作
                                    if (AppApplication.getIsGuest()) {
                                        Toasty.warning(mContext, "游客不能操作该功能").show();
                                    }
                                    else {
                                        // 设置数据
                                        DeviceStat_2_Info parameter = new DeviceStat_2_Info();
                                        parameter.kwd = kwd;
                                        parameter.gwd = gwd;
                                        parameter.ykwd = ykwd;
                                        parameter.ygwd = ygwd;
                                        parameter.bc = bc;
                                        parameter.jcsj = jcsj;
                                        parameter.cdjl = cdjl;
                                        parameter.ykjl = ykjl;
                                        parameter.fkzc = fkzc;
                                        // Splitting "07:05" at the colon gives "07" for the hour
                                        // and "05" for the minute; the padded text is sent as is.
                                        parameter.kqsz_h = kqsz.split(":")[0];
                                        parameter.kqsz_m = kqsz.split(":")[1];
                                        parameter.gbsz_h = gbsz.split(":")[0];
                                        parameter.gbsz_m = gbsz.split(":")[1];

                                        // The progress view is dismissed in
                                        // OnDeviceCtrl_2_ParameterEvent, either in onNext or in
                                        // onError.
                                        mProgressView.show("正在提交参数设置...");
                                        new DeviceCtrl_2_ParameterObservable(mTermId, parameter).getObservable()
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new OnDeviceCtrl_2_ParameterEvent());
                                    }
                                }
                            }, null).show();
                }
            }
        }
    }

    /**
     * Fills the form from the device's stored parameters. onError closes the progress view and
     * shows an error toast without touching the form.
     */
    private class OnGetDeviceStat_2_InfoEvent extends Subscriber<GetDeviceStat_2_InfoEvent> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "获取设备信息失败").show();
        }

        @Override
        public void onNext(GetDeviceStat_2_InfoEvent event) {
            mProgressView.dismiss();
            // When eventBaseDeal returns false, the whole view is dismissed rather than left
            // showing an empty form.
            if (!eventBaseDeal(event)) {
                dismiss();
            }
            else {
                // 设置内容
                DeviceStat_2_Info info = SerializerUtils.jsonDeserialize(event.apiResult.data, DeviceStat_2_Info.class);
                if (info != null) {
                    mKwd.setText(info.kwd);
                    mGwd.setText(info.gwd);
                    mYkwd.setText(info.ykwd);
                    mYgwd.setText(info.ygwd);
                    mBc.setText(info.bc);
                    mJcsj.setText(info.jcsj);
                    mCdjl.setText(info.cdjl);
                    mYkjl.setText(info.ykjl);
                    mFkzc.setText(info.fkzc);
                    // The hour and minute are joined with a colon, the reverse of the split done
                    // at submit.
                    mKqsz.setText(info.kqsz_h + ":" + info.kqsz_m);
                    mGbsz.setText(info.gbsz_h + ":" + info.gbsz_m);
                }
            }
        }
    }

    /**
     * Handles the reply to a parameter submit: on success it starts the result query, and on
     * failure it shows the server's message.
     */
    private class OnDeviceCtrl_2_ParameterEvent extends Subscriber<DeviceCtrl_2_ParameterEvent> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "提交参数设置失败").show();
        }

        @Override
        public void onNext(DeviceCtrl_2_ParameterEvent event) {
            // Dismissed before the branch, so the success path can show the same progress view
            // again with new text.
            mProgressView.dismiss();
            if (!eventBaseDeal(event)) {
                dismiss();
            }
            else {
                // The follow-up query uses event.termId from the reply rather than mTermId.
                if (event.apiResult.success()) {
                    mProgressView.show("正在查询指令结果...");
                    new DeviceCtrl_2_AskParameterObservable(event.termId).getObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OnDeviceCtrl_2_AskParameterEvent());
                }
                else {
                    // The dialog shows apiResult.msg, and pressing its button closes the whole
                    // parameter view, not only the dialog.
                    DialogFactory.createGenericDialog(mContext,
                            "提示", event.apiResult.msg,
                            "确定",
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
     * Handles the reply to the result query started after a successful submit; it only reports
     * that reply and does not change the form.
     */
    private class OnDeviceCtrl_2_AskParameterEvent extends Subscriber<DeviceCtrl_2_AskParameterEvent> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "查询指令结果失败").show();
        }

        @Override
        public void onNext(DeviceCtrl_2_AskParameterEvent event) {
            mProgressView.dismiss();
            // As in the other subscribers, a false from eventBaseDeal closes the view.
            if (!eventBaseDeal(event)) {
                dismiss();
            }
            else {
                // The dialog text is apiResult.data as returned, and its button has an empty
                // listener, so the parameter view stays open after it closes.
                DialogFactory.createGenericDialog(mContext,
                        "提示", event.apiResult.data,
                        "确定",
                        new DialogInterface.OnClickListener() {
                            // Left empty so that only the dialog closes; the form stays on screen
                            // for more edits.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
            }
        }
    }
}
