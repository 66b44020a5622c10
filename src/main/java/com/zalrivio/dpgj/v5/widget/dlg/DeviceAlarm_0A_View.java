/*
 * Dialog view that, when shown, fetches a terminal's alarm settings, lets the user flip three
 * switches and edit two numeric limits, then validates and submits them after a confirmation
 * prompt. Each switch ImageView keeps its on/off state as a Boolean tag written by the matching
 * toggle method; onClickForm reads those tags back, so initView must seed them before any click.
 * mShedId comes only from the fetched settings and is echoed back on submit. Both requests run on
 * the io scheduler, deliver on the main thread, and share mProgressView, which is shown before
 * each request and dismissed in the subscriber callbacks.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.app.Dialog;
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
import com.zalrivio.dpgj.v5.entity.DeviceAlarmInfo;
import com.zalrivio.dpgj.v5.event.AddDeviceAlarmInfoEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceAlarmInfoEvent;
import com.zalrivio.dpgj.v5.observable.AddDeviceAlarmInfoObservable;
import com.zalrivio.dpgj.v5.observable.GetDeviceAlarmInfoObservable;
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

/*
 * 告警服务对话框
 */
public class DeviceAlarm_0A_View extends SmartView {

    @BindView(R.id.textview_back)
    protected IconTextView mBack;

    @BindView(R.id.textview_title)
    protected IconTextView mTitle;

    @BindView(R.id.imageview_gwgj)
    protected ImageView mGwgj;

    @BindView(R.id.linearlayout_gwgj)
    protected LinearLayout mGwgjTip;

    @BindView(R.id.textview_gwsx)
    protected EditText mGwsx;

    @BindView(R.id.imageview_dwgj)
    protected ImageView mDwgj;

    @BindView(R.id.linearlayout_dwgj)
    protected LinearLayout mDwgjTip;

    @BindView(R.id.textview_dwxx)
    protected EditText mDwxx;

    @BindView(R.id.imageview_slgj)
    protected ImageView mSlgj;

    @BindView(R.id.linearlayout_slgj)
    protected LinearLayout mSlgjTip;

    protected ProgressView mProgressView;

    /**
     * Set only by OnGetDeviceAlarmInfoEvent from a non-null result; if the fetch fails or yields
     * no data it stays null and is submitted as null.
     */
    protected String mShedId;

    protected String mTermId;
    /**
     * Taken from the constructor, never shown or edited here, and copied unchanged into every
     * submission.
     */
    protected String mFitMax;
    protected String mFitMin;

    public DeviceAlarm_0A_View(Context context, String termId, String fitMax, String fitMin) {
        super(context, R.layout.view_device_alarm);

        mTermId = termId;
        mFitMax = fitMax;
        mFitMin = fitMin;
    }

    @Override
    public void show() {
        // The dialog is shown first; the progress view then covers the fetch until either
        // OnGetDeviceAlarmInfoEvent callback dismisses it.
        super.show();

        //加载告警信息
        mProgressView.show("正在获取告警信息...");
        new GetDeviceAlarmInfoObservable(mTermId).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetDeviceAlarmInfoEvent());
    }

    @Override
    protected void initView() {
        // Created here because show() and both subscribers use it.
        mProgressView = new ProgressView(mContext);

        mTitle.setText("告警服务");

        //初始化开关状态
        toggleGwgj(false);
        toggleDwgj(false);
        toggleSlgj(false);
    }

    @OnClick(value = {R.id.textview_back, R.id.imageview_gwgj, R.id.imageview_dwgj, R.id.imageview_slgj, R.id.button_submit})
    public void onClickForm(View view) {
        // Rapid repeat taps return here without acting, so a switch cannot flip twice and submit
        // cannot stack confirm dialogs.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        int id = view.getId();
        if (R.id.textview_back == id) {
            dismiss();
        } else if (R.id.imageview_gwgj == id) {
            // The tag holds the state last set by toggleGwgj; the click inverts it.
            boolean open = (boolean) mGwgj.getTag();
            toggleGwgj(!open);
        } else if (R.id.imageview_dwgj == id) {
            boolean open = (boolean) mDwgj.getTag();
            toggleDwgj(!open);
        } else if (R.id.imageview_slgj == id) {
            boolean open = (boolean) mSlgj.getTag();
            toggleSlgj(!open);
        } else if (R.id.button_submit == id) {
            //验证数据

            final boolean gwgj = (boolean) mGwgj.getTag();
            final String gwsx = mGwsx.getText().toString().trim();

            final boolean dwgj = (boolean) mDwgj.getTag();
            final String dwxx = mDwxx.getText().toString().trim();

            final boolean slgj = (boolean) mSlgj.getTag();

            // The checks form one else-if chain, so only the first failure is reported and the
            // dwxx checks run only once the gwsx checks pass; slgj has no value to check and
            // disabled switches skip their field.
            boolean dataValid = true;
            if (gwgj && StringUtils.isEmpty(gwsx)) {
                dataValid = false;
                Toasty.error(mContext, "高温上限不允许为空").show();
            } else if (gwgj && (!TextUtils.isNumber(gwsx) || Integer.parseInt(gwsx) > 255 || Integer.parseInt(gwsx) < -99)) {
                dataValid = false;
                Toasty.error(mContext, "高温上限只允许输入数字").show();
            } else if (dwgj && StringUtils.isEmpty(dwxx)) {
                dataValid = false;
                Toasty.error(mContext, "低温下限不允许为空").show();
            } else if (dwgj && (!TextUtils.isNumber(dwxx) || Integer.parseInt(dwxx) > 255 || Integer.parseInt(dwxx) < -99)) {
                dataValid = false;
                Toasty.error(mContext, "低温下限只允许输入数字").show();
            }

            //提交数据
            if (dataValid) {
                //提示确认对话框
                Dialog dialog = DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？", "确认", "取消", new Dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The guest check runs only after the user confirms, so a guest sees the
                        // confirm dialog and then just a warning, with no request sent.
                        if (AppApplication.getIsGuest()) {
                            Toasty.warning(mContext, "游客不能操作该功能").show();
                            return;
                        }
                        //提交数据
                        DeviceAlarmInfo deviceAlarmInfo = new DeviceAlarmInfo();
                        // Reuses the identifier from the last successful fetch.
                        deviceAlarmInfo.shedId = mShedId;

                        // These final locals were captured when submit was tapped, so edits made
                        // while the confirm dialog is open are not included.
                        deviceAlarmInfo.gwgj = gwgj;
                        deviceAlarmInfo.gwsx = gwsx;
                        deviceAlarmInfo.dwgj = dwgj;
                        deviceAlarmInfo.dwxx = dwxx;
                        deviceAlarmInfo.slgj = slgj;

                        deviceAlarmInfo.fitMax = mFitMax;
                        deviceAlarmInfo.fitMin = mFitMin;

                        mProgressView.show("正在提交告警信息...");
                        new AddDeviceAlarmInfoObservable(mTermId, deviceAlarmInfo).getObservable()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new OnAddDeviceAlarmInfoEvent());
                    }
                }, null);
                dialog.show();
            }
        }
    }

    /**
     * Stores the state in the tag, enables the edit field only when on, and hides both the tip and
     * the field's parent row when off.
     */
    protected void toggleGwgj(boolean open) {
        mGwgj.setImageResource(open ? R.drawable.switch_on : R.drawable.switch_off);
        mGwgj.setTag(open);

        mGwsx.setEnabled(open);
        mGwgjTip.setVisibility(open ? View.VISIBLE : View.GONE);
        ((View) mGwsx.getParent()).setVisibility(open ? View.VISIBLE : View.GONE);
    }

    protected void toggleDwgj(boolean open) {
        mDwgj.setImageResource(open ? R.drawable.switch_on : R.drawable.switch_off);
        mDwgj.setTag(open);

        mDwxx.setEnabled(open);
        mDwgjTip.setVisibility(open ? View.VISIBLE : View.GONE);
        ((View) mDwxx.getParent()).setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /**
     * This switch has no input field, so only the image, tag and tip change.
     */
    protected void toggleSlgj(boolean open) {
        mSlgj.setImageResource(open ? R.drawable.switch_on : R.drawable.switch_off);
        mSlgj.setTag(open);

        mSlgjTip.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    // region 事件回调

    private class OnAddDeviceAlarmInfoEvent extends Subscriber<AddDeviceAlarmInfoEvent> {

        /**
         * Left empty because onNext and onError already dismiss the progress view.
         */
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "提交告警信息失败").show();
        }

        @Override
        public void onNext(AddDeviceAlarmInfoEvent event) {
            mProgressView.dismiss();

            // When eventBaseDeal returns false the whole alarm dialog closes; otherwise the server
            // message appears in a one-button prompt whose button does nothing extra, and the
            // alarm dialog stays open.
            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                //设置成功提示
                Dialog dialog = DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.msg, "确定", new Dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                dialog.show();
            }
        }
    }

    private class OnGetDeviceAlarmInfoEvent extends Subscriber<GetDeviceAlarmInfoEvent> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "获取告警信息失败").show();
        }

        @Override
        public void onNext(GetDeviceAlarmInfoEvent event) {
            mProgressView.dismiss();

            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                // A null result leaves the switches in the state initView set; otherwise toggling
                // each switch also enables or hides its field before the fetched text is filled
                // in.
                DeviceAlarmInfo deviceAlarmInfo = SerializerUtils.jsonDeserialize(event.apiResult.data, DeviceAlarmInfo.class);
                if (deviceAlarmInfo != null) {
                    mShedId = deviceAlarmInfo.shedId;

                    toggleGwgj(deviceAlarmInfo.gwgj);
                    mGwsx.setText(deviceAlarmInfo.gwsx);
                    toggleDwgj(deviceAlarmInfo.dwgj);
                    mDwxx.setText(deviceAlarmInfo.dwxx);
                    toggleSlgj(deviceAlarmInfo.slgj);
                }
            }
        }
    }

    // endregion
}
