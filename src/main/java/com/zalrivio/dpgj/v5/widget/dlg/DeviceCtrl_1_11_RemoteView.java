/*
 * Lets the user send one remote control command to several sheds' devices and then shows what the
 * command returned. show() fetches device status for every shed and, when the passed term id is in
 * the reply, preselects it in mSubmitTermIdList and the device text field. Clicks on the four
 * button groups choose at most one operation per group, and the shed picker dialog rewrites the
 * selected term ids. Submitting chains two requests, the command and then a result query, and the
 * final confirmation calls the host's OnClickListener.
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
import com.zalrivio.dpgj.v5.event.DeviceCtrl_1_11_AskRemoteEvent;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_1_11_RemoteEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_1_11_InfoListEvent;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_1_11_AskRemoteObservable;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_1_11_RemoteObservable;
import com.zalrivio.dpgj.v5.observable.GetDeviceStat_1_11_InfoListObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.ta.utdid2.android.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 远程控制
 */
public class DeviceCtrl_1_11_RemoteView  extends SmartView {
    /**
     * Host callback, called only when the user confirms the final result dialog; every other exit
     * path calls this view's own dismiss() instead.
     */
    protected OnClickListener mOnClickListener;
    //检测组件ID
    protected String mTermId;

    /**
     * Created in initView and shown or dismissed around each of the three requests, so initView
     * must run before show() or any subscriber.
     */
    protected ProgressView mProgressView;
    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;
    @BindView(R.id.textview_more)
    protected IconTextView mMore;
    /**
     * Read-only display of the chosen shed names, one per line; tapping it opens the shed picker,
     * and submit rejects an empty trimmed text.
     */
    @BindView(R.id.edittext_kzsb)
    protected EditText mKzsb;
    /**
     * Four button groups follow; in each group a button with no outline is the chosen operation
     * and an outlined one is not.
     */
    @BindView(R.id.button_fk_kai)
    protected BootstrapButton mFkKai;
    @BindView(R.id.button_fk_guan)
    protected BootstrapButton mFkGuan;
    @BindView(R.id.button_fk_tingzhi)
    protected BootstrapButton mFkTingZhi;
    @BindView(R.id.button_fk_zidong)
    protected BootstrapButton mFkZiDong;

    @BindView(R.id.button_mb_kai)
    protected BootstrapButton mMbKai;
    @BindView(R.id.button_mb_guan)
    protected BootstrapButton mMbGuan;
    @BindView(R.id.button_mb_tingzhi)
    protected BootstrapButton mMbTingZhi;
    @BindView(R.id.button_mb_zidong)
    protected BootstrapButton mMbZiDong;

    @BindView(R.id.button_fj_kai)
    protected BootstrapButton mFjKai;
    @BindView(R.id.button_fj_tingzhi)
    protected BootstrapButton mFjTingZhi;
    @BindView(R.id.button_fj_zidong)
    protected BootstrapButton mFjZiDong;

    @BindView(R.id.button_dg_kai)
    protected BootstrapButton mDgKai;
    @BindView(R.id.button_dg_tingzhi)
    protected BootstrapButton mDgTingZhi;
    @BindView(R.id.button_dg_zidong)
    protected BootstrapButton mDgZiDong;

    @BindView(R.id.button_submit)
    protected BootstrapButton mSubmit;

    /**
     * Shed list from the constructor; the picker's item indices map straight into this list for
     * both names and term ids.
     */
    protected List<ShedInfo>  mShedInfoList;
    /**
     * Term ids the command is sent to, filled either by the status reply in show() or by the
     * picker's positive button.
     */
    protected List<String>  mSubmitTermIdList;
    /**
     * Status reply for all sheds; only used to check whether mTermId is among the returned
     * devices.
     */
    protected List<DeviceStat_1_Info>  mDevStatInfoList;

    /**
     * Implemented by the host to close whatever holds this view after the final result is
     * acknowledged.
     */
    public interface OnClickListener{
        void dismiss();
    }

    /**
     * The shed list is passed through SerializerUtils.deepClone with a List<ShedInfo> type token
     * before being stored.
     */
    public DeviceCtrl_1_11_RemoteView(Context context, String termId, List<ShedInfo> shedInfoList, OnClickListener onClickListener) {
        super(context, R.layout.view_device_ctrl_1_11_remote);
        mTermId = termId;
        mShedInfoList   = (List<ShedInfo>)SerializerUtils.deepClone(shedInfoList,  new TypeToken<List<ShedInfo>>(){} .getType());
        mOnClickListener = onClickListener;
    }

    /**
     * Shows the base view, then requests status for all sheds' term ids; the reply is handled on
     * the main thread by OnGetDeviceStat_1_InfoListEvent.
     */
    @Override
    public void show() {
        super.show();

        mProgressView.show("正在获取设备信息...");
        // One term id per shed in list order; an empty shed list sends an empty list.
        List<String> tempList = new ArrayList<>();
        for (ShedInfo shedInfo : mShedInfoList) {
            tempList.add( shedInfo.term_id );
        }
        new GetDeviceStat_1_11_InfoListObservable(tempList).
                getObservable().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new OnGetDeviceStat_1_InfoListEvent());
    }
    /**
     * The submit list starts empty here, so submit fails validation until the status reply or the
     * picker adds ids.
     */
    @Override
    protected void initView() {
        mProgressView   = new ProgressView(mContext);
        mTitle.setText("远程控制");
        mSubmitTermIdList = new ArrayList<>();
    }

    /**
     * Handles all form clicks; group buttons are toggled before the fast double click check, so
     * rapid taps still change the selection, while the back, picker and submit actions are skipped
     * on a fast repeat.
     */
    @OnClick({R.id.textview_back, R.id.edittext_kzsb, R.id.textview_more,
            R.id.button_fk_kai, R.id.button_fk_guan, R.id.button_fk_tingzhi, R.id.button_fk_zidong,
            R.id.button_mb_kai, R.id.button_mb_guan, R.id.button_mb_tingzhi, R.id.button_mb_zidong,
            R.id.button_fj_kai, R.id.button_fj_tingzhi, R.id.button_fj_zidong,
            R.id.button_dg_kai, R.id.button_dg_tingzhi, R.id.button_dg_zidong,
            R.id.button_submit})
    public void onClickForm(View v) {
        switch (v.getId()) {
            case R.id.button_fk_kai:
            case R.id.button_fk_guan:
            case R.id.button_fk_tingzhi:
            case R.id.button_fk_zidong:
                toggleFk(v);
                break;
            case R.id.button_mb_kai:
            case R.id.button_mb_guan:
            case R.id.button_mb_tingzhi:
            case R.id.button_mb_zidong:
                toggleMb(v);
                break;
            case R.id.button_fj_kai:
            case R.id.button_fj_tingzhi:
            case R.id.button_fj_zidong:
                toggleFj(v);
                break;
            case R.id.button_dg_kai:
            case R.id.button_dg_tingzhi:
            case R.id.button_dg_zidong:
                toggleDg(v);
                break;
        }

        // Only the back, picker and submit actions below are guarded by
        // ClickUtils.isFastDoubleClick.
        if(!ClickUtils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.textview_back:
                    dismiss();
                    break;
                case R.id.edittext_kzsb:
                case R.id.textview_more:
                    // Shed names in the same order as mShedInfoList, so a dialog index also
                    // indexes mShedInfoList.
                    final List<String> tempList = new ArrayList<>();
                    for (int i = 0; i < mShedInfoList.size(); i++) {
                        tempList.add(mShedInfoList.get(i).shed_name);
                    }
                    // Indices 0 to n-1, so the picker opens with every shed checked regardless of
                    // the current submit list.
                    Integer[] selectedNum = new Integer[tempList.size()];
                    for (int i = 0; i < tempList.size(); i++) selectedNum[i]=i;

                    // Multi-choice picker; autoDismiss(false) keeps it open when the neutral
                    // button is pressed, so the positive handler dismisses it itself.
                    new MaterialDialog.Builder(mContext)
                            .title("控制设备")
                            .items( tempList )
                            .itemsCallbackMultiChoice(selectedNum, new MaterialDialog.ListCallbackMultiChoice() {
                                // Returning true accepts every change;
                                // alwaysCallMultiChoiceCallback makes this run on each tap rather
                                // than only on confirm.
                                @Override
                                public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                    return true;
                                }
                            })
                            .onNeutral(new MaterialDialog.SingleButtonCallback() {
                                // Select all / invert: with any item checked it clears all,
                                // otherwise it checks all. Example: 2 of 5 checked becomes 0
                                // checked, and 0 checked becomes 5 checked.
                                @Override
                                public void onClick(MaterialDialog dialog,DialogAction which) {
                                    if (dialog.getSelectedIndices() != null && dialog.getSelectedIndices().length > 0) {
                                        dialog.clearSelectedIndices();
                                    } else {
                                        dialog.selectAllIndices();
                                    }
                                }
                            }).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // The selection replaces the previous submit list rather than adding
                            // to it.
                            mSubmitTermIdList.clear();

                            for (Integer index : dialog.getSelectedIndices()) {
                                mSubmitTermIdList.add(mShedInfoList.get(index).term_id);
                            }
                            // Each name is prefixed with a newline. Example: indices [0, 2] of
                            // names A, B, C give "\nA\nC", and substring(1) turns that into
                            // "A\nC".
                            String text = "";
                            for (Integer index : dialog.getSelectedIndices()) {
                                text += "\n" + tempList.get(index);
                            }
                            // With nothing selected the text stays empty, which submit later
                            // rejects together with the empty list.
                            if(dialog.getSelectedIndices().length >= 1){
                                text = text.substring(1);
                            }
                            mKzsb.setText(text);

                            dialog.dismiss();
                        }
                    })
                            .alwaysCallMultiChoiceCallback()
                            .autoDismiss(false)
                            .neutralText("全选/反选")
                            .positiveText("确定")
                            .show();

                    break;
                case R.id.button_submit:
                    boolean validate = true;
                    // One value per group in the order fk, mb, fj, dg joined by "|"; a group with
                    // no chosen button gives "不操作".
                    final String cz = getFkCz() + "|"  + getMbCz() + "|"  + getFjCz() + "|"  + getDgCz();

                    String kzsb = mKzsb.getText().toString().trim();
                    // The device check comes first, so an empty selection reports only the device
                    // error even when no operation is chosen.
                    if (mSubmitTermIdList.size() <= 0 || StringUtils.isEmpty(kzsb)) {
                        Toasty.error(mContext, "控制设备不允许为空").show();
                        validate = false;
                    } else if (StringUtils.isEmpty(cz) || cz.equals("不操作|不操作|不操作|不操作")) {
                        Toasty.error(mContext, "请选择需要执行的操作").show();
                        validate = false;
                    }

                    if (validate) {
                        // The request is sent only after the user confirms, and guest users are
                        // stopped at that point rather than before the dialog.
                        DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？", "确认", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (AppApplication.getIsGuest()){
                                    Toasty.warning(mContext, "游客不能操作该功能").show();
                                }else {
                                    mProgressView.show("正在提交控制指令...");
                                    // The command goes to every id in mSubmitTermIdList;
                                    // OnDeviceCtrl_1_RemoteEvent handles the reply.
                                    new DeviceCtrl_1_11_RemoteObservable(mSubmitTermIdList, cz).
                                            getObservable().subscribeOn(Schedulers.io()).
                                            observeOn(AndroidSchedulers.mainThread()).
                                            subscribe(new OnDeviceCtrl_1_RemoteEvent());
                                }
                            }
                        }, null).show();
                    }
                    break;
                default: break;
            }
        }
    }

    /**
     * Radio-like toggle with deselect for the fk group. The chosen button is the first one without
     * an outline, searched kai, guan, tingzhi, zidong. With none chosen, the tapped button becomes
     * chosen. Tapping the chosen button gives it its outline back, so the group returns to "不操作".
     * Tapping any other button outlines all four and then removes the outline from the tapped one,
     * so at most one button stays chosen.
     */
    private void toggleFk(View v){
        BootstrapButton seletedTag = null;
        int id = v.getId();
        boolean kai = mFkKai.isShowOutline();
        boolean guan = mFkGuan.isShowOutline();
        boolean tingZhi = mFkTingZhi.isShowOutline();
        boolean ziDong = mFkZiDong.isShowOutline();
        if (!kai){
            seletedTag = mFkKai;
        }else if (!guan){
            seletedTag = mFkGuan;
        }else if (!tingZhi){
            seletedTag = mFkTingZhi;
        }else if(!ziDong){
            seletedTag = mFkZiDong;
        }

        boolean condition = true;
        if (seletedTag == null)
            ((BootstrapButton) v).setShowOutline(false);
        else if(seletedTag.getId() == v.getId()){
            // seletedTag has no outline on this branch, so this always sets the outline back on
            // and deselects it.
            seletedTag.setShowOutline(seletedTag.isShowOutline() ? false : condition);
        }else{
            mFkKai.setShowOutline(true);
            mFkGuan.setShowOutline(true);
            mFkTingZhi.setShowOutline(true);
            mFkZiDong.setShowOutline(true);
            if (mFkKai.getId() == id){
                mFkKai.setShowOutline(false);
            }else if (mFkGuan.getId() == id){
                mFkGuan.setShowOutline(false);
            }else if (mFkTingZhi.getId() == id){
                mFkTingZhi.setShowOutline(false);
            }else if (mFkZiDong.getId() == id){
                mFkZiDong.setShowOutline(false);
            }
        }
    }
    /**
     * Same toggle rule as toggleFk, applied to the four mb buttons.
     */
    private void toggleMb(View v){
        BootstrapButton seletedTag = null;
        int id = v.getId();
        boolean kai = mMbKai.isShowOutline();
        boolean guan = mMbGuan.isShowOutline();
        boolean tingZhi = mMbTingZhi.isShowOutline();
        boolean ziDong = mMbZiDong.isShowOutline();
        if (!kai){
            seletedTag = mMbKai;
        }else if (!guan){
            seletedTag = mMbGuan;
        }else if (!tingZhi){
            seletedTag = mMbTingZhi;
        }else if(!ziDong){
            seletedTag = mMbZiDong;
        }

        boolean condition = true;
        if (seletedTag == null)
            ((BootstrapButton) v).setShowOutline(false);
        else if(seletedTag.getId() == v.getId()){
            seletedTag.setShowOutline(seletedTag.isShowOutline() ? false : condition);
        }else{
            mMbKai.setShowOutline(true);
            mMbGuan.setShowOutline(true);
            mMbTingZhi.setShowOutline(true);
            mMbZiDong.setShowOutline(true);
            if (mMbKai.getId() == id){
                mMbKai.setShowOutline(false);
            }else if (mMbGuan.getId() == id){
                mMbGuan.setShowOutline(false);
            }else if (mMbTingZhi.getId() == id){
                mMbTingZhi.setShowOutline(false);
            }else if (mMbZiDong.getId() == id){
                mMbZiDong.setShowOutline(false);
            }
        }
    }
    /**
     * Same toggle rule as toggleFk, applied to the three fj buttons, which have no guan option.
     */
    private void toggleFj(View v){
        BootstrapButton seletedTag = null;
        int id = v.getId();
        boolean kai = mFjKai.isShowOutline();
        boolean tingZhi = mFjTingZhi.isShowOutline();
        boolean ziDong = mFjZiDong.isShowOutline();
        if (!kai){
            seletedTag = mFjKai;
        }else if (!tingZhi){
            seletedTag = mFjTingZhi;
        }else if(!ziDong){
            seletedTag = mFjZiDong;
        }

        boolean condition = true;
        if (seletedTag == null)
            ((BootstrapButton) v).setShowOutline(false);
        else if(seletedTag.getId() == v.getId()){
            seletedTag.setShowOutline(seletedTag.isShowOutline() ? false : condition);
        }else{
            mFjKai.setShowOutline(true);
            mFjTingZhi.setShowOutline(true);
            mFjZiDong.setShowOutline(true);
            if (mFjKai.getId() == id){
                mFjKai.setShowOutline(false);
            }else if (mFjTingZhi.getId() == id){
                mFjTingZhi.setShowOutline(false);
            }else if (mFjZiDong.getId() == id){
                mFjZiDong.setShowOutline(false);
            }
        }
    }
    /**
     * Same toggle rule as toggleFk, applied to the three dg buttons.
     */
    private void toggleDg(View v){
        BootstrapButton seletedTag = null;
        int id = v.getId();
        boolean kai = mDgKai.isShowOutline();
        boolean tingZhi = mDgTingZhi.isShowOutline();
        boolean ziDong = mDgZiDong.isShowOutline();
        if (!kai){
            seletedTag = mDgKai;
        }else if (!tingZhi){
            seletedTag = mDgTingZhi;
        }else if(!ziDong){
            seletedTag = mDgZiDong;
        }

        boolean condition = true;
        if (seletedTag == null)
            ((BootstrapButton) v).setShowOutline(false);
        else if(seletedTag.getId() == v.getId()){
            seletedTag.setShowOutline(seletedTag.isShowOutline() ? false : condition);
        }else{
            mDgKai.setShowOutline(true);
            mDgTingZhi.setShowOutline(true);
            mDgZiDong.setShowOutline(true);
            if (mDgKai.getId() == id){
                mDgKai.setShowOutline(false);
            }else if (mDgTingZhi.getId() == id){
                mDgTingZhi.setShowOutline(false);
            }else if (mDgZiDong.getId() == id){
                mDgZiDong.setShowOutline(false);
            }
        }
    }

    /**
     * Returns the trimmed label of the first button in the fk group without an outline, checked in
     * the same order as toggleFk, or "不操作" when all are outlined.
     */
    private String getFkCz(){
        String cz = "不操作";
        if (!mFkKai.isShowOutline()){
            cz = mFkKai.getText().toString().trim();
        }else if (!mFkGuan.isShowOutline()){
            cz = mFkGuan.getText().toString().trim();
        }else if (!mFkTingZhi.isShowOutline()){
            cz = mFkTingZhi.getText().toString().trim();
        }else if(!mFkZiDong.isShowOutline()){
            cz = mFkZiDong.getText().toString().trim();
        }
        return cz;
    }
    private String getMbCz(){
        String cz = "不操作";
        if (!mMbKai.isShowOutline()){
            cz = mMbKai.getText().toString().trim();
        }else if (!mMbGuan.isShowOutline()){
            cz = mMbGuan.getText().toString().trim();
        }else if (!mMbTingZhi.isShowOutline()){
            cz = mMbTingZhi.getText().toString().trim();
        }else if(!mMbZiDong.isShowOutline()){
            cz = mMbZiDong.getText().toString().trim();
        }
        return cz;
    }
    private String getFjCz(){
        String cz = "不操作";
        if (!mFjKai.isShowOutline()){
            cz = mFjKai.getText().toString().trim();
        }else if (!mFjTingZhi.isShowOutline()){
            cz = mFjTingZhi.getText().toString().trim();
        }else if(!mFjZiDong.isShowOutline()){
            cz = mFjZiDong.getText().toString().trim();
        }
        return cz;
    }
    private String getDgCz(){
        String cz = "不操作";
        if (!mDgKai.isShowOutline()){
            cz = mDgKai.getText().toString().trim();
        }else if (!mDgTingZhi.isShowOutline()){
            cz = mDgTingZhi.getText().toString().trim();
        }else if(!mDgZiDong.isShowOutline()){
            cz = mDgZiDong.getText().toString().trim();
        }
        return cz;
    }
    
    /**
     * Handles the status reply requested in show(); an error only closes the progress and shows a
     * toast, leaving the form open.
     */
    private class OnGetDeviceStat_1_InfoListEvent extends Subscriber<GetDeviceStat_1_11_InfoListEvent> {
        @Override
        public void onCompleted() { }
        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "获取设备信息失败").show();
        }
        @Override
        public void onNext(GetDeviceStat_1_11_InfoListEvent event) {
            mProgressView.dismiss();
            // When eventBaseDeal returns false, the whole view is closed.
            if(!eventBaseDeal(event)){
                dismiss();
            }else {
                // Clears the device text and tag, then preselects mTermId only if the reply lists
                // it, showing the name of the first shed with that id; otherwise the field stays
                // empty and the user must use the picker.
                mDevStatInfoList = (List<DeviceStat_1_Info>) SerializerUtils.jsonDeserialize(event.apiResult.data, new TypeToken<List<DeviceStat_1_Info>>(){} .getType());
                 mKzsb.setText("");
                mKzsb.setTag(null);
                for (DeviceStat_1_Info info : mDevStatInfoList) {
                    if (mTermId.equals(info.term_id)){
                        mSubmitTermIdList.add(mTermId);

                        for (ShedInfo shedInfo : mShedInfoList) {
                            if (shedInfo.term_id.equals(mTermId)){
                                mKzsb.setText(shedInfo.shed_name);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the command reply and, on success, starts the result query for the term ids carried
     * by the event.
     */
    private class OnDeviceCtrl_1_RemoteEvent extends Subscriber<DeviceCtrl_1_11_RemoteEvent> {
        @Override
        public void onCompleted() { }
        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "提交控制指令失败").show();
        }
        @Override
        public void onNext(final DeviceCtrl_1_11_RemoteEvent event) {
            mProgressView.dismiss();
            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                // A failed API result shows its message, and acknowledging that message closes
                // this view rather than the host.
                if (!event.apiResult.success()) {
                    DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.msg, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismiss();
                        }
                    }).show();
                } else {
                    // Second request in the chain; its reply goes to
                    // OnDeviceCtrl_1_AskRemoteEvent.
                    mProgressView.show("正在查询指令结果...");
                    new DeviceCtrl_1_11_AskRemoteObservable(event.termIds).
                            getObservable().subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new OnDeviceCtrl_1_AskRemoteEvent());
                }
            }
        }
    }
    /**
     * Handles the result query by showing the returned data text in a dialog.
     */
    private class OnDeviceCtrl_1_AskRemoteEvent extends Subscriber<DeviceCtrl_1_11_AskRemoteEvent> {
        @Override
        public void onCompleted() { }
        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "查询指令结果失败").show();
        }
        @Override
        public void onNext(final DeviceCtrl_1_11_AskRemoteEvent event) {
            mProgressView.dismiss();
            if(!eventBaseDeal(event)){
                dismiss();
            }else {
                DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.data, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This is the only place the host listener is called, so the host
                            // closes only after a full successful round trip.
                            mOnClickListener.dismiss();
                        }
                        }).show();
            }
        }
    }
    
}
