/*
 * Shows a device parameter form for one terminal: it loads the terminal's current values,
 * validates edits and submits them. show() and the refresh button fetch the parameters on an IO
 * thread, and OnGetDeviceStat_21_InfoEvent fills the edit texts on the main thread. Submitting
 * runs a nested validation, asks for confirmation, builds a DeviceStat_21_Info and sends it. On
 * success, OnDeviceCtrl_21_ParameterEvent starts a second query, and
 * OnDeviceCtrl_21_AskParameterEvent shows its result in a dialog. All three requests share
 * mProgressView: each caller shows it and each subscriber's onNext dismisses it first, while the
 * alarm row checks two fields and opens DeviceAlarm_21_View.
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
import com.zalrivio.dpgj.v5.entity.DeviceStat_21_Info;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_21_AskParameterEvent;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_21_ParameterEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_21_InfoEvent;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_21_AskParameterObservable;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_21_ParameterObservable;
import com.zalrivio.dpgj.v5.observable.GetDeviceStat_21_InfoObservable;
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
 * The lint suppression covers the String.format calls in the time pickers, which format with the
 * default locale.
 */
@SuppressLint("DefaultLocale")
public class DeviceCtrl_21_ParameterView extends SmartView {

    @BindView(R.id.textview_back)
    protected IconTextView mBack;

    @BindView(R.id.textview_title)
    protected IconTextView mTitle;

    /**
     * initView labels this view as the refresh action; tapping it reruns the same load request
     * that show() starts.
     */
    @BindView(R.id.textview_right)
    protected IconTextView mRefresh;

    @BindView(R.id.edittext_kwd)
    protected EditText mKwd;

    @BindView(R.id.edittext_gwd)
    protected EditText mGwd;

    @BindView(R.id.edittext_ykwd)
    protected EditText mYkwd;

    @BindView(R.id.edittext_ygwd)
    protected EditText mYgwd;

    @BindView(R.id.edittext_bc)
    protected EditText mBc;

    @BindView(R.id.edittext_jcsj)
    protected EditText mJcsj;

    @BindView(R.id.edittext_sdzq)
    protected EditText mSdzq;

    @BindView(R.id.edittext_cdjl)
    protected EditText mCdjl;

    @BindView(R.id.edittext_ykjl)
    protected EditText mYkjl;

    /**
     * initView disables this field, so it only shows the value loaded from the device, yet its
     * text is still checked and sent on submit.
     */
    @BindView(R.id.edittext_fkzc)
    protected EditText mFkzc;

    /**
     * Tapping this field opens a time picker that writes HH:mm text; submit later splits that text
     * on the colon.
     */
    @BindView(R.id.edittext_kqsz)
    protected EditText mKqsz;

    @BindView(R.id.edittext_gbsz)
    protected EditText mGbsz;

    @BindView(R.id.button_submit)
    protected BootstrapButton mSubmit;

    /**
     * Tapping this row validates mYkwd and mYgwd and, if both pass, opens DeviceAlarm_21_View with
     * their texts.
     */
    @BindView(R.id.linearlayout_alarm)
    protected LinearLayout mAlarm;

    /**
     * initView creates this view and every request here shares it: show(), refresh and submit call
     * its show, and each subscriber's onNext dismisses it.
     */
    protected ProgressView mProgressView;
    /**
     * Terminal id passed to the load and submit requests; the follow-up result query uses the id
     * carried back in the submit event instead.
     */
    protected String mTermId;

    /**
     * The layout is handed to SmartView; termId is only stored here and is first used when show()
     * starts the load.
     */
    public DeviceCtrl_21_ParameterView(Context context, String termId) {
        super(context, R.layout.view_device_ctrl_21_parameter);
        this.mTermId = termId;
    }

    /**
     * Opens the view and immediately starts loading the current parameters, so the form fills in
     * after the view appears; mProgressView must already exist from initView.
     */
    @Override
    public void show()
    {
        super.show();

        mProgressView.show("正在获取设备信息...");
        // The request runs on Schedulers.io and its result is delivered on the main thread, where
        // OnGetDeviceStat_21_InfoEvent writes into the edit texts.
        new GetDeviceStat_21_InfoObservable(mTermId).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetDeviceStat_21_InfoEvent());
    }

    /**
     * Builds the shared progress view and sets the fixed title and button texts.
     */
    @Override
    protected void initView()
    {
        mProgressView = new ProgressView(mContext);

        mTitle.setText("参数设置");
        mRefresh.setText("刷新");
        mFkzc.setEnabled(false);
        mFkzc.setTextColor(mContext.getResources().getColor(R.color.red));
    }

    /**
     * One handler serves the back, refresh, both time fields, the alarm row and submit; the switch
     * picks the action by view id.
     */
    @OnClick({R.id.textview_back, R.id.textview_right, R.id.edittext_kqsz, R.id.edittext_gbsz, R.id.linearlayout_alarm, R.id.button_submit})
    public void onClickForm(View view)
    {
        // Clicks that ClickUtils.isFastDoubleClick reports are dropped before any branch runs, so
        // such a tap starts no action.
        if (ClickUtils.isFastDoubleClick())
        {
            return;
        }

        switch (view.getId())
        {
        case R.id.textview_back:
            dismiss();
            break;
        // Refresh repeats the load from show(); when a result deserializes, it overwrites any
        // unsaved edits with the device's values.
        case R.id.textview_right:
            mProgressView.show("正在获取设备信息...");
            new GetDeviceStat_21_InfoObservable(mTermId).getObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OnGetDeviceStat_21_InfoEvent());
            break;
        // The picker result is zero padded, e.g. hour 8 and minute 5 become 08:05, the form that
        // submit later splits on the colon.
        case R.id.edittext_kqsz:
            DialogFactory.createTimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener()
            {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute)
                {
                    String time = String.format("%02d:%02d", hourOfDay, minute);
                    mKqsz.setText(time);
                }
            }).show();
            break;
        case R.id.edittext_gbsz:
            // Works like the start time picker, but writes into mGbsz.
            DialogFactory.createTimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener()
            {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute)
                {
                    String time = String.format("%02d:%02d", hourOfDay, minute);
                    mGbsz.setText(time);
                }
            }).show();
            break;
        // Checks only the two advance temperature fields with the same rule as submit: each must
        // be non-empty, a number per TextUtils.isNumber, and within -99 to 255 inclusive.
        case R.id.linearlayout_alarm:
            String ykwd = mYkwd.getText().toString().trim();
            String ygwd = mYgwd.getText().toString().trim();
            // Starts true and is cleared by the first failing check; because the checks are
            // nested, only one error toast is shown.
            boolean result2 = true;

            if (StringUtils.isEmpty(ykwd))
            {
                result2 = false;
                Toasty.error(mContext, "提前开启温度不允许为空").show();
            }
            else if (TextUtils.isNumber(ykwd) && Integer.parseInt(ykwd) <= 255 && Integer.parseInt(ykwd) >= -99)
            {
                if (StringUtils.isEmpty(ygwd))
                {
                    result2 = false;
                    Toasty.error(mContext, "提前关闭温度不允许为空").show();
                }
                else if (TextUtils.isNumber(ygwd) && Integer.parseInt(ygwd) <= 255 && Integer.parseInt(ygwd) >= -99)
                {

                }
                else
                {
                    // Reached when ygwd is not a number per TextUtils.isNumber or lies outside
                    // -99..255.
                    result2 = false;
                    Toasty.error(mContext, "提前关闭温度只允许输入数字").show();
                }
            }
            else
            {
                result2 = false;
                Toasty.error(mContext, "提前开启温度只允许输入数字").show();
            }

            if (result2)
            {
                // The trimmed texts, not parsed numbers, are passed on, e.g. " 30 " arrives as
                // "30".
                new DeviceAlarm_21_View(mContext, mTermId, ykwd, ygwd).show();
            }
            break;
        // Submit reads every field, validates them in a fixed order, and asks for confirmation
        // before sending anything.
        case R.id.button_submit:
            String kwd = mKwd.getText().toString().trim();      // 开窗温度
            final String gwd = mGwd.getText().toString().trim();      // 关窗温度
            // ykwd and ygwd were declared in the alarm case; a switch shares one scope, so this
            // case reassigns them instead of declaring new ones.
            ykwd = mYkwd.getText().toString().trim();    // 提前开窗温度
            ygwd = mYgwd.getText().toString().trim();    // 提前关窗温度
            String bc = mBc.getText().toString().trim();	            // 步长
            String jcsj = mJcsj.getText().toString().trim();          // 检测时长
            String sdzq = mSdzq.getText().toString().trim();          // 上电周期
            String cdjl = mCdjl.getText().toString().trim();          // 窗叠距离
            String ykjl = mYkjl.getText().toString().trim();          // 预开距离
            String fkzc = mFkzc.getText().toString().trim();          // 窗总长度
            final String kqsz = mKqsz.getText().toString().trim();    // 开启上班时间
            final String gbsz = mGbsz.getText().toString().trim();    // 关闭下班时间

            // The checks nest, so the first failure sets result false, shows its toast and skips
            // every later field. Temperatures must be numbers in -99..255, and bc, jcsj, sdzq,
            // cdjl, ykjl and fkzc must be numbers from 1 to 255. The two times are only required
            // to be non-empty.
            boolean result = true;

            // 开窗温度
            if (StringUtils.isEmpty(kwd))
            {
                result = false;
                Toasty.error(mContext, "开启温度不允许为空").show();
            }
            else if (TextUtils.isNumber(kwd) && Integer.parseInt(kwd) <= 255 && Integer.parseInt(kwd) >= -99)
            {
                // 关闭温度
                if (StringUtils.isEmpty(gwd))
                {
                    result = false;
                    Toasty.error(mContext, "关闭温度不允许为空").show();
                }
                else if (TextUtils.isNumber(gwd) && Integer.parseInt(gwd) <= 255 && Integer.parseInt(gwd) >= -99)
                {
                    // 判断 开启温度 必须比 关闭温度高
                    if (Integer.parseInt(kwd) <= Integer.parseInt(gwd))
                    {
                        // kwd must be strictly greater than gwd: 30 and 25 pass, while 25 and 25
                        // or 20 and 25 stop here.
                        result = false;
                        Toasty.error(mContext, "开启温度必须大于关闭温度").show();
                    }
                    else
                    {
                        // 提前开启温度
                        if (StringUtils.isEmpty(ykwd))
                        {
                            result = false;
                            Toasty.error(mContext, "提前开启温度不允许为空").show();
                        }
                        else if (TextUtils.isNumber(ykwd) && Integer.parseInt(ykwd) <= 255 && Integer.parseInt(ykwd) >= -99)
                        {
                            // 提前关闭温度
                            if (StringUtils.isEmpty(ygwd))
                            {
                                result = false;
                                Toasty.error(mContext, "提前关闭温度不允许为空").show();
                            }
                            else if (TextUtils.isNumber(ygwd) && Integer.parseInt(ygwd) <= 255 && Integer.parseInt(ygwd) >= -99)
                            {
                                // 步长
                                if (StringUtils.isEmpty(bc))
                                {
                                    result = false;
                                    Toasty.error(mContext, "步长不允许为空").show();
                                }
                                else if (TextUtils.isNumber(bc) && Integer.parseInt(bc) <= 255 && Integer.parseInt(bc) > 0)
                                {
                                    // 检测时长
                                    if (StringUtils.isEmpty(jcsj))
                                    {
                                        result = false;
                                        Toasty.error(mContext, "检测时长不允许为空").show();
                                    }
                                    else if (TextUtils.isNumber(jcsj) && Integer.parseInt(jcsj) <= 255 && Integer.parseInt(jcsj) > 0)
                                    {
                                        // 上点周期
                                        if (StringUtils.isEmpty(sdzq))
                                        {
                                            result = false;
                                            Toasty.error(mContext, "上点周期不允许为空").show();
                                        }
                                        else if (TextUtils.isNumber(sdzq) && Integer.parseInt(sdzq) <= 255 && Integer.parseInt(sdzq) > 0)
                                        {
                                            // 风口重叠长度
                                            if (StringUtils.isEmpty(cdjl))
                                            {
                                                result = false;
                                                Toasty.error(mContext, "风口重叠长度不允许为空").show();
                                            }
                                            else if (TextUtils.isNumber(cdjl) && Integer.parseInt(cdjl) <= 255 && Integer.parseInt(cdjl) > 0)
                                            {
                                                // 提前放风距离
                                                if (StringUtils.isEmpty(ykjl))
                                                {
                                                    result = false;
                                                    Toasty.error(mContext, "提前放风距离不允许为空").show();
                                                }
                                                else if (TextUtils.isNumber(ykjl) && Integer.parseInt(ykjl) <= 255 && Integer.parseInt(ykjl) > 0)
                                                {
                                                    // 风口总长
                                                    if (StringUtils.isEmpty(fkzc))
                                                    {
                                                        result = false;
                                                        Toasty.error(mContext, "风口总长不允许为空").show();
                                                    }
                                                    else if (TextUtils.isNumber(fkzc) && Integer.parseInt(fkzc) <= 255 && Integer.parseInt(fkzc) > 0)
                                                    {
                                                        // 开启上班时间
                                                        if (StringUtils.isEmpty(kqsz))
                                                        {
                                                            // The time fields are only checked for emptiness;
                                                            // their HH:mm form comes from the pickers or from
                                                            // the loaded hour and minute.
                                                            result = false;
                                                            Toasty.error(mContext, "上班时间不允许为空").show();
                                                        }
                                                        // 关闭下班时间
                                                        else if (StringUtils.isEmpty(gbsz))
                                                        {
                                                            result = false;
                                                            Toasty.error(mContext, "下班时间不允许为空").show();
                                                        }
                                                    }
                                                    else
                                                    {
                                                        result = false;
                                                        Toasty.error(mContext, "风口总长只允许输入数字，范围[0, 255]").show();
                                                    }
                                                }
                                                else
                                                {
                                                    result = false;
                                                    Toasty.error(mContext, "提前放风距离只允许输入数字，范围[0, 255]").show();
                                                }
                                            }
                                            else
                                            {
                                                result = false;
                                                Toasty.error(mContext, "风口重叠长度只允许输入数字，范围[0, 255]").show();
                                            }
                                        }
                                        else
                                        {
                                            result = false;
                                            Toasty.error(mContext, "上点周期只允许输入数字，范围[0, 255]").show();
                                        }
                                    }
                                    else
                                    {
                                        result = false;
                                        Toasty.error(mContext, "检测时长只允许输入数字，范围[0, 255]").show();
                                    }
                                }
                                else
                                {
                                    // Reached for a non-number or any value outside 1..255, so an
                                    // entry of 0 also lands here.
                                    result = false;
                                    Toasty.error(mContext, "步长只允许输入数字，范围[0, 255]").show();
                                }
                            }
                            else
                            {
                                result = false;
                                // Temperature fields accept negatives down to -99, so -5 passes
                                // while -100 lands here.
                                Toasty.error(mContext, "提前关闭温度只允许输入数字，范围[-99, 255]").show();
                            }
                        }
                        else
                        {
                            result = false;
                            Toasty.error(mContext, "提前开启温度只允许输入数字，范围[-99, 255]").show();
                        }
                    }
                }
                else
                {
                    result = false;
                    Toasty.error(mContext, "关闭温度只允许输入数字，范围[-99, 255]").show();
                }
            }
            else
            {
                result = false;
                Toasty.error(mContext, "开启温度只允许输入数字，范围[-99, 255]").show();
            }

            // result is still true only when every nested check passed.
            if (result)
            {
                // ykwd and ygwd are assigned in two case branches, so they are not effectively
                // final and the listener below cannot capture them directly. These final copies
                // give it values to capture, and the other fields are copied the same way.
                final String id_kwd = kwd;
                final String id_gwd = gwd;
                final String id_ykwd = ykwd;
                final String id_ygwd = ygwd;
                final String id_bc = bc;
                final String id_jcsj = jcsj;
                final String id_sdzq = sdzq;
                final String id_cdjl = cdjl;
                final String id_ykjl = ykjl;
                final String id_fkzc = fkzc;

                DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？", "确认", "取消", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The guest check runs after the user confirms, so a guest sees the
                        // confirmation dialog and then only a warning, and no request is sent.
                        if (AppApplication.getIsGuest())
                        {
                            Toasty.warning(mContext, "游客不能操作该功能").show();
                        }
                        else
                        {
                            // Fields are copied as trimmed strings; sdzq goes into zjsdzq, the
                            // same field the load reads back into mSdzq.
                            DeviceStat_21_Info deviceStat_21_Info = new DeviceStat_21_Info();
                            deviceStat_21_Info.kwd = id_kwd;      // 开窗温度
                            deviceStat_21_Info.gwd = id_gwd;	  // 关窗温度
                            deviceStat_21_Info.ykwd = id_ykwd;    // 提前开窗温度
                            deviceStat_21_Info.ygwd = id_ygwd;    // 提前关窗温度
                            deviceStat_21_Info.bc = id_bc;		  // 步长
                            deviceStat_21_Info.jcsj = id_jcsj;    // 检测时长
                            deviceStat_21_Info.zjsdzq = id_sdzq;  // 上电周期
                            deviceStat_21_Info.cdjl = id_cdjl;	  // 窗叠距离
                            deviceStat_21_Info.ykjl = id_ykjl;	  // 预开距离
                            deviceStat_21_Info.fkzc = id_fkzc;	  // 窗总长度
                            // Each time is split on the colon into hour and minute, e.g. 08:05
                            // gives kqsz_h 08 and kqsz_m 05, mirroring how the load joins them.
                            deviceStat_21_Info.kqsz_h = kqsz.split(":")[0];	    // 开启时间小时
                            deviceStat_21_Info.kqsz_m = kqsz.split(":")[1];	    // 开启时间分钟
                            deviceStat_21_Info.gbsz_h = gbsz.split(":")[0];	    // 关闭时间小时
                            deviceStat_21_Info.gbsz_m = gbsz.split(":")[1];	    // 关闭时间分钟

                            // The submit goes to mTermId, and its outcome arrives in
                            // OnDeviceCtrl_21_ParameterEvent on the main thread.
                            mProgressView.show("正在提交参数设置...");
                            new DeviceCtrl_21_ParameterObservable(mTermId, deviceStat_21_Info).getObservable()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new OnDeviceCtrl_21_ParameterEvent());
                        }
                    }
                }, null).show();
            }
            break;
        }
    }

    // 获取设备参数的结果
    private class OnGetDeviceStat_21_InfoEvent extends Subscriber<GetDeviceStat_21_InfoEvent>
    {
        @Override
        public void onCompleted()
        {

        }

        @Override
        public void onError(Throwable e)
        {

        }

        /**
         * Receives the load result; dismissing the progress first closes it whether the data is
         * used or the view closes.
         */
        @Override
        public void onNext(GetDeviceStat_21_InfoEvent event)
        {
            mProgressView.dismiss();

            // When eventBaseDeal returns false, the whole view is dismissed and the result's data
            // is never read.
            if (!eventBaseDeal(event))
            {
                dismiss();
                return;
            }

            // apiResult.data is deserialized from JSON into DeviceStat_21_Info; if that yields
            // null, the form keeps its current text.
            DeviceStat_21_Info deviceStat_21_Info = SerializerUtils.jsonDeserialize(event.apiResult.data, DeviceStat_21_Info.class);
            if (deviceStat_21_Info != null)
            {
                mKwd.setText(deviceStat_21_Info.kwd);
                mGwd.setText(deviceStat_21_Info.gwd);
                mYkwd.setText(deviceStat_21_Info.ykwd);
                mYgwd.setText(deviceStat_21_Info.ygwd);
                mBc.setText(deviceStat_21_Info.bc);
                mJcsj.setText(deviceStat_21_Info.jcsj);
                mSdzq.setText(deviceStat_21_Info.zjsdzq);
                mCdjl.setText(deviceStat_21_Info.cdjl);
                mYkjl.setText(deviceStat_21_Info.ykjl);
                mFkzc.setText(deviceStat_21_Info.fkzc);
                // Hour and minute are joined with a colon so submit can split them again; they are
                // written as received, without added zero padding.
                mKqsz.setText(deviceStat_21_Info.kqsz_h + ":" + deviceStat_21_Info.kqsz_m);
                mGbsz.setText(deviceStat_21_Info.gbsz_h + ":" + deviceStat_21_Info.gbsz_m);
            }
        }
    }

    /**
     * Handles the submit reply and, on success, chains a query for the device's answer to the
     * command.
     */
    private class OnDeviceCtrl_21_ParameterEvent extends Subscriber<DeviceCtrl_21_ParameterEvent>
    {
        @Override
        public void onCompleted()
        {

        }

        @Override
        public void onError(Throwable e)
        {

        }

        @Override
        public void onNext(DeviceCtrl_21_ParameterEvent event)
        {
            mProgressView.dismiss();

            // A false result from eventBaseDeal closes the view before success is checked.
            if (!eventBaseDeal(event))
            {
                dismiss();
                return;
            }

            // 提交参数成功，就要查询返回的结果
            if (event.apiResult.success())
            {
                // A successful submit is followed by a second request for the command's result,
                // keyed by the termId the event carries; the progress view is shown again while it
                // runs.
                mProgressView.show("正在查询指令结果...");
                new DeviceCtrl_21_AskParameterObservable(event.termId).getObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OnDeviceCtrl_21_AskParameterEvent());
            }
            else
            {
                // On failure the server message is shown, and confirming it closes the whole
                // parameter view.
                DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.msg, "确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dismiss();
                    }
                }).show();
            }
        }
    }

    // 设置完成后，返回的结果
    private class OnDeviceCtrl_21_AskParameterEvent extends Subscriber<DeviceCtrl_21_AskParameterEvent>
    {
        @Override
        public void onCompleted()
        {

        }

        @Override
        public void onError(Throwable e)
        {

        }

        /**
         * Receives the command result; eventBaseDeal gates it the same way as the other two
         * subscribers.
         */
        @Override
        public void onNext(DeviceCtrl_21_AskParameterEvent event)
        {
            mProgressView.dismiss();

            if (!eventBaseDeal(event))
            {
                dismiss();
                return;
            }

            // apiResult.data is shown as the dialog's message text; the OK listener does nothing,
            // so the parameter view is not dismissed and stays open for further edits.
            DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.data, "确定", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {

                }
            }).show();
        }
    }
}
