/*
 * Shows a remote-control view for one terminal. show() loads per-device status records on an IO
 * thread, and the main-thread subscriber builds one row of buttons for each device. Each row's
 * button ids are stored in mIdList under the device name, and BtnOnClickListener with toggleBtn
 * keeps at most one button filled (outline off) in each row. The shed picker fills mTermIdList.
 * Submit combines those terminals with the filled buttons into a list of maps, asks for
 * confirmation and posts them through a second observable. Per-terminal replies are shown in a
 * dialog whose button calls the host's OnClickListener.dismiss() and then closes this view.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.api.defaults.ButtonMode;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.entity.DeviceStat_0B_Info;
import com.zalrivio.dpgj.v5.entity.ShedInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_0B_RemoteEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_0B_InfoEvent;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_0B_RemoteObservable;
import com.zalrivio.dpgj.v5.observable.GetDeviceStat_0B_InfoObservable;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.joanzapata.iconify.widget.IconTextView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Built from the layout passed to SmartView; the host supplies the current terminal id, the sheds
 * that may be picked, and a callback run after a submit's result is acknowledged.
 */
public class DeviceCtrl_0B_RemoteView extends SmartView {
    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;

    @BindView(R.id.button_submit)
    protected BootstrapButton mSubmit;

    @BindView(R.id.ctrl_0b_layout)
    protected LinearLayout mLayout;
    @BindView(R.id.edittext_kzsb)
    protected EditText mKzsb;
    @BindView(R.id.textview_more)
    protected IconTextView mMore;

    /**
     * Holds one single-entry map per device row, from device name to that row's button ids; a map
     * is appended each time a row is built, and both submit and BtnOnClickListener scan it.
     */
    protected List<Map<String,List<Integer>>> mIdList = new ArrayList<>();
    /**
     * Terminal ids that receive commands; seeded with mTermId when the status arrives, then
     * replaced by whatever the shed picker confirms.
     */
    protected List<String> mTermIdList = new ArrayList<>();
    /**
     * Device records parsed from the status response; a null or empty result closes the view.
     */
    protected List<DeviceStat_0B_Info> mInfo;
    protected List<ShedInfo> mShedInfoList;

    protected Context mCtx;
    protected String mTermId;

    protected OnClickListener mOnClickListener;

    protected ProgressView mProgressView;

    /**
     * mProgressView is only assigned in initView, so initView must have run before show() uses it.
     */
    public DeviceCtrl_0B_RemoteView(Context context, String termId, List<ShedInfo> shedInfoList, OnClickListener onClickListener) {
        super(context, R.layout.view_device_ctrl_0b_remote);
        mCtx = context;
        mTermId = termId;
        mShedInfoList = shedInfoList;
        mOnClickListener = onClickListener;
    }

    @Override
    public void show() {
        super.show();

        // Stays visible until the status subscriber's onNext dismisses it.
        mProgressView.show();

        // The request runs on the IO scheduler, but results are observed on the main thread
        // because onNext creates and adds views.
        new GetDeviceStat_0B_InfoObservable(mTermId)
                .getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetDeviceStat_0B_InfoEvent());
    }

    /**
     * Makes v the single filled button among btnids, or clears it if it was already the filled
     * one. Example with buttons A and B, A filled: clicking B outlines A and fills B; clicking B
     * again outlines it, leaving none filled.
     */
    private void toggleBtn(View v, List<Integer> btnids) {
        int clickId = v.getId();
        BootstrapButton selectedBtn = null;

        // Finds the currently filled button; if several are filled, the last one in btnids wins.
        for(Integer btnid : btnids) {
            BootstrapButton b = (BootstrapButton)findViewById(btnid);
            boolean bl = b.isShowOutline();
            if(!bl) {
                selectedBtn = b;
            }
        }

        if(selectedBtn == null) {
            ((BootstrapButton)v).setShowOutline(false);
        }else {
            if (selectedBtn.getId() == v.getId()) {
                // The selected button is filled at this point, so the flip outlines it and leaves
                // the group with no selection.
                selectedBtn.setShowOutline(selectedBtn.isShowOutline()?false:true);
            } else {
                // Outlines every button first, then fills only the clicked one, so any earlier
                // selection is dropped.
                for(Integer btnid : btnids) {
                    BootstrapButton b = (BootstrapButton)findViewById(btnid);
                    b.setShowOutline(true);
                    if(btnid == v.getId()) {
                        b.setShowOutline(false);
                    }
                }
            }
        }
    }

    @Override
    protected void initView() {
        mProgressView = new ProgressView(mContext);

        mTitle.setText("远程控制");
    }

    /**
     * Back closes the view; the text field and the more icon both open the shed picker; submit
     * builds and sends the commands.
     */
    @OnClick({R.id.textview_back, R.id.edittext_kzsb, R.id.textview_more, R.id.button_submit})
    public void onClickForm(View v) {
        int id = v.getId();

        if (R.id.textview_back == id) {
            dismiss();
        } else if (R.id.edittext_kzsb == id || R.id.textview_more == id) {
            // Every index is preselected, so the picker opens with all sheds checked whatever
            // mTermIdList currently holds.
            List<String> shedNameList = new ArrayList<>();
            Integer[] selectedNum = new Integer[mShedInfoList.size()];
            for (int i = 0; i < mShedInfoList.size(); i++) {
                shedNameList.add(mShedInfoList.get(i).shed_name);
                selectedNum[i] = i;
            }

            new MaterialDialog.Builder(mContext)
                    .title("控制设备")
                    .items(shedNameList)
                    .itemsCallbackMultiChoice(selectedNum, new MaterialDialog.ListCallbackMultiChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                            // Returning true accepts every check change;
                            // alwaysCallMultiChoiceCallback makes this run on each toggle.
                            return true;
                        }
                    })

                    .onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                            // Acts as a select-all/clear toggle: anything checked clears all,
                            // nothing checked selects all. autoDismiss(false) keeps the dialog
                            // open.
                            if(dialog.getSelectedIndices() != null && dialog.getSelectedIndices().length > 0) {
                                dialog.clearSelectedIndices();
                            } else {
                                dialog.selectAllIndices();
                            }
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Replaces the previous selection outright; confirming with nothing
                            // checked leaves the list empty, and submit then shows the
                            // no-operation error.
                            mTermIdList.clear();
                            Integer[] indexs = dialog.getSelectedIndices();
                            for(Integer i : indexs) {
                                mTermIdList.add(mShedInfoList.get(i).term_id);
                            }

                            // Example: choosing indexes 0 and 2 of [A, B, C] builds ",A,C", and
                            // the substring below trims it to "A,C".
                            String selectedShedNameStr = "";
                            Integer[] selectedIndexs = dialog.getSelectedIndices();
                            for(Integer index : selectedIndexs) {
                                selectedShedNameStr = selectedShedNameStr + "," + shedNameList.get(index);
                            }

                            // With no selection the string is empty, and substring(1) on an empty
                            // string would throw StringIndexOutOfBoundsException.
                            if(dialog.getSelectedIndices().length >= 1) {
                                selectedShedNameStr = selectedShedNameStr.substring(1);
                            }

                            mKzsb.setText(selectedShedNameStr);

                            // Needed because autoDismiss(false) stops the positive button from
                            // closing the dialog.
                            dialog.dismiss();
                        }
                    })
                    .alwaysCallMultiChoiceCallback()
                    .autoDismiss(false)
                    .neutralText("全选/反选")
                    .positiveText("确定")
                    .show();

        } else if (R.id.button_submit == id) {
            // Builds one map per matching shed: "termid" plus, for every filled button, the key
            // shed name + device name mapped to the button text. Example: shed S with a filled
            // button X in row D gives {termid, S+D → X}. The same button choices apply to every
            // selected shed.
            boolean isHandle = false;
            List<Map<String,String>> mapList = new ArrayList<>();
            if(mTermIdList != null && mTermIdList.size() >0) {
                for(String sid : mTermIdList) {
                    for(ShedInfo shedInfo : mShedInfoList) {
                        // A terminal id held by several ShedInfo entries produces one map per
                        // entry.
                        if(shedInfo.term_id.equals(sid)) {
                            Map<String,String> mapv = new HashMap<String,String>();
                            mapv.put("termid", sid);

                            for(Map<String,List<Integer>> map : mIdList) {
                                for(String key : map.keySet()) {
                                    List<Integer> list = map.get(key);
                                    for(Integer i : list) {
                                        BootstrapButton temp = (BootstrapButton)findViewById(i);
                                        if(temp.isShowOutline() == false) {
                                            mapv.put(shedInfo.shed_name + key, temp.getText().toString());
                                            isHandle = true;
                                        }
                                    }
                                }
                            }
                            mapList.add(mapv);
                        }
                    }
                }
            }

            // isHandle is true only if at least one chosen terminal matched a shed and at least
            // one button was filled.
            if(isHandle == false) {
                Toasty.error(mContext, "请选择需要执行的操作").show();
            } else { // 向服务器发送控制指令
                // The guest check happens only after the user confirms; guests get a warning and
                // nothing is sent.
                DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (AppApplication.getIsGuest()) {
                            Toasty.warning(mContext, "游客不能操作该功能").show();
                        } else {
                            mProgressView.show("正在提交控制指令...");
                            new DeviceCtrl_0B_RemoteObservable(mapList)
                                    .getObservable()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new OnDeviceCtrl_0B_RemoteEvent());
                        }
                    }
                }, null).show();

            }
        }
    }

    /**
     * Finds the row list that holds the clicked id and applies toggleBtn to that row only; break
     * ends the scan of that list after the match.
     */
    class BtnOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            for(Map<String,List<Integer>> map : mIdList) {
                for(String key : map.keySet()) {
                    List<Integer> list = map.get(key);
                    for(Integer i : list) {
                        if(i == v.getId()) {
                            toggleBtn(v, list);
                            break;
                        }
                    }
                }
            }
        }
    } // END: class BtnOnClickListener

    /**
     * Receives the status response on the main thread and builds the device rows.
     */
    private class OnGetDeviceStat_0B_InfoEvent extends Subscriber<GetDeviceStat_0B_InfoEvent> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(GetDeviceStat_0B_InfoEvent event) {
            mProgressView.dismiss();
            // When eventBaseDeal returns false, the view closes and no rows are built.
            if(!eventBaseDeal(event)) {
                dismiss();
            } else {
                mInfo = SerializerUtils.jsonToArrayList(event.apiResult.data, DeviceStat_0B_Info.class);
                if(mInfo == null || mInfo.size() == 0) {
                    Toasty.warning(mContext, "没有查询到可执行的远程操作").show();
                    dismiss();
                } else {
                    // The submit button is made visible only once there are records to act on.
                    mSubmit.setVisibility(View.VISIBLE);
                    if(mShedInfoList != null && mShedInfoList.size() > 0) {
                        for(ShedInfo shedInfo : mShedInfoList) {
                            // Pre-fills the field and the target list with the shed of the
                            // terminal this view was opened for; the first match wins.
                            if(shedInfo.term_id.equals(mTermId)) {
                                mKzsb.setText(shedInfo.shed_name);
                                mTermIdList.add(shedInfo.term_id);
                                break;
                            }
                        }
                    }
                    for(DeviceStat_0B_Info i : mInfo) {
                        // Records with a non-empty paramname are skipped; only records without one
                        // get a row of buttons.
                        if(i.paramname != null && i.paramname.length > 0) {
                            continue;
                        }
                        // Each row is a framed horizontal layout: device name, a 1-pixel divider,
                        // then a weighted area for the buttons and the status label.
                        LinearLayout layout = new LinearLayout(mCtx);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layout.setOrientation(LinearLayout.HORIZONTAL);
                        layout.setLayoutParams(params);
                        layout.setGravity(Gravity.CENTER_VERTICAL);
                        layout.setBackgroundResource(R.drawable.shape_wihte_frame);

                        TextView textView = new TextView(mCtx);
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        textView.setLayoutParams(params1);
                        textView.setMinWidth(60);
                        textView.setPadding(1,1,1,1);
                        textView.setSingleLine(true);
                        textView.setTextColor(mCtx.getResources().getColor(R.color.black));
                        textView.setTextSize(16.0f);
                        textView.setText(i.devname);
                        layout.addView(textView);

                        View v = new View(mCtx);
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                        params2.setMargins(8,0,8,0);
                        v.setLayoutParams(params2);
                        v.setBackgroundResource(R.color.line);
                        layout.addView(v);


                        LinearLayout linearLayout = new LinearLayout(mCtx);
                        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout.setLayoutParams(params3);

                        layout.addView(linearLayout);

                        Map<String,List<Integer>> map = new HashMap<>();
                        List<Integer> idlist = new ArrayList<>();

                        // Stays 无 unless some status entry equals "1"; if several do, the last one
                        // wins.
                        String statusStr = "无";
                        // The device named 手自动切换 always gets exactly two buttons, 自动 and 手动, read
                        // against status[0] and status[1]; its oper array is not used.
                        if (i.devname.equals("手自动切换")) {
                            for (int j = 0; j < 2; j++) {
                                BootstrapButton button = new BootstrapButton(mCtx);
                                LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                                params4.setMargins(0, 0, 2, 0);
                                button.setLayoutParams(params4);

                                // The button id is derived from the device name plus the button
                                // label, so the same label on the same device always maps to the
                                // same id, and findViewById can locate it later.
                                int hashv = 0;
                                if (j == 0) {
                                    button.setText("自动");
                                    hashv = (i.devname + "自动").hashCode();

                                    if(i.status[j].equals("1")) {
                                        statusStr = "自动";
                                    }

                                } else {
                                    button.setText("手动");
                                    hashv = (i.devname + "手动").hashCode();

                                    if(i.status[j].equals("1")) {
                                        statusStr = "手动";
                                    }

                                }

                                // The absolute value of the hash becomes the view id, and the same
                                // value goes into idlist.
                                hashv = Math.abs(hashv);

                                button.setId(hashv);
                                idlist.add(new Integer(hashv));

                                // Outlined means not selected, so every button starts unselected
                                // whatever the reported status.
                                button.setShowOutline(true);
                                button.setButtonMode(ButtonMode.REGULAR);
                                button.setOnClickListener(new BtnOnClickListener());

                                linearLayout.addView(button);
                            }
                        } else {
                            // One button per oper entry; status is read at the same index, so
                            // status must have at least as many entries as oper.
                            for (int j = 0; j < i.oper.length; j++) {
                                BootstrapButton button = new BootstrapButton(mCtx);
                                LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                                params4.setMargins(0, 0, 2, 0);
                                button.setLayoutParams(params4);

                                button.setText(i.oper[j]);

                                int hashv = (i.devname + i.oper[j]).hashCode();
                                hashv = Math.abs(hashv);
                                button.setId(hashv);
                                idlist.add(new Integer(hashv));

                                button.setShowOutline(true);
                                if(i.status[j].equals("1")) {
                                    statusStr = i.oper[j];
                                }

                                button.setButtonMode(ButtonMode.REGULAR);
                                button.setOnClickListener(new BtnOnClickListener());

                                linearLayout.addView(button);
                            }
                        }

                        // The status label takes an equal weight share beside the buttons and
                        // shows the reported state, not the current selection.
                        TextView t = new TextView(mCtx);
                        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                        params4.setMargins(5, 0,0,0);
                        t.setLayoutParams(params4);

                        t.setText("状态:" + statusStr);
                        t.setTextSize(11.0f);

                        linearLayout.addView(t);

                        // The row is registered in mIdList only after all of its buttons have been
                        // created and added.
                        map.put(i.devname, idlist);
                        mLayout.addView(layout);
                        mIdList.add(map);
                    }
                }

            }
        }
    } // END: class OnGetDeviceStat_0B_InfoEvent

    /**
     * Summarises the per-terminal replies and closes the view after the user acknowledges.
     */
    private class OnDeviceCtrl_0B_RemoteEvent extends Subscriber<DeviceCtrl_0B_RemoteEvent> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(DeviceCtrl_0B_RemoteEvent event) {
            mProgressView.dismiss();
            // Each value is a JSON string; a key is reported as successful only when its "status"
            // field equals "ok", and a reply that fails to parse is left out of the message.
            Map<String, String> map = event.result;
            // A null or empty result is shown as a network error; both dialogs call the host
            // callback before closing this view.
            if(map == null || map.size() ==0) {
                DialogFactory.createGenericDialog(mContext, "提示", "网络请求错误", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mOnClickListener.dismiss();
                        dismiss();
                    }
                }).show();
            } else {
                String mess = "";
                for (String s : map.keySet()) {
                    try {
                        JSONObject jsob = new JSONObject(map.get(s));
                        if(jsob.getString("status").equals("ok")) {
                            mess+=s+"下发指令成功\n";
                        } else {
                            mess+=s+"下发指令失败\n";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                DialogFactory.createGenericDialog(mContext, "提示", mess, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mOnClickListener.dismiss();
                        dismiss();
                    }
                }).show();

            }
        }
    } // END: class OnDeviceCtrl_0B_RemoteEvent

    /**
     * Lets the host react after the result dialog is acknowledged.
     */
    public interface OnClickListener{
        void dismiss();
    }
}
