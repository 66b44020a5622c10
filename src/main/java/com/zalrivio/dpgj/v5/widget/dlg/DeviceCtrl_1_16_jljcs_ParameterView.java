/*
 * Shows one terminal's parameters in a view, loads them from the server and submits edited values
 * back. show and the refresh button fetch a DeviceStat_1_16_Info on an IO thread, and
 * OnGetDeviceStat_1_16_InfoEvent stores it in mInfo and fills the fields. Submit copies mInfo,
 * overwrites the edited values and both switch tags, and sends the copy. On success
 * OnDeviceCtrl_1_16_ParameterEvent chains a result query, and OnDeviceCtrl_1_16_AskParameterEvent
 * shows that result in a dialog. mInfo and the image tags are the state shared between loading and
 * submit, so a load must succeed before submit can send anything.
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
import com.joanzapata.iconify.widget.IconTextView;
import com.ta.utdid2.android.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("DefaultLocale")
public class DeviceCtrl_1_16_jljcs_ParameterView extends SmartView {
    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;
    @BindView(R.id.textview_right)
    protected IconTextView mRefresh;

    /**
     * First group of controls, filled from the _1 fields of the loaded record; both unit labels in
     * the group show jlcsdw_1. The second group below mirrors it with the _2 fields.
     */
    @BindView(R.id.imageview_jljz1)
    protected ImageView mJljz1;
    @BindView(R.id.edittext_jlkqsj1)
    protected EditText mJlkqsj1;
    @BindView(R.id.textview_jlkqdw1)
    protected TextView mJlkqdw1;
    @BindView(R.id.edittext_jlgbsj1)
    protected EditText mJlgbsj1;
    @BindView(R.id.textview_jlgbdw1)
    protected TextView mJlgbdw1;
    @BindView(R.id.edittext_jlzxc1)
    protected EditText mJlzxc1;

    @BindView(R.id.imageview_jljz2)
    protected ImageView mJljz2;
    @BindView(R.id.edittext_jlkqsj2)
    protected EditText mJlkqsj2;
    @BindView(R.id.textview_jlkqdw2)
    protected TextView mJlkqdw2;
    @BindView(R.id.edittext_jlgbsj2)
    protected EditText mJlgbsj2;
    @BindView(R.id.textview_jlgbdw2)
    protected TextView mJlgbdw2;
    @BindView(R.id.edittext_jlzxc2)
    protected EditText mJlzxc2;

    /**
     * Two values with no group suffix, loaded from and sent as sfjys and xfjys.
     */
    @BindView(R.id.edittext_jlsfjys)
    protected EditText mJlsfjys;
    @BindView(R.id.edittext_jlxfjys)
    protected EditText mJlxfjys;

    @BindView(R.id.button_submit)
    protected BootstrapButton mSubmit;

    /**
     * Terminal id passed to the load and submit requests; the query after submit uses the termId
     * carried by the submit event instead.
     */
    protected String mTermId;
    protected ProgressView mProgressView;

    /**
     * Last record deserialized by a load, or null before any load or after one that deserialized
     * to null. Submit uses it as the base for every field the form does not edit.
     */
    private DeviceStat_1_16_Info mInfo;

    public DeviceCtrl_1_16_jljcs_ParameterView(Context context, String termId) {
        super(context, R.layout.view_device_ctrl_1_16_jljcs_parameter);
        mTermId = termId;
    }

    @Override
    public void show() {
        // mProgressView is created in initView, so this relies on initView having run before show.
        super.show();

        mProgressView.show("正在获取设备信息...");

        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // because the subscriber writes to views.
        new GetDeviceStat_1_16_InfoObservable(mTermId)
                .getObservable()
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

    @OnClick({R.id.textview_back, R.id.imageview_jljz1, R.id.imageview_jljz2, R.id.textview_right, R.id.button_submit})
    public void onClickForm(View v) {
        // Taps that ClickUtils reports as a fast double click are dropped, for every bound view.
        if (!ClickUtils.isFastDoubleClick()) {
            int id = v.getId();
            if (R.id.textview_back == id) {
                dismiss();
            } else if (R.id.imageview_jljz1 == id) {
                // The switch state lives in the view tag as a Boolean, set by toggleSwitch. Taps
                // before a load has set the tag are ignored, because the tag is unboxed here.
                if (mJljz1.getTag() != null) {
                    boolean isOpen = (boolean) mJljz1.getTag();
                    toggleSwitch(mJljz1, !isOpen);
                }
            } else if (R.id.imageview_jljz2 == id) {
                // Same tag guard as the first switch.
                if (mJljz2.getTag() != null) {
                    boolean isOpen = (boolean) mJljz2.getTag();
                    toggleSwitch(mJljz2, !isOpen);
                }
            } else if (R.id.textview_right == id) {
                // Repeats the load from show; a new result replaces mInfo and overwrites any
                // unsaved edits in the fields.
                mProgressView.show("正在获取设备信息...");

                new GetDeviceStat_1_16_InfoObservable(mTermId)
                        .getObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OnGetDeviceStat_1_16_InfoEvent());
            } else if (R.id.button_submit == id) {
                // Values are read when Submit is tapped, not when the dialog is confirmed. Colons
                // are stripped from the four time fields, which undoes timeFormat: "08:30" becomes
                // "0830".
                final String jlkq1 = mJlkqsj1.getText().toString().trim().replace(":", "");
                final String jlgb1 = mJlgbsj1.getText().toString().trim().replace(":", "");
                // The third value of each group and the two ungrouped values are only trimmed,
                // never colon-stripped.
                final String jlzxc1 = mJlzxc1.getText().toString().trim();
                final String jlkq2 = mJlkqsj2.getText().toString().trim().replace(":", "");
                final String jlgb2 = mJlgbsj2.getText().toString().trim().replace(":", "");
                final String jlzxc2 = mJlzxc2.getText().toString().trim();
                final String jlsfjys = mJlsfjys.getText().toString().trim();
                final String jlxfjys = mJlxfjys.getText().toString().trim();

                // Nothing is sent until the user confirms; null is passed as the cancel listener.
                DialogFactory.createGenericDialog(
                        mContext,
                        "确认",
                        "确认要提交操作吗？",
                        "确认",
                        "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The guest check comes first, so a guest is warned even when no
                                // record has been loaded.
                                if (AppApplication.getIsGuest()) {
                                    Toasty.warning(mContext, "游客不能操作该功能").show();
                                } else if (mInfo == null) {
                                    Toasty.warning(mContext, "请先获取设备信息").show();
                                } else {
                                    // A new record is built and mInfo itself is not changed, so
                                    // mInfo keeps the loaded values if the request fails. Fields
                                    // the form does not show are copied unchanged from mInfo.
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
                                    info.fjcssx_1 = mInfo.fjcssx_1;
                                    info.fjcsxx_1 = mInfo.fjcsxx_1;
                                    info.fjkqsc_1 = mInfo.fjkqsc_1;
                                    info.fjcssx_2 = mInfo.fjcssx_2;
                                    info.fjcsxx_2 = mInfo.fjcsxx_2;
                                    info.fjkqsc_2 = mInfo.fjkqsc_2;
                                    // The eight edited values replace the loaded ones; the jlcslx
                                    // and jlcsdw fields are not copied into the new record.
                                    info.jlkcs_1 = jlkq1;
                                    info.jlgcs_1 = jlgb1;
                                    info.jlzxc_1 = jlzxc1;
                                    info.jlkcs_2 = jlkq2;
                                    info.jlgcs_2 = jlgb2;
                                    info.jlzxc_2 = jlzxc2;
                                    info.sfjys = jlsfjys;
                                    info.xfjys = jlxfjys;
                                    info.dgcsxx = mInfo.dgcsxx;
                                    info.dgcssx = mInfo.dgcssx;
                                    info.dgkqsc = mInfo.dgkqsc;
                                    info.fk1z = mInfo.fk1z;
                                    info.fk2z = mInfo.fk2z;
                                    info.fk3z = mInfo.fk3z;
                                    info.fk4z = mInfo.fk4z;
                                    info.fj1z = mInfo.fj1z;
                                    info.fj2z = mInfo.fj2z;
                                    // These casts are reached only when mInfo is non-null, and a
                                    // load that sets mInfo to a non-null record goes on to set
                                    // both tags through toggleSwitch.
                                    info.jlj1z = (boolean) mJljz1.getTag();
                                    info.jlj2z = (boolean) mJljz2.getTag();
                                    info.dgz = mInfo.dgz;

                                    // OnDeviceCtrl_1_16_ParameterEvent hides this progress in
                                    // onNext or onError.
                                    mProgressView.show("正在提交参数设置...");

                                    new DeviceCtrl_1_16_ParameterObservable(mTermId, info)
                                            .getObservable()
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new OnDeviceCtrl_1_16_ParameterEvent());
                                }

                            }
                        },
                        null).show();
            }
        }
    }


    /**
     * Handles the load result: it hides the progress, closes the view when eventBaseDeal returns
     * false, and otherwise stores and displays the record.
     */
    private class OnGetDeviceStat_1_16_InfoEvent extends Subscriber<GetDeviceStat_1_16_InfoEvent> {
        /**
         * Left empty, as in the other subscribers, because each one hides the progress in onNext
         * or onError.
         */
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // On failure the view stays open and mInfo keeps its previous value, so a record from
            // an earlier load can still be submitted.
            mProgressView.dismiss();
            Toasty.error(mContext, "获取设备信息失败").show();
        }

        @Override
        public void onNext(GetDeviceStat_1_16_InfoEvent event) {
            mProgressView.dismiss();
            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                // Replaces mInfo even when deserialization yields null. The fields then keep their
                // old text, and submit is blocked until a later load succeeds.
                mInfo = SerializerUtils.jsonDeserialize(event.apiResult.data, DeviceStat_1_16_Info.class);

                if (mInfo != null) {
                    // When jlcslx_1 is "7", both raw values get a colon through timeFormat, so
                    // "0830" shows as "08:30"; otherwise they are shown as received.
                    if (mInfo.jlcslx_1.equals("7")) {
                        mJlkqsj1.setText(timeFormat(mInfo.jlkcs_1));
                        mJlgbsj1.setText(timeFormat(mInfo.jlgcs_1));
                    } else {
                        mJlkqsj1.setText(mInfo.jlkcs_1);
                        mJlgbsj1.setText(mInfo.jlgcs_1);
                    }
                    mJlkqdw1.setText(mInfo.jlcsdw_1);
                    mJlgbdw1.setText(mInfo.jlcsdw_1);
                    mJlzxc1.setText(mInfo.jlzxc_1);

                    // The second group follows the same rule, using its own type field jlcslx_2.
                    if (mInfo.jlcslx_2.equals("7")) {
                        mJlkqsj2.setText(timeFormat(mInfo.jlkcs_2));
                        mJlgbsj2.setText(timeFormat(mInfo.jlgcs_2));
                    } else {
                        mJlkqsj2.setText(mInfo.jlkcs_2);
                        mJlgbsj2.setText(mInfo.jlgcs_2);
                    }
                    mJlkqdw2.setText(mInfo.jlcsdw_2);
                    mJlgbdw2.setText(mInfo.jlcsdw_2);
                    mJlzxc2.setText(mInfo.jlzxc_2);

                    mJlsfjys.setText(mInfo.sfjys);
                    mJlxfjys.setText(mInfo.xfjys);

                    // Setting the switches last gives both image tags a Boolean, which the click
                    // handler and submit then read.
                    toggleSwitch(mJljz1, mInfo.jlj1z);
                    toggleSwitch(mJljz2, mInfo.jlj2z);
                }
            }
        }
    }

    /**
     * Handles the submit result: on success it chains a query for the command result, otherwise it
     * shows the server message.
     */
    private class OnDeviceCtrl_1_16_ParameterEvent extends Subscriber<DeviceCtrl_1_16_ParameterEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "提交参数设置失败").show();
        }

        @Override
        public void onNext(DeviceCtrl_1_16_ParameterEvent event) {
            mProgressView.dismiss();
            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                if (event.apiResult.success()) {
                    mProgressView.show("正在查询指令结果...");

                    // The query uses the terminal id carried back on the event, not mTermId.
                    new DeviceCtrl_1_16_AskParameterObservable(event.termId)
                            .getObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OnDeviceCtrl_1_16_AskParameterEvent());
                } else {
                    // Confirming this message closes the whole view.
                    DialogFactory.createGenericDialog(
                            mContext,
                            "提示",
                            event.apiResult.msg,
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
     * Shows the query result text from apiResult.data; unlike the failure message after submit,
     * confirming it leaves the view open.
     */
    private class OnDeviceCtrl_1_16_AskParameterEvent extends Subscriber<DeviceCtrl_1_16_AskParameterEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "查询指令结果失败").show();
        }

        @Override
        public void onNext(DeviceCtrl_1_16_AskParameterEvent event) {
            mProgressView.dismiss();
            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                DialogFactory.createGenericDialog(
                        mContext,
                        "提示",
                        event.apiResult.data,
                        "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
            }
        }
    }

    /**
     * Inserts a colon after the first two characters, so "1230" becomes "12:30"; null or empty
     * input is returned unchanged.
     */
    private String timeFormat(String time) {
        if (!StringUtils.isEmpty(time)) {
            StringBuffer s = new StringBuffer(time);
            s.insert(2, ":");

            time = s.toString();
        }

        return time;
    }

    /**
     * Keeps the image and the Boolean tag in step, and leaves the image enabled so it can be
     * tapped either way. The tag is the only record of the switch state that the click handler
     * and submit read.
     */
    protected void toggleSwitch(ImageView img, boolean open) {
        img.setImageResource(open ? R.drawable.switch_on : R.drawable.switch_off);
        img.setTag(open);
        img.setEnabled(true);
    }

}
