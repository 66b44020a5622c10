/*
 * Backs an alarm-settings form for one device: a phone field, two threshold fields and three
 * on/off switch icons. show() loads the current settings for mTermId on an IO thread and fills the
 * form on the main thread. Submit validates, asks for confirmation, then posts the settings
 * together with mFitMax and mFitMin; on success it issues a follow-up query whose result text is
 * shown in a dialog. Each switch keeps its state as a Boolean tag on its ImageView, which the
 * toggle methods write and the click handler reads. One ProgressView is shared by all three
 * requests, and each subscriber dismisses it on both result and error.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.entity.DeviceStat_21_Info;
import com.zalrivio.dpgj.v5.event.AddDeviceAlarmInfo_21_Event;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_21_AskDeviceAlarmEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceAlarmInfoForDevice21Event;
import com.zalrivio.dpgj.v5.observable.AddDeviceAlarmInfo_21_Observable;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_21_AskDeviceAlarmObservable;
import com.zalrivio.dpgj.v5.observable.GetDeviceAlarmInfoForDevice21Observable;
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

public class DeviceAlarm_21_View extends SmartView {
    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;

    @BindView(R.id.textview_dwxx)
    protected EditText mDwxx;
    @BindView(R.id.textview_gwsx)
    protected EditText mGwsx;
    @BindView(R.id.textview_phone)
    protected EditText mPhone;

    @BindView(R.id.imageview_dwgj)
    protected ImageView mDwgj;
    @BindView(R.id.imageview_gwgj)
    protected ImageView mGwgj;
    @BindView(R.id.imageview_slgj)
    protected ImageView mSlgj;

    @BindView(R.id.linearlayout_dwgj)
    protected LinearLayout mDwgjTip;
    @BindView(R.id.linearlayout_gwgj)
    protected LinearLayout mGwgjTip;
    @BindView(R.id.linearlayout_slgj)
    protected LinearLayout mSlgjTip;

    /**
     * Device id passed to the load, submit and follow-up query requests.
     */
    protected String mTermId;
    /**
     * mFitMax and mFitMin are only forwarded with the submit request; validation does not use
     * them.
     */
    protected String mFitMax;
    protected String mFitMin;

    /**
     * Created in initView and shared by every request; show() uses it, so it must exist before
     * show() runs.
     */
    protected ProgressView mProgressView;

    public DeviceAlarm_21_View(Context context, String termId, String fitMax, String fitMin) {
        super(context, R.layout.view_device_alarm_21);
        mTermId = termId;
        mFitMax = fitMax;
        mFitMin = fitMin;
    }

    @Override
    public void show() {
        super.show();

        // The spinner stays up until OnGetDeviceAlarmInfoForDevice21Event dismisses it.
        mProgressView.show("正在获取告警信息...");
        // The result is delivered to OnGetDeviceAlarmInfoForDevice21Event on the main thread.
        new GetDeviceAlarmInfoForDevice21Observable(mTermId).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetDeviceAlarmInfoForDevice21Event());
    }

    @Override
    protected void initView() {
        mProgressView = new ProgressView(mContext);

        mTitle.setText("告警服务");

        // All three switches start on. This also sets each icon's tag, and onClickForm casts
        // getTag() to boolean, so a missing tag would fail on unboxing.
        toggleGwgj(true);
        toggleDwgj(true);
        toggleSlgj(true);
    }

    @OnClick({R.id.textview_back,
            R.id.imageview_gwgj, R.id.imageview_dwgj, R.id.imageview_slgj,
            R.id.button_submit})
    public void onClickForm(View view) {
        // Returns early when ClickUtils.isFastDoubleClick() is true, so a quick second tap does
        // not flip a switch back or submit twice.
        if (ClickUtils.isFastDoubleClick()) return;

        switch (view.getId()) {
            case R.id.textview_back:
                dismiss();
                break;
            case R.id.imageview_gwgj:
                // Reads the current state from the tag and writes the opposite through the toggle
                // method, which updates the tag again.
                boolean isGwgj = (boolean) mGwgj.getTag();
                toggleGwgj(!isGwgj);
                break;
            case R.id.imageview_dwgj:
                boolean isDwgj = (boolean) mDwgj.getTag();
                toggleDwgj(!isDwgj);
                break;
            case R.id.imageview_slgj:
                boolean isSlgj = (boolean) mSlgj.getTag();
                toggleSlgj(!isSlgj);
                break;
            case R.id.button_submit:  // 提交
                // Values are captured as finals at tap time, so the confirm dialog's listener
                // sends what was on screen when submit was pressed.
                final String phone = mPhone.getText().toString().trim();
                final boolean gwgj = (boolean) mGwgj.getTag();
                final String gwsx = mGwsx.getText().toString().trim();
                final boolean dwgj = (boolean) mDwgj.getTag();
                final String dwxx = mDwxx.getText().toString().trim();
                final boolean slgj = (boolean) mSlgj.getTag();

                // Checks run in order and only the first failure is reported. The phone must be
                // numeric and exactly 11 characters long; a threshold is checked only while its
                // switch is on.
                boolean isPass = true;
                if (StringUtils.isEmpty(phone)) {
                    Toasty.error(mContext, "棚主手机不允许为空").show();
                    isPass = false;
                } else if (!TextUtils.isNumber(phone) || phone.length() != 11) {
                    Toasty.error(mContext, "棚主手机只允许输入数字，长度11位").show();
                    isPass = false;
                } else if (gwgj && StringUtils.isEmpty(gwsx)) {
                    Toasty.error(mContext, "高温上限不允许为空").show();
                    isPass = false;
                } else if (gwgj && (!TextUtils.isNumber(gwsx) || Integer.parseInt(gwsx) > 255 || Integer.parseInt(gwsx) < -99)) {
                    Toasty.error(mContext, "高温上限只允许输入数字").show();
                    isPass = false;
                } else if (dwgj && StringUtils.isEmpty(dwxx)) {
                    Toasty.error(mContext, "低温下限不允许为空").show();
                    isPass = false;
                } else if (dwgj && (!TextUtils.isNumber(dwxx) || Integer.parseInt(dwxx) > 255 || Integer.parseInt(dwxx) < -99)) {
                    Toasty.error(mContext, "低温下限只允许输入数字").show();
                    isPass = false;
                }
                if (isPass) {
                    // The guest check runs only after the user confirms, so guests still see the
                    // confirmation dialog before being refused.
                    DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？", "确认", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (AppApplication.getIsGuest()) {
                                Toasty.warning(mContext, "游客不能操作该功能").show();
                            } else {
                                // Threshold text is sent even when its switch is off, holding
                                // whatever the field last contained.
                                DeviceStat_21_Info info = new DeviceStat_21_Info();
                                info.phone = phone;
                                info.gwgj = gwgj;
                                info.gwsx = gwsx;
                                info.dwgj = dwgj;
                                info.dwxx = dwxx;
                                info.slgj = slgj;

                                // Dismissed by OnAddDeviceAlarmInfo_21_Event on either its result
                                // or its error.
                                mProgressView.show("正在提交告警信息...");
                                new AddDeviceAlarmInfo_21_Observable(mTermId, info, mFitMax, mFitMin).getObservable()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new OnAddDeviceAlarmInfo_21_Event());
                            }
                        }
                    }, null).show();
                }
                break;
        }
    }

    /**
     * Sets the icon and tag, enables mGwsx, and shows or hides both the tip layout and the field's
     * parent row. The parent is cast to View, so the field must sit inside a view container.
     */
    protected void toggleGwgj(boolean checked) {
        int res;
        res = checked ? R.drawable.switch_on : R.drawable.switch_off;
        mGwgj.setImageResource(res);
        mGwgj.setTag(checked);
        mGwsx.setEnabled(checked);
        mGwgjTip.setVisibility(checked ? View.VISIBLE : View.GONE);
        ((View) mGwsx.getParent()).setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    /**
     * Same pattern as toggleGwgj, applied to mDwgj, mDwxx and mDwgjTip.
     */
    protected void toggleDwgj(boolean checked) {
        int res;
        res = checked ? R.drawable.switch_on : R.drawable.switch_off;
        mDwgj.setImageResource(res);
        mDwgj.setTag(checked);
        mDwxx.setEnabled(checked);
        mDwgjTip.setVisibility(checked ? View.VISIBLE : View.GONE);
        ((View) mDwxx.getParent()).setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    /**
     * This switch has no input field, so only the icon, tag and tip visibility change.
     */
    protected void toggleSlgj(boolean checked) {
        int res;
        res = checked ? R.drawable.switch_on : R.drawable.switch_off;
        mSlgj.setImageResource(res);
        mSlgj.setTag(checked);
        mSlgjTip.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles the initial load started by show().
     */
    private class OnGetDeviceAlarmInfoForDevice21Event extends Subscriber<GetDeviceAlarmInfoForDevice21Event> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "获取告警信息失败").show();
        }

        @Override
        public void onNext(GetDeviceAlarmInfoForDevice21Event event) {
            mProgressView.dismiss();
            // When eventBaseDeal returns false, the whole view is closed rather than showing an
            // empty form.
            boolean isPass = DeviceAlarm_21_View.this.eventBaseDeal(event);
            if (!isPass) {
                dismiss();
            } else {
                // If jsonDeserialize returns null, the form keeps the all-on defaults set in
                // initView.
                DeviceStat_21_Info info = SerializerUtils.jsonDeserialize(event.apiResult.data, DeviceStat_21_Info.class);
                if (info != null) {
                    mPhone.setText(info.phone);

                    toggleGwgj(info.gwgj);
                    mGwsx.setText(info.gwsx);

                    toggleDwgj(info.dwgj);
                    mDwxx.setText(info.dwxx);

                    toggleSlgj(info.slgj);
                }
            }
        }
    }

    /**
     * Handles the submit request and, on success, chains the follow-up query.
     */
    private class OnAddDeviceAlarmInfo_21_Event extends Subscriber<AddDeviceAlarmInfo_21_Event> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "提交告警信息失败").show();
        }

        @Override
        public void onNext(AddDeviceAlarmInfo_21_Event event) {
            mProgressView.dismiss();
            boolean isPass = eventBaseDeal(event);
            if (!isPass) {
                dismiss();
            } else if (event.apiResult.success()) {
                mProgressView.show("正在查询指令结果...");
                new DeviceCtrl_21_AskDeviceAlarmObservable(mTermId).getObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OnDeviceCtrl_21_AskDeviceAlarmEvent());
            } else {
                // Shows the server's msg; pressing OK closes the whole view.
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
     * Handles the follow-up query that runs after a successful submit.
     */
    private class OnDeviceCtrl_21_AskDeviceAlarmEvent extends Subscriber<DeviceCtrl_21_AskDeviceAlarmEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "查询指令结果失败").show();
        }

        @Override
        public void onNext(DeviceCtrl_21_AskDeviceAlarmEvent event) {
            mProgressView.dismiss();
            boolean isPass = eventBaseDeal(event);
            if (!isPass) {
                dismiss();
            } else {
                // Displays the returned data text; pressing OK closes only that dialog, and the
                // form stays open.
                DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.data, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        }
    }

}
