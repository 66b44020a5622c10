/*
 * Builds a remote-control form for one or more sheds. The form has five on/off button pairs, each
 * chosen exclusively, and a device field that opens a multi-choice list of sheds. A button counts
 * as selected when its outline is hidden, so the toggle methods and the get methods read and write
 * the same outline flag. On submit, the selected labels are gathered into a map keyed by function,
 * checked, confirmed, and sent with the chosen term ids through an Rx observable on an IO thread.
 * A successful send chains a second observable that queries the result, whose text is shown before
 * the owner's OnClickListener is asked to dismiss.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.gson.reflect.TypeToken;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.entity.DeviceStat_1_Info;
import com.zalrivio.dpgj.v5.entity.ShedInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_0_05_AskRemoteEvent;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_0_05_RemoteEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_1_11_InfoListEvent;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_0_05_AskRemoteObservable;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_0_05_RemoteObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.ta.utdid2.android.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * FUNCTION: 远程控制视图
 */
public class DeviceCtrl_0_05_RemoteView extends SmartView {

    @BindView(R.id.textview_more)
    protected IconTextView mMore;

    @BindView(R.id.textview_back)
    protected IconTextView mBack;

    @BindView(R.id.textview_title)
    protected IconTextView mTitle;

    /**
     * Shows the chosen shed names, joined by newlines when several are picked; clicking it opens
     * the selection dialog, and submit refuses the form while its trimmed text is empty.
     */
    @BindView(R.id.edittext_kzsb)
    protected EditText mKzsb;

    /**
     * Each function has an on/off pair; a button is selected when its outline is hidden, and after
     * a click on an unselected button that button is the only selected one of its pair.
     */
    @BindView(R.id.button_fj_kai)
    protected BootstrapButton mFjKai;
    @BindView(R.id.button_fj_guan)
    protected BootstrapButton mFjGuan;

    @BindView(R.id.button_cy_kai)
    protected BootstrapButton mCyKai;
    @BindView(R.id.button_cy_guan)
    protected BootstrapButton mCyGuan;

    @BindView(R.id.button_jr_kai)
    protected BootstrapButton mJrKai;
    @BindView(R.id.button_jr_guan)
    protected BootstrapButton mJrGuan;

    @BindView(R.id.button_hd_kai)
    protected BootstrapButton mHdKai;
    @BindView(R.id.button_hd_guan)
    protected BootstrapButton mHdGuan;

    @BindView(R.id.button_ld_kai)
    protected BootstrapButton mLdKai;
    @BindView(R.id.button_ld_guan)
    protected BootstrapButton mLdGuan;

    // 提交
    @BindView(R.id.button_submit)
    protected BootstrapButton mSubmit;

    /**
     * Labels the device field and maps dialog indices back to term ids, so its order must match
     * the dialog's item order.
     */
    protected List<ShedInfo> mShedInfoList;
    /**
     * Term id the view is opened for; initView preselects the shed whose term id equals it.
     */
    protected String mTermId;
    /**
     * Owner callback, invoked when the query-result dialog is confirmed.
     */
    protected OnClickListener mOnClickListener;
    protected List<DeviceStat_1_Info> mDevStatInfoList;
    /**
     * Term ids the commands are sent to: seeded in initView, replaced wholesale when the selection
     * dialog is confirmed; submit is refused while it is empty.
     */
    protected List<String> mSubmitTermIdList;

    // 界面处理
    protected ProgressView mProgressView;

    public DeviceCtrl_0_05_RemoteView(Context context, String termId, List<ShedInfo> shedInfoList,
                                      OnClickListener onClickListener) {
        super(context, R.layout.view_device_ctrl_0_05_remote);
        this.mTermId = termId;
        // Stores the list returned by SerializerUtils.deepClone; the Gson TypeToken carries the
        // full List<ShedInfo> type, which a plain class literal cannot express because of generic
        // erasure.
        this.mShedInfoList = (List<ShedInfo>)SerializerUtils.deepClone(shedInfoList,
                new TypeToken<List<ShedInfo>>(){}.getType());
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected void initView() {
        mProgressView = new ProgressView(mContext);
        mTitle.setText("远程控制");
        mSubmitTermIdList = new ArrayList<String>();
        // 获取控制设备名称
        for (ShedInfo shed : mShedInfoList) {
            // Only the first matching shed is used; if none matches, the field stays blank and the
            // submit list stays empty, so submit reports a missing device until the user picks
            // one.
            if (shed.term_id.equals(mTermId)) {
                mKzsb.setText(shed.shed_name);
                mSubmitTermIdList.add(mTermId);
                break;
            }
        }
    }

    @OnClick({R.id.textview_back, R.id.edittext_kzsb, R.id.textview_more,
            R.id.button_fj_kai, R.id.button_fj_guan,
            R.id.button_cy_kai, R.id.button_cy_guan,
            R.id.button_jr_kai, R.id.button_jr_guan,
            R.id.button_hd_kai, R.id.button_hd_guan,
            R.id.button_ld_kai, R.id.button_ld_guan,
            R.id.button_submit})
    public void onClickForm(View view) {
        int viewId = view.getId();
        // The on/off toggles run before the fast-click check, so rapid taps on them are never
        // throttled; only back, the device picker and submit are.
        if (R.id.button_fj_kai == viewId || R.id.button_fj_guan == viewId) {
            toggleFj(view);
        } else if (R.id.button_cy_kai == viewId || R.id.button_cy_guan == viewId) {
            toggleCy(view);
        } else if (R.id.button_jr_kai == viewId || R.id.button_jr_guan == viewId) {
            toggleJr(view);
        } else if (R.id.button_hd_kai == viewId || R.id.button_hd_guan == viewId) {
            toggleHd(view);
        } else if (R.id.button_ld_kai == viewId || R.id.button_ld_guan == viewId) {
            toggleLd(view);
        }

        // 重复点击判断
        if (ClickUtils.isFastDoubleClick()) return;

        if (R.id.textview_back == viewId) {
            dismiss();
        } else if (R.id.edittext_kzsb == viewId || R.id.textview_more == viewId) {
            // Names are listed in mShedInfoList order, so a selected index i refers to
            // mShedInfoList.get(i) in the positive callback.
            List<String> itemsList = new ArrayList<String>();
            for (int i = 0; i < mShedInfoList.size(); i ++) {
                itemsList.add(mShedInfoList.get(i).shed_name);
            }
            // Preselects every index each time the dialog opens, not the previous selection; with
            // three sheds this is {0, 1, 2}.
            Integer[] itemsNumList = new Integer[itemsList.size()];
            for (int i = 0; i < itemsList.size(); i ++) {
                itemsNumList[i] = i;
            }
            new MaterialDialog.Builder(mContext)
                    .title("控制设备")
                    .items(itemsList)
                    .itemsCallbackMultiChoice(itemsNumList, new MaterialDialog.ListCallbackMultiChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                            // Returning true accepts each tap; with alwaysCallMultiChoiceCallback
                            // this runs on every change, so no selection is vetoed.
                            return true;
                        }
                    })
                    .onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Clears everything when at least one item is checked and checks all
                            // only when none is; autoDismiss(false) keeps the dialog open after
                            // this button.
                            if (dialog.getSelectedIndices() != null && dialog.getSelectedIndices().length > 0) {
                                dialog.clearSelectedIndices();
                            } else {
                                dialog.selectAllIndices();
                            }
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Replaces the previous target list rather than appending, so sheds
                            // that were unchecked drop out.
                            mSubmitTermIdList.clear();
                            for (Integer i : dialog.getSelectedIndices()) {
                                mSubmitTermIdList.add(mShedInfoList.get(i).term_id);
                            }
                            String input = "";
                            for (Integer i : dialog.getSelectedIndices()) {
                                // Puts a newline before every name; with indices 0 and 2 named A
                                // and C the loop yields "\nA\nC".
                                input += "\n" + itemsList.get(i);
                            }
                            // Strips the single leading newline, giving "A\nC"; with nothing
                            // checked the text stays empty and the list is empty, both of which
                            // submit rejects.
                            if (dialog.getSelectedIndices().length >= 1) {
                                input = input.substring(1);
                            }
                            mKzsb.setText(input);
                            // Closed by hand because autoDismiss is off.
                            dialog.dismiss();
                        }
                    }) // 是否一直回调CallBack
                    .alwaysCallMultiChoiceCallback()
                    // 是否自动dismiss
                    .autoDismiss(false)
                    .neutralText("全选/反选")
                    .positiveText("确定")
                    .show();
        } else if (R.id.button_submit == viewId) {
            // Each pair adds one entry, keyed by its function name and holding the selected
            // button's label; pairs with nothing selected are left out, so the map is empty when
            // no operation is chosen.
            boolean validate = true;
            HashMap<String, String> submitDeviceStatMap = new HashMap<String, String>();
            // 风机
            String fjCz = getFjCz();
            if (!fjCz.equals("不操作")) {
                submitDeviceStatMap.put("风机", fjCz);
            }
            // 排放臭氧
            String cyCz = getCyCz();
            if (!cyCz.equals("不操作")) {
                submitDeviceStatMap.put("臭氧", cyCz);
            }
            // 加热
            String jrCz = getJrCz();
            if (!jrCz.equals("不操作")) {
                submitDeviceStatMap.put("加热", jrCz);
            }
            String hdCz = getHdCz();
            if (!hdCz.equals("不操作")) {
                submitDeviceStatMap.put("黄灯", hdCz);
            }
            String ldCz = getLdCz();
            if (!ldCz.equals("不操作")) {
                submitDeviceStatMap.put("蓝灯", ldCz);
            }
            String kzsb = mKzsb.getText().toString().trim();
            // The device check comes first: an empty target list or a blank device field fails on
            // its own, even when the other is set.
            if (mSubmitTermIdList.size() <= 0 || StringUtils.isEmpty(kzsb)) {
                validate = false;
                Toasty.error(mContext, "控制设备不允许为空").show();
            } else if (submitDeviceStatMap != null && submitDeviceStatMap.size() > 0) {

            } else {
                // Reached only with targets present but an empty map; the empty branch above is
                // the passing case.
                validate = false;
                Toasty.error(mContext, "请选择需要执行的操作").show();
            }
            if (validate) {
                // Nothing is sent until the user confirms; the guest check runs inside the confirm
                // handler, so a guest sees this dialog before the warning.
                DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？",
                        "确认", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 游客无操作权限
                                if (AppApplication.getIsGuest()) {
                                    Toasty.warning(mContext, "游客不能操作该功能").show();
                                } else {
                                    // The progress view stays up until a subscriber's onNext or
                                    // onError dismisses it; the request runs on an IO thread and
                                    // results arrive on the main thread for UI work.
                                    mProgressView.show("正在提交控制指令...");
                                    new DeviceCtrl_0_05_RemoteObservable(mSubmitTermIdList, submitDeviceStatMap)
                                            .getObservable()
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new OnDeviceCtrl_0_05_RemoteEvent());
                                }
                            }
                        }, null).show();
            }
        }
    }

    /**
     * 风机处理
     * @param view
     */
    private void toggleFj(View view) {
        // Finds the selected button of the pair, checking on before off. With none selected, the
        // clicked one becomes selected; clicking the selected one flips its outline back, leaving
        // the pair with no choice; otherwise both are outlined and only the clicked one filled.
        // Example: off selected, tap on: b is off, ids differ, both reset, on filled.
        BootstrapButton b = null;
        int formViewId = view.getId();
        boolean kai, guan;
        kai = mFjKai.isShowOutline();
        guan = mFjGuan.isShowOutline();
        if (!kai) {
            b = mFjKai;
        } else if (!guan) {
            b = mFjGuan;
        }
        // b is null only when both buttons are outlined, so filling the clicked one needs no
        // change to its partner.
        if (b == null) ((BootstrapButton)view).setShowOutline(false);
        else if (b.getId() == view.getId()) b.setShowOutline(!b.isShowOutline());
        else {
            mFjKai.setShowOutline(true);
            mFjGuan.setShowOutline(true);
            if (mFjKai.getId() == formViewId)
                mFjKai.setShowOutline(false);
            else if (mFjGuan.getId() == formViewId)
                mFjGuan.setShowOutline(false);
        }
    }

    /**
     * 排放臭氧
     * @param view
     */
    private void toggleCy(View view) {
        // Same selection rule as toggleFj, applied to the mCyKai/mCyGuan pair.
        BootstrapButton b = null;
        int formViewId = view.getId();
        boolean kai, guan;
        kai = mCyKai.isShowOutline();
        guan = mCyGuan.isShowOutline();
        if (!kai) {
            b = mCyKai;
        } else if (!guan) {
            b = mCyGuan;
        }
        if (b == null) ((BootstrapButton)view).setShowOutline(false);
        else if (b.getId() == view.getId()) b.setShowOutline(!b.isShowOutline());
        else {
            mCyKai.setShowOutline(true);
            mCyGuan.setShowOutline(true);
            if (mCyKai.getId() == formViewId)
                mCyKai.setShowOutline(false);
            else if (mCyGuan.getId() == formViewId)
                mCyGuan.setShowOutline(false);
        }
    }

    /**
     * 加热
     * @param view
     */
    private void toggleJr(View view) {
        // Same selection rule as toggleFj, applied to the mJrKai/mJrGuan pair.
        BootstrapButton b = null;
        int formViewId = view.getId();
        boolean kai, guan;
        kai = mJrKai.isShowOutline();
        guan = mJrGuan.isShowOutline();
        if (!kai) {
            b = mJrKai;
        } else if (!guan) {
            b = mJrGuan;
        }
        if (b == null) ((BootstrapButton)view).setShowOutline(false);
        else if (b.getId() == view.getId()) b.setShowOutline(!b.isShowOutline());
        else {
            mJrKai.setShowOutline(true);
            mJrGuan.setShowOutline(true);
            if (mJrKai.getId() == formViewId)
                mJrKai.setShowOutline(false);
            else if (mJrGuan.getId() == formViewId)
                mJrGuan.setShowOutline(false);
        }
    }

    /**
     * 黄灯
     * @param view
     */
    private void toggleHd(View view) {
        // Same selection rule as toggleFj, applied to the mHdKai/mHdGuan pair.
        BootstrapButton b = null;
        int formViewId = view.getId();
        boolean kai, guan;
        kai = mHdKai.isShowOutline();
        guan = mHdGuan.isShowOutline();
        if (!kai) {
            b = mHdKai;
        } else if (!guan) {
            b = mHdGuan;
        }
        if (b == null) ((BootstrapButton)view).setShowOutline(false);
        else if (b.getId() == view.getId()) b.setShowOutline(!b.isShowOutline());
        else {
            mHdKai.setShowOutline(true);
            mHdGuan.setShowOutline(true);
            if (mHdKai.getId() == formViewId)
                mHdKai.setShowOutline(false);
            else if (mHdGuan.getId() == formViewId)
                mHdGuan.setShowOutline(false);
        }
    }

    /**
     * 蓝灯
     * @param view
     */
    private void toggleLd(View view) {
        // Same selection rule as toggleFj, applied to the mLdKai/mLdGuan pair.
        BootstrapButton b = null;
        int formViewId = view.getId();
        boolean kai, guan;
        kai = mLdKai.isShowOutline();
        guan = mLdGuan.isShowOutline();
        if (!kai) {
            b = mLdKai;
        } else if (!guan) {
            b = mLdGuan;
        }
        if (b == null) ((BootstrapButton)view).setShowOutline(false);
        else if (b.getId() == view.getId()) b.setShowOutline(!b.isShowOutline());
        else {
            mLdKai.setShowOutline(true);
            mLdGuan.setShowOutline(true);
            if (mLdKai.getId() == formViewId)
                mLdKai.setShowOutline(false);
            else if (mLdGuan.getId() == formViewId)
                mLdGuan.setShowOutline(false);
        }
    }

    /**
     * 获取风机操作指令
     * @return
     */
    private String getFjCz() {
        // Returns the trimmed label of the selected button, checking on before off, or the marker
        // "不操作" when neither is selected; onClickForm compares against this exact string to leave
        // the function out of the map.
        String sfjCz = "不操作";
        if (!mFjKai.isShowOutline()) {
            sfjCz = mFjKai.getText().toString().trim();
        } else if (!mFjGuan.isShowOutline()) {
            sfjCz = mFjGuan.getText().toString().trim();
        }
        return sfjCz;
    }
    /**
     * 获取臭氧操作指令
     * @return
     */
    private String getCyCz() {
        // Same rule as getFjCz, reading the mCyKai/mCyGuan pair.
        String scyCz = "不操作";
        if (!mCyKai.isShowOutline()) {
            scyCz = mCyKai.getText().toString().trim();
        } else if (!mCyGuan.isShowOutline()) {
            scyCz = mCyGuan.getText().toString().trim();
        }
        return scyCz;
    }
    /**
     * 加热
     * @return
     */
    private String getJrCz() {
        // Same rule as getFjCz, reading the mJrKai/mJrGuan pair.
        String sjrCz = "不操作";
        if (!mJrKai.isShowOutline()) {
            sjrCz = mJrKai.getText().toString().trim();
        } else if (!mJrGuan.isShowOutline()) {
            sjrCz = mJrGuan.getText().toString().trim();
        }
        return sjrCz;
    }
    /**
     * 黄灯
     * @return
     */
    private String getHdCz() {
        // Same rule as getFjCz, reading the mHdKai/mHdGuan pair.
        String shdCz = "不操作";
        if (!mHdKai.isShowOutline()) {
            shdCz = mHdKai.getText().toString().trim();
        } else if (!mHdGuan.isShowOutline()) {
            shdCz = mHdGuan.getText().toString().trim();
        }
        return shdCz;
    }
    /**
     * 蓝灯
     * @return
     */
    private String getLdCz() {
        // Same rule as getFjCz, reading the mLdKai/mLdGuan pair.
        String sldCz = "不操作";
        if (!mLdKai.isShowOutline()) {
            sldCz = mLdKai.getText().toString().trim();
        } else if (!mLdGuan.isShowOutline()) {
            sldCz = mLdGuan.getText().toString().trim();
        }
        return sldCz;
    }

    // /////////////////////////////   监听事件  /////////////////////////////
    /**
     * 获取设备状态事件
     */
    private class OnGetDeviceStat_1_InfoListEvent extends Subscriber<GetDeviceStat_1_11_InfoListEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(GetDeviceStat_1_11_InfoListEvent getDeviceStat_1_InfoListEvent) {
            mProgressView.dismiss();
            // 基础判断
            if (!eventBaseDeal(getDeviceStat_1_InfoListEvent)) {
                dismiss();
                return;
            }
            String data = getDeviceStat_1_InfoListEvent.apiResult.data;
            mDevStatInfoList = (List<DeviceStat_1_Info>)SerializerUtils.jsonDeserialize(data,
                    new TypeToken<List<DeviceStat_1_Info>>(){}.getType());
            // 获取特定设备号信息
            mKzsb.setText("");
            mKzsb.setTag(null);
            for (DeviceStat_1_Info device : mDevStatInfoList) {
                if (mTermId.equals(device.term_id)) {
                    // 设置设备号信息
                    mSubmitTermIdList.add(mTermId);
                    for (ShedInfo shed : mShedInfoList) {
                        if (shed.term_id.equals(mTermId))  {
                            mKzsb.setText(shed.shed_name);
                            break ;
                        }
                    }
                }
            }
        }
    }

    /**
     * 提交控制指令
     */
    private class OnDeviceCtrl_0_05_RemoteEvent extends Subscriber<DeviceCtrl_0_05_RemoteEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Failure of the send itself: the progress view closes and a toast is shown, but the
            // form stays open so the user can submit again.
            mProgressView.dismiss();
            Toasty.error(mContext, "提交控制指令失败").show();
        }

        @Override
        public void onNext(DeviceCtrl_0_05_RemoteEvent deviceCtrl_0_05_remoteEvent) {
            // Progress is dismissed before the base check, so it is not left showing when this
            // view closes below.
            mProgressView.dismiss();
            // 基础判断
            if (!eventBaseDeal(deviceCtrl_0_05_remoteEvent)) {
                dismiss();
                return;
            }
            // 下发指令成功
            if (deviceCtrl_0_05_remoteEvent.apiResult.success()) {
                // 下发查询指令
                mProgressView.show("正在查询指令结果...");
                // The query uses the term ids carried by the response event, not
                // mSubmitTermIdList, and runs on the same IO-to-main-thread schedule as the send.
                new DeviceCtrl_0_05_AskRemoteObservable(deviceCtrl_0_05_remoteEvent.termIds).getObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OnDeviceCtrl_0_05_AskRemoteEvent());
            } else {
                // 提示
                DialogFactory.createGenericDialog(mContext, "提示",
                        deviceCtrl_0_05_remoteEvent.apiResult.msg, "确定",
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An unsuccessful result shows the server message and closes this view
                        // once acknowledged, without sending a query.
                        dismiss();
                    }
                }).show();
            }
        }
    }

    /**
     * 查询控制指令
     */
    private class OnDeviceCtrl_0_05_AskRemoteEvent extends Subscriber<DeviceCtrl_0_05_AskRemoteEvent> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // A failed query closes the progress view and shows a toast but keeps the form open,
            // as a failed send does.
            mProgressView.dismiss();
            Toasty.error(mContext, "查询指令结果失败").show();
        }

        @Override
        public void onNext(DeviceCtrl_0_05_AskRemoteEvent deviceCtrl_0_05_askRemoteEvent) {
            mProgressView.dismiss();
            // 基础判断
            if (!eventBaseDeal(deviceCtrl_0_05_askRemoteEvent)) {
                dismiss();
                return;
            }
            // 提示
            DialogFactory.createGenericDialog(mContext, "提示",
                    deviceCtrl_0_05_askRemoteEvent.apiResult.data, "确定",
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Hands closing to the owner's callback rather than to this view's dismiss, so
                    // the owner decides what closes after a completed send and query.
                    mOnClickListener.dismiss();
                }
            }).show();
        }
    }

    // /////////////////////////////   触发事件  /////////////////////////////
    public interface OnClickListener {
        // dismiss事件处理
        void dismiss();
    }
}
