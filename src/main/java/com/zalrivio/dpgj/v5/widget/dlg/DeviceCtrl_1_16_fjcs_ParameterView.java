/*
 * Shows and edits the settings of two fans on the device identified by termId, as a dialog-style
 * view. show() and the refresh button fetch the device's full status record on an IO thread, then
 * on the main thread keep it in mInfo and fill six text fields, four unit labels and two switch
 * images. Submit checks the inputs, asks for confirmation, then builds a new record that takes the
 * fan fields from the form and copies the other fields it sets from mInfo, and sends it. A
 * successful send starts a follow-up query whose text result appears in a dialog.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.entity.DeviceStat_1_16_Info;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_1_16_AskParameterEvent;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_1_16_ParameterEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_1_16_InfoEvent;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_1_16_AskParameterObservable;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_1_16_ParameterObservable;
import com.zalrivio.dpgj.v5.observable.GetDeviceStat_1_16_InfoObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.zalrivio.dpgj.v5.util.TextUtils;
import com.joanzapata.iconify.widget.IconTextView;

import es.dmoral.toasty.Toasty;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设备控制1.16版指令 风机参数设置控件
 */

@SuppressLint("DefaultLocale")
public class DeviceCtrl_1_16_fjcs_ParameterView extends SmartView {

    @BindView(R.id.textview_title) protected IconTextView mTitle;
    @BindView(R.id.textview_back) protected IconTextView mBack;

    @BindView(R.id.textview_right) protected IconTextView mRefresh;     // 刷新

    /**
     * Switch images for fan 1 and fan 2. Their view tag holds a Boolean on/off state set by
     * toggleSwitch, and a tag that was never set reads as off.
     */
    @BindView(R.id.imageview_fjzd1) protected ImageView mFjzdimg1;
    @BindView(R.id.imageview_fjzd2) protected ImageView mFjzdimg2;

    @BindView(R.id.button_submit) protected BootstrapButton mSubmit;

    /**
     * Validated on submit as fan 1's start temperature in [0,59]. Its unit label is filled from
     * fjcsdw_1.
     */
    @BindView(R.id.edittext_fjkqwd1) protected EditText mFjkqwd1;
    @BindView(R.id.textview_fjkqwddw1) protected TextView mFjkqwddw1;

    /**
     * Fan 1's close temperature, also in [0,59]. Its label shows the same fjcsdw_1 unit as the
     * start temperature.
     */
    @BindView(R.id.edittext_fjgbwd1) protected EditText mFjgbwd1;
    @BindView(R.id.textview_fjgbwddw1) protected TextView mFjgbwddw1;

    /**
     * Fan 1's run duration, which has the wider range [0,99].
     */
    @BindView(R.id.edittext_fjkqsc1) protected EditText mFjkqsc1;

    @BindView(R.id.edittext_fjkqwd2) protected EditText mFjkqwd2;
    @BindView(R.id.textview_fjkqwddw2) protected TextView mFjkqwddw2;

    @BindView(R.id.edittext_fjgbwd2) protected EditText mFjgbwd2;
    @BindView(R.id.textview_fjgbwddw2) protected TextView mFjgbwddw2;

    @BindView(R.id.edittext_fjkqsc2) protected EditText mFjkqsc2;

    /**
     * Created in initView rather than in a field initializer. show(), the refresh click and every
     * subscriber call it, so it is null until initView has run.
     */
    protected ProgressView mProgressView;

    // 请求参数
    protected String mTermId;

    // 获取到的一组完整信息
    private DeviceStat_1_16_Info mInfo;

    /**
     * The layout goes to the superclass. termId is kept and used by the fetch and submit requests.
     */
    public DeviceCtrl_1_16_fjcs_ParameterView(Context context, String termId) {
        super(context, R.layout.view_device_ctrl_1_16_fjcs_parameter);
        mTermId = termId;
    }

    @Override
    public void show() {
        super.show();

        // Each show() refetches the device status. Subscribing on the IO scheduler and observing
        // on the main thread lets the subscriber write to the views directly.
        mProgressView.show("正在获取设备信息...");
        new GetDeviceStat_1_16_InfoObservable(mTermId).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetDeviceStat_1_16_InfoEvent());
    }

    @Override
    protected void initView() {

        mProgressView = new ProgressView(mContext);

        mTitle.setText("参数设置");
        mRefresh.setText("刷新");
    }

    @OnClick({R.id.textview_back, R.id.imageview_fjzd1, R.id.imageview_fjzd2, R.id.textview_right,
              R.id.button_submit})
    public void onClickForm(View v) {
        // A rapid second tap is dropped for all five clickable views, which keeps submit from
        // being sent twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        final int id = v.getId();
        if (R.id.textview_back == id) {
            dismiss();
        } else if (R.id.imageview_fjzd1 == id) {
            // A missing tag counts as off, so the first tap on an untouched switch turns it on.
            boolean isOpen = Boolean.TRUE.equals(mFjzdimg1.getTag());
            toggleSwitch(mFjzdimg1, !isOpen);
        } else if (R.id.imageview_fjzd2 == id) {
            boolean isOpen = Boolean.TRUE.equals(mFjzdimg2.getTag());
            toggleSwitch(mFjzdimg2, !isOpen);
        } else if (R.id.textview_right == id) {
            // Same fetch as show(). A successful result replaces mInfo and overwrites any unsaved
            // edits in the fields.
            mProgressView.show("正在获取设备信息...");
            new GetDeviceStat_1_16_InfoObservable(mTermId).getObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OnGetDeviceStat_1_16_InfoEvent());
        } else if (R.id.button_submit == id) {
            // The trimmed inputs are read once here, before the confirmation dialog. The dialog
            // callback then sends these exact strings.
            String fjkqwd1 = mFjkqwd1.getText().toString().trim();
            String fjgbwd1 = mFjgbwd1.getText().toString().trim();
            String fjkqsc1 = mFjkqsc1.getText().toString().trim();
            String fjkqwd2 = mFjkqwd2.getText().toString().trim();
            String fjgbwd2 = mFjgbwd2.getText().toString().trim();
            String fjkqsc2 = mFjkqsc2.getText().toString().trim();

            // 只提示第一个不合法的输入
            boolean checked = true;
            // Because of the short-circuit, parseInt runs only after isNumber has passed. For
            // example, "60" passes isNumber but fails the > 59 test, so this toast is shown and
            // none of the later checks run.
            if (!TextUtils.isNumber(fjkqwd1) || Integer.parseInt(fjkqwd1) > 59 || Integer.parseInt(fjkqwd1) < 0) {
                Toasty.error(mContext, "风机1开启温度只允许输入数字，范围[0,59]").show();
                checked = false;
            } else if (!TextUtils.isNumber(fjgbwd1) || Integer.parseInt(fjgbwd1) > 59 || Integer.parseInt(fjgbwd1) < 0) {
                Toasty.error(mContext, "风机1关闭温度只允许输入数字，范围[0,59]").show();
                checked = false;
            } else if (!TextUtils.isNumber(fjkqsc1) || Integer.parseInt(fjkqsc1) > 99 || Integer.parseInt(fjkqsc1) < 0) {
                Toasty.error(mContext, "风机1开启时长只允许输入数字，范围[0,99]").show();
                checked = false;
            } else if (!TextUtils.isNumber(fjkqwd2) || Integer.parseInt(fjkqwd2) > 59 || Integer.parseInt(fjkqwd2) < 0) {
                Toasty.error(mContext, "风机2开启温度只允许输入数字，范围[0,59]").show();
                checked = false;
            } else if (!TextUtils.isNumber(fjgbwd2) || Integer.parseInt(fjgbwd2) > 59 || Integer.parseInt(fjgbwd2) < 0) {
                Toasty.error(mContext, "风机2关闭温度只允许输入数字，范围[0,59]").show();
                checked = false;
            } else if (!TextUtils.isNumber(fjkqsc2) || Integer.parseInt(fjkqsc2) > 99 || Integer.parseInt(fjkqsc2) < 0) {
                Toasty.error(mContext, "风机2开启时长只允许输入数字，范围[0,99]").show();
                checked = false;
            }

            if (!checked) {
                return;
            }

            // The guest check and the mInfo check run only after the user confirms, so a guest
            // still sees the confirmation prompt. The null listener means cancel does nothing
            // beyond closing the dialog.
            DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？", "确认", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (AppApplication.getIsGuest()) {
                        Toasty.warning(mContext, "游客不能操作该功能").show();
                    } else if (null == mInfo) {
                        Toasty.error(mContext, "未获取到设备信息，请刷新后重试").show();
                    } else {

                        // A fresh record is built instead of changing mInfo, so mInfo keeps the
                        // fetched values if the send fails. Fields not taken from the form come
                        // from mInfo.
                        DeviceStat_1_16_Info info = new DeviceStat_1_16_Info();
                        info.fzh = mInfo.fzh;
                        info.fkbc = mInfo.fkbc;
                        info.fkdjbh = mInfo.fkdjbh;
                        info.jcsc = mInfo.jcsc;
                        info.fkzc_1 = mInfo.fkzc_1;
                        info.fkwdxx_1 = mInfo.fkwdxx_1;
                        info.fkwdsx_1 = mInfo.fkwdsx_1;
                        info.fkzc_2 = mInfo.fkzc_2;
                        info.fkwdxx_2 = mInfo.fkwdxx_2;
                        info.fkwdsx_2 = mInfo.fkwdsx_2;
                        info.fkzc_3 = mInfo.fkzc_3;
                        info.fkwdxx_3 = mInfo.fkwdxx_3;
                        info.fkwdsx_3 = mInfo.fkwdsx_3;
                        info.fkzc_4 = mInfo.fkzc_4;
                        info.fkwdxx_4 = mInfo.fkwdxx_4;
                        info.fkwdsx_4 = mInfo.fkwdsx_4;
                        // fjcssx gets the start temperature and fjcsxx the close temperature,
                        // mirroring how the fetch fills mFjkqwd and mFjgbwd from those same
                        // fields.
                        info.fjcssx_1 = fjkqwd1;
                        info.fjcsxx_1 = fjgbwd1;
                        info.fjkqsc_1 = fjkqsc1;
                        info.fjcssx_2 = fjkqwd2;
                        info.fjcsxx_2 = fjgbwd2;
                        info.fjkqsc_2 = fjkqsc2;
                        info.jlkcs_1 = mInfo.jlkcs_1;
                        info.jlgcs_1 = mInfo.jlgcs_1;
                        info.jlzxc_1 = mInfo.jlzxc_1;
                        info.jlkcs_2 = mInfo.jlkcs_2;
                        info.jlgcs_2 = mInfo.jlgcs_2;
                        info.jlzxc_2 = mInfo.jlzxc_2;
                        info.sfjys = mInfo.sfjys;
                        info.xfjys = mInfo.xfjys;
                        info.dgcsxx = mInfo.dgcsxx;
                        info.dgcssx = mInfo.dgcssx;
                        info.dgkqsc = mInfo.dgkqsc;
                        info.fk1z = mInfo.fk1z;
                        info.fk2z = mInfo.fk2z;
                        info.fk3z = mInfo.fk3z;
                        info.fk4z = mInfo.fk4z;
                        // The fan switch state is the Boolean tag kept by toggleSwitch, not the
                        // fetched value, so the user's toggles are what get sent.
                        info.fj1z = Boolean.TRUE.equals(mFjzdimg1.getTag());
                        info.fj2z = Boolean.TRUE.equals(mFjzdimg2.getTag());
                        info.jlj1z = mInfo.jlj1z;
                        info.jlj2z = mInfo.jlj2z;
                        info.dgz = mInfo.dgz;

                        mProgressView.show("正在提交参数设置...");

                        // The reply goes to OnDeviceCtrl_1_16_ParameterEvent, which chains the
                        // result query on success.
                        new DeviceCtrl_1_16_ParameterObservable(mTermId, info).getObservable()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new OnDeviceCtrl_1_16_ParameterEvent());

                    }
                }
            }, null).show();
        }
    }

    /**
     * Updates the image and the Boolean tag together. The tag is what clicks and submit read back,
     * so setting the image alone would leave the state out of step.
     */
    protected void toggleSwitch(ImageView img, boolean open) {
        img.setImageResource(open ? R.drawable.switch_on : R.drawable.switch_off);
        img.setTag(open);
    }

    /**
     * Handles the status fetch started by show() and by refresh.
     */
    private class OnGetDeviceStat_1_16_InfoEvent extends Subscriber<GetDeviceStat_1_16_InfoEvent> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // On failure, mInfo and the fields keep whatever they held before.
            mProgressView.dismiss();
            Toasty.error(mContext, "获取设备信息失败，请刷新后重试").show();
        }

        @Override
        public void onNext(GetDeviceStat_1_16_InfoEvent event) {
            mProgressView.dismiss();

            // When eventBaseDeal returns false, the whole view is closed rather than just the
            // progress indicator.
            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                // mInfo is replaced even when deserialization yields null, which blocks submit
                // until a later refresh succeeds. The fields are then left as they were.
                mInfo = SerializerUtils.jsonDeserialize(event.apiResult.data, DeviceStat_1_16_Info.class);

                if (null != mInfo) {
                    mFjkqwd1.setText(mInfo.fjcssx_1);
                    mFjkqwddw1.setText(mInfo.fjcsdw_1);
                    mFjgbwd1.setText(mInfo.fjcsxx_1);
                    mFjgbwddw1.setText(mInfo.fjcsdw_1);
                    mFjkqsc1.setText(mInfo.fjkqsc_1);

                    mFjkqwd2.setText(mInfo.fjcssx_2);
                    mFjkqwddw2.setText(mInfo.fjcsdw_2);
                    mFjgbwd2.setText(mInfo.fjcsxx_2);
                    mFjgbwddw2.setText(mInfo.fjcsdw_2);
                    mFjkqsc2.setText(mInfo.fjkqsc_2);

                    // Sets each switch from the fetched fan state, so each tag holds a real
                    // Boolean from here on.
                    toggleSwitch(mFjzdimg1, mInfo.fj1z);
                    toggleSwitch(mFjzdimg2, mInfo.fj2z);
                }
            }
        }
    }

    /**
     * Handles the reply to the parameter submit.
     */
    private class OnDeviceCtrl_1_16_ParameterEvent extends Subscriber<DeviceCtrl_1_16_ParameterEvent> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "提交参数设置失败，请稍后重试").show();
        }

        @Override
        public void onNext(DeviceCtrl_1_16_ParameterEvent event) {
            mProgressView.dismiss();

            if (!eventBaseDeal(event)) {
                dismiss();
            } else if (event.apiResult.success()) {
                mProgressView.show("正在查询指令结果...");

                new DeviceCtrl_1_16_AskParameterObservable(event.termId).getObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OnDeviceCtrl_1_16_AskParameterEvent());
            } else {
                // The server's msg is shown, and tapping OK closes the whole view, not only the
                // dialog.
                DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.msg, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                }).show();
            }
        }
    }

    /**
     * Handles the follow-up query that reports the command's result.
     */
    private class OnDeviceCtrl_1_16_AskParameterEvent extends Subscriber<DeviceCtrl_1_16_AskParameterEvent> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "查询指令结果失败，请稍后重试").show();
        }

        @Override
        public void onNext(DeviceCtrl_1_16_AskParameterEvent event) {
            mProgressView.dismiss();

            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                // The query's data string is shown as the message. The OK listener is empty, so
                // the parameter view stays open for further edits.
                DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.data, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        }
    }
}
