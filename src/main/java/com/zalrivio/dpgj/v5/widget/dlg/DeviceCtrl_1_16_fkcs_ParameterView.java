/*
 * Edits the vent settings of the one device terminal given by mTermId. Opening the view fetches
 * the device's current status on an IO thread, then on the main thread deserializes it into mInfo
 * and fills the text boxes and four switch images. Each switch image keeps its on/off state as a
 * Boolean tag set through toggleSwitch, and tapping one flips it locally without contacting the
 * device. Submit validates the boxes, asks for confirmation and sends a new DeviceStat_1_16_Info
 * that merges the form values with the other settings copied from mInfo. A successful send starts
 * a second request for the command result, whose data text is then shown in a dialog.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
 * 单独设置风口参数视图
 */
@SuppressLint("DefaultLocale")
public class DeviceCtrl_1_16_fkcs_ParameterView extends SmartView {

    /**
     * Created in initView and shared by show, refresh, submit and all three subscribers. Each
     * request shows it, and the matching onNext dismisses it first thing.
     */
    protected ProgressView mProgressView;

    /**
     * Terminal id passed to the constructor and sent with both the status fetch and the parameter
     * submit. The result query uses the termId carried by the submit event instead.
     */
    protected String mTermId;
    /**
     * Last status deserialized in OnGetDeviceStat_1_16_InfoEvent.onNext. It is null until a load
     * succeeds. A later load that deserializes to null resets it to null but leaves the old values
     * in the form, and submit then refuses with the fetch-first message.
     */
    private DeviceStat_1_16_Info mInfo;

    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.edittext_fz)
    protected EditText mFz;
    @BindView(R.id.edittext_bc)
    protected EditText mBc;
    @BindView(R.id.edittext_dl)
    protected EditText mDl;
    @BindView(R.id.edittext_jcsc)
    protected EditText mJcsc;
    @BindView(R.id.textview_right)
    protected IconTextView mRefresh;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;

    /**
     * Vent 1 boxes: the length, then the two temperatures. Vents 2 to 4 repeat the same three
     * boxes.
     */
    @BindView(R.id.edittext_fkzc1)
    protected EditText mFkzc1;
    @BindView(R.id.edittext_fkgbwd1)
    protected EditText mFkgbwd1;
    @BindView(R.id.edittext_fkkqwd1)
    protected EditText mFkkqwd1;


    @BindView(R.id.edittext_fkzc2)
    protected EditText mFkzc2;
    @BindView(R.id.edittext_fkgbwd2)
    protected EditText mFkgbwd2;
    @BindView(R.id.edittext_fkkqwd2)
    protected EditText mFkkqwd2;


    @BindView(R.id.edittext_fkzc3)
    protected EditText mFkzc3;
    @BindView(R.id.edittext_fkgbwd3)
    protected EditText mFkgbwd3;
    @BindView(R.id.edittext_fkkqwd3)
    protected EditText mFkkqwd3;


    @BindView(R.id.edittext_fkzc4)
    protected EditText mFkzc4;
    @BindView(R.id.edittext_fkgbwd4)
    protected EditText mFkgbwd4;
    @BindView(R.id.edittext_fkkqwd4)
    protected EditText mFkkqwd4;

    /**
     * Switch images for vents 1 to 4. Their tags carry the Boolean state that toggleSwitch writes
     * and that submit reads back as boolean.
     */
    @BindView(R.id.imageview_fk1zd)
    protected ImageView mFkzdimg1;
    @BindView(R.id.imageview_fk2zd)
    protected ImageView mFkzdimg2;
    @BindView(R.id.imageview_fk3zd)
    protected ImageView mFkzdimg3;
    @BindView(R.id.imageview_fk4zd)
    protected ImageView mFkzdimg4;

    @BindView(R.id.button_submit)
    protected BootstrapButton mSubmit;

    /**
     * Only stores the terminal id. Loading starts in show, not here.
     */
    public DeviceCtrl_1_16_fkcs_ParameterView(Context ctx, String termId) {
        super(ctx, R.layout.view_device_ctrl_1_16_fkcs_parameter);
        mTermId = termId;
    }

    /**
     * Opens the view first, then shows progress and starts the status fetch; the response fills
     * the form in OnGetDeviceStat_1_16_InfoEvent. Each call starts a new fetch with a new
     * subscriber.
     */
    @Override
    public void show() {
        super.show();
        mProgressView.show("正在获取设备信息...");
        new GetDeviceStat_1_16_InfoObservable(mTermId).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetDeviceStat_1_16_InfoEvent());
    }

    /**
     * Uses the bound title and refresh views. mProgressView is created here, so show, refresh and
     * the subscribers all depend on initView having run first.
     */
    @Override
    protected void initView() {
        mProgressView = new ProgressView(mContext);
        mTitle.setText("风口参数设置");
        mRefresh.setText("刷新");
    }

    @OnClick({
            R.id.textview_back,
            R.id.button_submit,
            R.id.imageview_fk1zd,
            R.id.imageview_fk2zd,
            R.id.imageview_fk3zd,
            R.id.imageview_fk4zd,
            R.id.textview_right
    })
    public void onClickForm(View view) {
        // Clicks that ClickUtils.isFastDoubleClick reports are dropped for every button handled
        // here, back included.
        if (ClickUtils.isFastDoubleClick())
            return;

        int id = view.getId();

        // Back only dismisses the view, and nothing typed is sent.
        if (R.id.textview_back == id) {

            dismiss();

        } else if (R.id.imageview_fk1zd == id) {

            //本地修改开关图标
            boolean isOpen = Boolean.TRUE.equals(mFkzdimg1.getTag());
            // The tag holds a Boolean that only toggleSwitch sets. Before the load in onNext has
            // run, the tag is still unset and reads as off.
            toggleSwitch(mFkzdimg1, !isOpen);
        } else if (R.id.imageview_fk2zd == id) {

            //本地修改开关图标
            boolean isOpen = Boolean.TRUE.equals(mFkzdimg2.getTag());
            toggleSwitch(mFkzdimg2, !isOpen);
        } else if (R.id.imageview_fk3zd == id) {

            //本地修改开关图标
            boolean isOpen = Boolean.TRUE.equals(mFkzdimg3.getTag());
            toggleSwitch(mFkzdimg3, !isOpen);
        } else if (R.id.imageview_fk4zd == id) {

            //本地修改开关图标
            boolean isOpen = Boolean.TRUE.equals(mFkzdimg4.getTag());
            toggleSwitch(mFkzdimg4, !isOpen);
        } else if (R.id.textview_right == id) {

            // Refresh repeats the fetch from show without reopening the view. When the response
            // deserializes to a non-null value, it overwrites every box and switch with the device
            // values and discards local edits.
            mProgressView.show("正在获取设备信息...");
            new GetDeviceStat_1_16_InfoObservable(mTermId).getObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OnGetDeviceStat_1_16_InfoEvent());

        } else if (R.id.button_submit == id) {

            // The values are captured as final locals now, so edits made while the confirm dialog
            // is open are not sent. The switch tags and mInfo, by contrast, are read when Confirm
            // is pressed.
            final String fz = mFz.getText().toString().trim();
            final String bc = mBc.getText().toString().trim();
            final String dl = mDl.getText().toString().trim();
            final String jcsc = mJcsc.getText().toString().trim();

            final String fkzc1 = mFkzc1.getText().toString().trim();
            final String fkgbwd1 = mFkgbwd1.getText().toString().trim();
            final String fkkqwd1 = mFkkqwd1.getText().toString().trim();

            final String fkzc2 = mFkzc2.getText().toString().trim();
            final String fkgbwd2 = mFkgbwd2.getText().toString().trim();
            final String fkkqwd2 = mFkkqwd2.getText().toString().trim();

            final String fkzc3 = mFkzc3.getText().toString().trim();
            final String fkgbwd3 = mFkgbwd3.getText().toString().trim();
            final String fkkqwd3 = mFkkqwd3.getText().toString().trim();

            final String fkzc4 = mFkzc4.getText().toString().trim();
            final String fkgbwd4 = mFkgbwd4.getText().toString().trim();
            final String fkkqwd4 = mFkkqwd4.getText().toString().trim();

            // The checks run in a fixed else-if order and stop at the first failure, so each press
            // shows at most one error toast. In each check TextUtils.isNumber comes first, and the
            // && short-circuits so parsing runs only on text it accepts. Bounds are inclusive: a
            // step of 99 passes and 100 fails, and a vent length of 29 passes and 30 fails.
            boolean checkSuccess = true;

            if (!(TextUtils.isNumber(bc) && Integer.parseInt(bc) <= 99 && Integer.parseInt(bc) >= 0)) {
                checkSuccess = false;
                Toasty.error(mContext, "步长只允许输入数字，范围[0,99]").show();
            } else if (!(TextUtils.isNumber(dl) && !(Double.parseDouble(dl) > 4.9) && Double.parseDouble(dl) >= 0)) {
                // dl is the only box parsed as a double, with an upper bound written as not
                // greater than 4.9. For example, 4.9 and 0 pass, while 4.95 fails.
                checkSuccess = false;
                Toasty.error(mContext, "电流只允许输入数字，范围[0,4.9]").show();
            } else if (!(TextUtils.isNumber(jcsc) && Integer.parseInt(jcsc) <= 99 && Integer.parseInt(jcsc) >= 0)) {
                checkSuccess = false;
                Toasty.error(mContext, "检测时长只允许输入数字，范围[0,99]").show();
            } else if (!(TextUtils.isNumber(fkzc1) && Integer.parseInt(fkzc1) <= 29 && Integer.parseInt(fkzc1) >= 0)) {
                checkSuccess = false;
                Toasty.error(mContext, "风口1总长只允许输入数字，范围[0,29]").show();
            } else if (!(TextUtils.isNumber(fkgbwd1) && Integer.parseInt(fkgbwd1) <= 59 && Integer.parseInt(fkgbwd1) >= 0)) {
                checkSuccess = false;
                Toasty.error(mContext, "风口1关闭温度只允许输入数字，范围[0,59]").show();
            } else if (!(TextUtils.isNumber(fkkqwd1) && Integer.parseInt(fkkqwd1) <= 59 && Integer.parseInt(fkkqwd1) >= 0)) {
                checkSuccess = false;
                Toasty.error(mContext, "风口1开启温度只允许输入数字，范围[0,59]").show();
            } else if (!(TextUtils.isNumber(fkzc2) && Integer.parseInt(fkzc2) <= 29 && Integer.parseInt(fkzc2) >= 0)) {
                checkSuccess = false;
                Toasty.error(mContext, "风口2总长只允许输入数字，范围[0,29]").show();
            } else if (!(TextUtils.isNumber(fkgbwd2) && Integer.parseInt(fkgbwd2) <= 59 && Integer.parseInt(fkgbwd2) >= 0)) {
                checkSuccess = false;
                Toasty.error(mContext, "风口2关闭温度只允许输入数字，范围[0,59]").show();
            } else if (!(TextUtils.isNumber(fkkqwd2) && Integer.parseInt(fkkqwd2) <= 59 && Integer.parseInt(fkkqwd2) >= 0)) {
                checkSuccess = false;
                Toasty.error(mContext, "风口2开启温度只允许输入数字，范围[0,59]").show();
            } else if (!(TextUtils.isNumber(fkzc3) && Integer.parseInt(fkzc3) <= 29 && Integer.parseInt(fkzc3) >= 0)) {
                checkSuccess = false;
                Toasty.error(mContext, "风口3总长只允许输入数字，范围[0,29]").show();
            } else if (!(TextUtils.isNumber(fkgbwd3) && Integer.parseInt(fkgbwd3) <= 59 && Integer.parseInt(fkgbwd3) >= 0)) {
                checkSuccess = false;
                Toasty.error(mContext, "风口3关闭温度只允许输入数字，范围[0,59]").show();
            } else if (!(TextUtils.isNumber(fkkqwd3) && Integer.parseInt(fkkqwd3) <= 59 && Integer.parseInt(fkkqwd3) >= 0)) {
                checkSuccess = false;
                Toasty.error(mContext, "风口3开启温度只允许输入数字，范围[0,59]").show();
            } else if (!(TextUtils.isNumber(fkzc4) && Integer.parseInt(fkzc4) <= 29 && Integer.parseInt(fkzc4) >= 0)) {
                checkSuccess = false;
                Toasty.error(mContext, "风口4总长只允许输入数字，范围[0,29]").show();
            } else if (!(TextUtils.isNumber(fkgbwd4) && Integer.parseInt(fkgbwd4) <= 59 && Integer.parseInt(fkgbwd4) >= 0)) {
                checkSuccess = false;
                Toasty.error(mContext, "风口4关闭温度只允许输入数字，范围[0,59]").show();
            } else if (!(TextUtils.isNumber(fkkqwd4) && Integer.parseInt(fkkqwd4) <= 59 && Integer.parseInt(fkkqwd4) >= 0)) {
                checkSuccess = false;
                Toasty.error(mContext, "风口4开启温度只允许输入数字，范围[0,59]").show();
            } else if (!(TextUtils.isNumber(fz))) {
                // The group number is checked last, and only for being numeric, with no range.
                checkSuccess = false;
                Toasty.error(mContext, "分组号只允许输入数字").show();
            }

            if (!checkSuccess)
                return;

            // Field errors are reported before this loaded-info check. A form filled in by hand
            // therefore still stops here until a fetch has produced mInfo.
            if (mInfo == null) {
                Toasty.error(mContext, "请先获取设备信息").show();
                return;
            }

            // Cancel has no listener, so cancelling sends nothing. The payload is built only
            // inside the Confirm callback.
            DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？",
                    "确认", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Guest sessions are stopped here, after validation and confirmation,
                            // with a warning and no request.
                            if (AppApplication.getIsGuest()) {
                                Toasty.warning(mContext, "游客不能操作该功能").show();
                            } else {
                                // A new object is filled rather than editing mInfo, so the loaded
                                // status keeps its fetched values until the next load.
                                DeviceStat_1_16_Info info = new DeviceStat_1_16_Info();

                                // dl is stored in fkdjbh. The load path reads fkdjbh back into the
                                // same box, so the two sides stay paired.
                                info.fzh = fz;
                                info.fkbc = bc;
                                info.fkdjbh = dl;
                                info.jcsc = jcsc;

                                // For each vent, the fkgbwd box goes to fkwdxx_n and the fkkqwd
                                // box goes to fkwdsx_n, the same pairing onNext uses when loading.
                                // Changing one side alone would swap the two temperatures on a
                                // round trip.
                                info.fkzc_1 = fkzc1;
                                info.fkwdxx_1 = fkgbwd1;
                                info.fkwdsx_1 = fkkqwd1;

                                info.fkzc_2 = fkzc2;
                                info.fkwdxx_2 = fkgbwd2;
                                info.fkwdsx_2 = fkkqwd2;

                                info.fkzc_3 = fkzc3;
                                info.fkwdxx_3 = fkgbwd3;
                                info.fkwdsx_3 = fkkqwd3;

                                info.fkzc_4 = fkzc4;
                                info.fkwdxx_4 = fkgbwd4;
                                info.fkwdsx_4 = fkkqwd4;

                                // Each setting not on this form is copied from mInfo. The
                                // submitted object then carries the loaded values for those
                                // settings rather than whatever a new DeviceStat_1_16_Info holds
                                // by default.
                                info.fjcssx_1 = mInfo.fjcssx_1;
                                info.fjcsxx_1 = mInfo.fjcsxx_1;
                                info.fjkqsc_1 = mInfo.fjkqsc_1;
                                info.fjcssx_2 = mInfo.fjcssx_2;
                                info.fjcsxx_2 = mInfo.fjcsxx_2;
                                info.fjkqsc_2 = mInfo.fjkqsc_2;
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

                                // The casts unbox the Boolean tags. mInfo being non-null here
                                // means a load has already set all four tags through toggleSwitch.
                                info.fk1z = (boolean) mFkzdimg1.getTag();
                                info.fk2z = (boolean) mFkzdimg2.getTag();
                                info.fk3z = (boolean) mFkzdimg3.getTag();
                                info.fk4z = (boolean) mFkzdimg4.getTag();

                                // The switch states of the other units also come from mInfo,
                                // because this form only toggles the four vent switches.
                                info.fj1z = mInfo.fj1z;
                                info.fj2z = mInfo.fj2z;
                                info.jlj1z = mInfo.jlj1z;
                                info.jlj2z = mInfo.jlj2z;
                                info.dgz = mInfo.dgz;

                                mProgressView.show("正在提交参数设置...");
                                // The send runs on an IO thread, and
                                // OnDeviceCtrl_1_16_ParameterEvent handles the reply on the main
                                // thread.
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
     * Keeps image and tag in step: the drawable shows the state and the tag stores it as a
     * Boolean, which is where the click handlers and submit read it from. For example,
     * toggleSwitch(img, true) shows switch_on and sets the tag to TRUE.
     */
    protected void toggleSwitch(ImageView img, boolean open) {
        img.setImageResource(open ? R.drawable.switch_on : R.drawable.switch_off);
        img.setTag(open);
    }

    //region Observer

    private class OnGetDeviceStat_1_16_InfoEvent extends Subscriber<GetDeviceStat_1_16_InfoEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        /**
         * Progress is dismissed first so it is gone after a reply, whatever the outcome. When
         * eventBaseDeal returns false, the whole view closes. Otherwise the response data is
         * parsed as JSON into mInfo and pushed into the boxes and switches.
         */
        @Override
        public void onNext(GetDeviceStat_1_16_InfoEvent event) {

            mProgressView.dismiss();

            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                mInfo = SerializerUtils.jsonDeserialize(event.apiResult.data, DeviceStat_1_16_Info.class);
                if (mInfo != null) {
                    mFz.setText(mInfo.fzh);
                    mBc.setText(mInfo.fkbc);
                    mDl.setText(mInfo.fkdjbh);
                    mJcsc.setText(mInfo.jcsc);

                    mFkzc1.setText(mInfo.fkzc_1);
                    mFkgbwd1.setText(mInfo.fkwdxx_1);
                    mFkkqwd1.setText(mInfo.fkwdsx_1);

                    mFkzc2.setText(mInfo.fkzc_2);
                    mFkgbwd2.setText(mInfo.fkwdxx_2);
                    mFkkqwd2.setText(mInfo.fkwdsx_2);

                    mFkzc3.setText(mInfo.fkzc_3);
                    mFkgbwd3.setText(mInfo.fkwdxx_3);
                    mFkkqwd3.setText(mInfo.fkwdsx_3);

                    mFkzc4.setText(mInfo.fkzc_4);
                    mFkgbwd4.setText(mInfo.fkwdxx_4);
                    mFkkqwd4.setText(mInfo.fkwdsx_4);

                    // Setting the switches through toggleSwitch also sets the tags that the click
                    // handlers and the submit cast to boolean.
                    toggleSwitch(mFkzdimg1, mInfo.fk1z);
                    toggleSwitch(mFkzdimg2, mInfo.fk2z);
                    toggleSwitch(mFkzdimg3, mInfo.fk3z);
                    toggleSwitch(mFkzdimg4, mInfo.fk4z);
                }
            }
        }
    }

    /**
     * Handles the reply to the parameter submit. On success it starts a follow-up query for the
     * command result, using the terminal id from the event. On failure it shows the server message
     * and closes the view once OK is pressed.
     */
    private class OnDeviceCtrl_1_16_ParameterEvent extends Subscriber<DeviceCtrl_1_16_ParameterEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(DeviceCtrl_1_16_ParameterEvent event) {

            mProgressView.dismiss();

            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                if (event.apiResult.success()) {

                    //设置成功，查询指令结果
                    mProgressView.show("正在查询指令结果...");

                    new DeviceCtrl_1_16_AskParameterObservable(event.termId).getObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OnDeviceCtrl_1_16_AskParameterEvent());

                } else {

                    DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.msg, "确定",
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
     * Last step of a submit: shows the result query's data text in a dialog whose OK listener does
     * nothing, so the view stays open for further edits. When eventBaseDeal returns false, the
     * view closes instead.
     */
    private class OnDeviceCtrl_1_16_AskParameterEvent extends Subscriber<DeviceCtrl_1_16_AskParameterEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(DeviceCtrl_1_16_AskParameterEvent event) {

            mProgressView.dismiss();

            if (!eventBaseDeal(event)) {
                dismiss();
            } else {

                DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.data, "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }
        }
    }

    //endregion

}
