/*
 * Shows and edits one device's parameter set, identified by mTermId. Showing the view or tapping
 * refresh fetches the device info on an io thread and handles it on the main thread. The result
 * fills three edit fields, two unit labels and a switch image, and is kept in mInfo. Submit checks
 * the three fields, asks for confirmation, builds a full info object from mInfo with those values
 * and the switch state replaced, and posts it. A successful post then starts a query for the
 * command result, so submit depends on a fetch having filled mInfo first.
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
 * 滴管参数设置
 */
@SuppressLint("DefaultLocale")
public class DeviceCtrl_1_16_dgcs_ParameterView extends SmartView {

    @BindView(R.id.textview_back)
    protected IconTextView mBack;

    @BindView(R.id.textview_title)
    protected IconTextView mTitle;

    @BindView(R.id.textview_right)
    protected IconTextView mRefresh;

    @BindView(R.id.edittext_dgkqsd)
    protected EditText mDgkqsd;

    @BindView(R.id.textview_dgkqdw)
    protected TextView mDgkqdw;

    @BindView(R.id.edittext_dggbsd)
    protected EditText mDggbsd;

    @BindView(R.id.textview_dggbdw)
    protected TextView mDggbdw;

    @BindView(R.id.edittext_dgyxsc)
    protected EditText mDgyxsc;

    @BindView(R.id.imageview_dgz)
    protected ImageView mDgzimg;

    @BindView(R.id.button_submit)
    protected BootstrapButton mSubmit;

    /**
     * Used by the fetch and the submit, while the follow-up result query takes its id from the
     * submit event instead.
     */
    protected String mTermId;

    /**
     * Created in initView, so show and onClickForm rely on initView having run; every request
     * shows it and each subscriber's onError or onNext dismisses it.
     */
    protected ProgressView mProgressView;

    /**
     * Last deserialized device info, read by submit as the source of every field it does not edit;
     * null until a fetch succeeds.
     */
    private DeviceStat_1_16_Info mInfo;

    public DeviceCtrl_1_16_dgcs_ParameterView(Context context, String termId) {
        super(context, R.layout.view_device_ctrl_1_16_dgcs_parameter);
        mTermId = termId;
    }

    @Override
    protected void initView() {
        mProgressView = new ProgressView(mContext);
        mTitle.setText("参数设置");
        mRefresh.setText("刷新");
    }

    /**
     * The dialog is shown before the fetch finishes, so the fields stay at their layout defaults
     * until OnGetDeviceStat_1_16_InfoEvent fills them.
     */
    @Override
    public void show() {
        super.show();
        mProgressView.show("正在获取设备信息...");
        new GetDeviceStat_1_16_InfoObservable(mTermId)
                .getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetDeviceStat_1_16_InfoEvent());
    }

    @OnClick({
            R.id.textview_back,
            R.id.textview_right,
            R.id.button_submit,
            R.id.imageview_dgz,
    })
    public void onClickForm(View v) {
        // Drops a rapid second tap on any of the four bound views.
        if (ClickUtils.isFastDoubleClick()) return;
        int resId = v.getId();
        if (R.id.textview_back == resId) {
            dismiss();
        } else if (R.id.imageview_dgz == resId) {
            // The switch state is kept only in the view tag. toggleSwitch writes it, and submit
            // reads it back as dgz.
            if (mDgzimg.getTag() == null) return;
            boolean isOpen = (boolean) mDgzimg.getTag();
            toggleSwitch(mDgzimg, !isOpen);
        } else if (R.id.textview_right == resId) {
            // Same request as show(); the result overwrites mInfo and every field, which throws
            // away unsaved edits.
            mProgressView.show("正在获取设备信息...");
            new GetDeviceStat_1_16_InfoObservable(mTermId)
                    .getObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OnGetDeviceStat_1_16_InfoEvent());
        } else if (R.id.button_submit == resId) {
            // The checks form an else-if chain, so only the first failing field raises a toast.
            // Example: dgkq "100" passes isNumber, but 100 > 99, so one error is shown, flag
            // becomes false and no dialog opens. parseInt runs only after isNumber returns true,
            // because || stops evaluating early.
            boolean flag = true;
            String dgkq = mDgkqsd.getText().toString().trim();
            String dggb = mDggbsd.getText().toString().trim();
            String dgyxsc = mDgyxsc.getText().toString().trim();
            //验证参数
            if (!TextUtils.isNumber(dgkq) || (Integer.parseInt(dgkq) > 99 || Integer.parseInt(dgkq) < 0)) {
                Toasty.error(mContext, "滴管开启只允许输入数字，范围[0,99]").show();
                flag = false;
            } else if (!TextUtils.isNumber(dggb) || (Integer.parseInt(dggb) > 99 || Integer.parseInt(dggb) < 0)) {
                Toasty.error(mContext, "滴管关闭只允许输入数字，范围[0,99]").show();
                flag = false;
            } else if (!TextUtils.isNumber(dgyxsc) || (Integer.parseInt(dgyxsc) > 99 || Integer.parseInt(dgyxsc) < 0)) {
                Toasty.error(mContext, "滴管云兴市场只允许输入数字，范围[0,99]").show();
                flag = false;
            }
            if (flag) {
                // The guest and mInfo checks run inside the confirm callback, so they are reached
                // only after the user taps confirm.
                DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (AppApplication.getIsGuest()) {
                            Toasty.warning(mContext, "游客不能操作该功能").show();
                        } else if (mInfo == null) {
                            Toasty.error(mContext, "设备信息未加载，请刷新").show();
                        } else {
                            // A new object is filled field by field, so any field not copied below
                            // is sent with whatever value a new DeviceStat_1_16_Info starts with.
                            // A field added to the entity must be copied here too.
                            DeviceStat_1_16_Info saveInfo = new DeviceStat_1_16_Info();
                            //不可修改项目
                            saveInfo.fzh = mInfo.fzh;
                            saveInfo.fkbc = mInfo.fkbc;
                            saveInfo.fkdjbh = mInfo.fkdjbh;
                            saveInfo.jcsc = mInfo.jcsc;

                            saveInfo.fkzc_1 = mInfo.fkzc_1;
                            saveInfo.fkwdxx_1 = mInfo.fkwdxx_1;
                            saveInfo.fkwdsx_1 = mInfo.fkwdsx_1;

                            saveInfo.fkzc_2 = mInfo.fkzc_2;
                            saveInfo.fkwdxx_2 = mInfo.fkwdxx_2;
                            saveInfo.fkwdsx_2 = mInfo.fkwdsx_2;

                            saveInfo.fkzc_3 = mInfo.fkzc_3;
                            saveInfo.fkwdxx_3 = mInfo.fkwdxx_3;
                            saveInfo.fkwdsx_3 = mInfo.fkwdsx_3;

                            saveInfo.fkzc_4 = mInfo.fkzc_4;
                            saveInfo.fkwdxx_4 = mInfo.fkwdxx_4;
                            saveInfo.fkwdsx_4 = mInfo.fkwdsx_4;

                            saveInfo.fjcssx_1 = mInfo.fjcssx_1;
                            saveInfo.fjcsxx_1 = mInfo.fjcsxx_1;
                            saveInfo.fjkqsc_1 = mInfo.fjkqsc_1;

                            saveInfo.fjcssx_2 = mInfo.fjcssx_2;
                            saveInfo.fjcsxx_2 = mInfo.fjcsxx_2;
                            saveInfo.fjkqsc_2 = mInfo.fjkqsc_2;

                            saveInfo.jlkcs_1 = mInfo.jlkcs_1;
                            saveInfo.jlgcs_1 = mInfo.jlgcs_1;
                            saveInfo.jlzxc_1 = mInfo.jlzxc_1;

                            saveInfo.jlkcs_2 = mInfo.jlkcs_2;
                            saveInfo.jlgcs_2 = mInfo.jlgcs_2;
                            saveInfo.jlzxc_2 = mInfo.jlzxc_2;

                            saveInfo.sfjys = mInfo.sfjys;
                            saveInfo.xfjys = mInfo.xfjys;
                            //可修改项目
                            saveInfo.dgcsxx = dgkq;
                            saveInfo.dgcssx = dggb;
                            saveInfo.dgkqsc = dgyxsc;
                            //锁项目
                            saveInfo.fk1z = mInfo.fk1z;
                            saveInfo.fk2z = mInfo.fk2z;
                            saveInfo.fk3z = mInfo.fk3z;
                            saveInfo.fk4z = mInfo.fk4z;
                            saveInfo.fj1z = mInfo.fj1z;
                            saveInfo.fj2z = mInfo.fj2z;
                            saveInfo.jlj1z = mInfo.jlj1z;
                            saveInfo.jlj2z = mInfo.jlj2z;
                            // Takes the switch state shown on screen from the tag, not mInfo.dgz,
                            // so the user's toggle is what gets submitted.
                            saveInfo.dgz = (boolean) mDgzimg.getTag();
                            // Dismissed by OnDeviceCtrl_1_16_ParameterEvent, which on success
                            // shows it again for the result query.
                            mProgressView.show("正在提交参数设置...");
                            new DeviceCtrl_1_16_ParameterObservable(mTermId, saveInfo)
                                    .getObservable()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new OnDeviceCtrl_1_16_ParameterEvent());
                        }
                    }
                }, null).show();
            }
        }
    }

    /**
     * 切换开关图片状态，并将状态保存到 tag 中
     */
    @SuppressWarnings("all")
    protected void toggleSwitch(ImageView img, boolean flag) {
        // The image and the tag are always written together, and the tag is the only place the
        // switch state is stored.
        img.setImageResource(flag ? R.drawable.switch_on : R.drawable.switch_off);
        img.setTag(flag);
    }

    /**
     * 设备参数设置查询事件处理
     */
    private class OnDeviceCtrl_1_16_AskParameterEvent extends Subscriber<DeviceCtrl_1_16_AskParameterEvent> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Only the spinner and a toast; the view stays open so the user can retry.
            mProgressView.dismiss();
            Toasty.error(mContext, "查询指令结果失败").show();
        }

        @Override
        public void onNext(DeviceCtrl_1_16_AskParameterEvent event) {
            mProgressView.dismiss();
            // A false result from eventBaseDeal closes the whole view, not just the spinner.
            if (!eventBaseDeal(event)) {
                dismiss();
                return;
            }
            // Ends the submit chain by showing the returned data as the message; the button's
            // listener does nothing else.
            DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.data, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }
    }

    /**
     * 设备参数设置事件处理
     */
    private class OnDeviceCtrl_1_16_ParameterEvent extends Subscriber<DeviceCtrl_1_16_ParameterEvent> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // A failed post leaves the form as it is, so the user can submit again.
            mProgressView.dismiss();
            Toasty.error(mContext, "提交参数设置失败").show();
        }

        @Override
        public void onNext(DeviceCtrl_1_16_ParameterEvent event) {
            mProgressView.dismiss();
            if (!eventBaseDeal(event)) {
                dismiss();
                return;
            }
            // On a rejected submit the server message is shown, and confirming it closes this view
            // too.
            if (!event.apiResult.success()) {
                DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.msg, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DeviceCtrl_1_16_dgcs_ParameterView.this.dismiss();
                    }
                }).show();
            } else {
                // Second step of submit: on success the spinner is shown again and the command
                // result is queried for the termId carried by the event.
                mProgressView.show("正在查询指令结果...");
                new DeviceCtrl_1_16_AskParameterObservable(event.termId)
                        .getObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OnDeviceCtrl_1_16_AskParameterEvent());
            }
        }
    }

    /**
     * 获取设备详细信息事件处理
     */
    private class OnGetDeviceStat_1_16_InfoEvent extends Subscriber<GetDeviceStat_1_16_InfoEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "获取设备信息失败").show();
        }

        @Override
        public void onNext(GetDeviceStat_1_16_InfoEvent event) {
            mProgressView.dismiss();
            // A failed base check closes the view, so the form is never shown with stale or empty
            // data.
            if (!eventBaseDeal(event)) {
                dismiss();
                return;
            }
            // mInfo is replaced even when deserialization yields null; a later submit then stops
            // at the "not loaded" check.
            mInfo = SerializerUtils.jsonDeserialize(event.apiResult.data, DeviceStat_1_16_Info.class);
            if (mInfo != null) {
                mDgkqsd.setText(mInfo.dgcsxx);
                // Both unit labels show the same field, dgcsdw.
                mDgkqdw.setText(mInfo.dgcsdw);
                mDggbsd.setText(mInfo.dgcssx);
                mDggbdw.setText(mInfo.dgcsdw);
                mDgyxsc.setText(mInfo.dgkqsc);
                // Also sets the tag for the first time, which enables the switch click and the dgz
                // read in submit.
                toggleSwitch(mDgzimg, mInfo.dgz);
            }
        }
    }
}
