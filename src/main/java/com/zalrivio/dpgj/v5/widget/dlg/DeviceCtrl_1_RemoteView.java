/*
 * A view that sends a remote command to one or more terms and then shows its result. show() asks
 * for the status of every shed's term; the callback stores the parsed list in mDevStatInfoList and
 * prefills the form from the entry for mTermId. onClickForm drives the pickers in order: type
 * first, then operation and target terms, whose choices depend on the type text. Submit validates,
 * confirms and checks for a guest, then chains two requests, the command and then a query for its
 * result. mSubmitTermIdList is shared state: the prefill adds to it, the target picker replaces
 * it, and submit sends it.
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
import com.zalrivio.dpgj.v5.event.DeviceCtrl_1_AskRemoteEvent;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_1_RemoteEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_1_InfoListEvent;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_1_AskRemoteObservable;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_1_RemoteObservable;
import com.zalrivio.dpgj.v5.observable.GetDeviceStat_1_InfoListObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.ta.utdid2.android.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设备控制-远程控制
 */
public class DeviceCtrl_1_RemoteView extends SmartView {
    /**
     * Views are bound by DeviceCtrl_1_RemoteView_ViewBinding, which also routes clicks on six of
     * them to onClickForm.
     */
    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;
    @BindView(R.id.edittext_sblx)
    protected EditText mSblx;
    @BindView(R.id.edittext_cz)
    protected EditText mCz;
    @BindView(R.id.edittext_kzsb)
    protected EditText mKzsb;
    @BindView(R.id.textview_more)
    protected IconTextView mMore;
    @BindView(R.id.button_submit)
    protected BootstrapButton mSubmit;

    /**
     * Shared by all three network stages; each subscriber dismisses it first, on error and on
     * result alike.
     */
    protected ProgressView mProgressView;

    /**
     * Owner callback, called only after the user confirms the final result dialog.
     */
    protected OnClickListener mOnClickListener;

    // 参数
    protected String mTermId;
    /**
     * Maps term_id to shed_name for display; its term_ids are also the set queried in show().
     */
    protected List<ShedInfo> mShedInfoList;
    // 转换后的集合
    protected List<DeviceStat_1_Info> mDevStatInfoList;
    /**
     * Term ids sent with the command; filled by the status prefill, then replaced by the target
     * picker's confirm button.
     */
    protected List<String> mSubmitTermIdList;

    public DeviceCtrl_1_RemoteView(Context context, String termId, List<ShedInfo> shedInfoList, OnClickListener onClickListener) {
        // SmartView receives the layout to inflate; the field assignments below follow that call.
        super(context, R.layout.view_device_ctrl_1_remote);
        mTermId = termId;
        mShedInfoList = (List<ShedInfo>) SerializerUtils.deepClone(shedInfoList, new TypeToken<List<ShedInfo>>() {
        }.getType());
        mOnClickListener = onClickListener;
    }

    @Override
    public void show() {
        super.show();
        // 数据初始化
        mProgressView.show("正在获取设备信息...");
        // 获取设备状态信息列表
        List<String> tempList = new ArrayList<>();
        // Queries the status of every shed's term, not just mTermId, because the target picker
        // lists all eligible sheds.
        for (ShedInfo shedInfo : mShedInfoList) {
            tempList.add(shedInfo.term_id);
        }
        // Work runs on the io scheduler; results come back on the main thread because each
        // subscriber updates views and shows toasts.
        new GetDeviceStat_1_InfoListObservable(tempList)
                .getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetDeviceStat_1_InfoListEvent());
    }

    @Override
    protected void initView() {
        mProgressView = new ProgressView(mContext);
        mTitle.setText("远程控制");
        // The status callback and the target picker both add to this list, so it has to be created
        // before either runs.
        mSubmitTermIdList = new ArrayList<>();
    }

    /**
     * One handler for all six clickable views, dispatched by view id.
     */
    @OnClick({R.id.textview_back, R.id.edittext_sblx, R.id.edittext_cz, R.id.edittext_kzsb, R.id.textview_more, R.id.button_submit})
    public void onClickForm(final View v) {
        // Drops taps that ClickUtils reports as a rapid repeat, so a double tap cannot open two
        // pickers or submit twice.
        if (ClickUtils.isFastDoubleClick()) return;
        final int id = v.getId();
        if (R.id.textview_back == id) {
            this.dismiss();
        } else if (R.id.edittext_sblx == id) {
            // 设备类型选择
            List<String> tempList = new ArrayList<>();
            // Index order matches the tags 0 to 3 that the status prefill assigns, so a picked
            // `which` and a prefilled tag agree.
            tempList.add("风口");
            tempList.add("棉被");
            tempList.add("风机");
            tempList.add("滴灌");
            // 弹窗显示
            new MaterialDialog.Builder(mContext)
                    .title("设备类型")
                    .items(tempList)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            mSblx.setText(text);
                            // The text is what later branches read and submit; the tag only
                            // records the list index.
                            mSblx.setTag(which);
                            // 复位
                            mCz.setText("");
                            mCz.setTag(null);
                            mKzsb.setText("");
                            mKzsb.setTag(null);
                        }
                    }).show();
        } else if (R.id.edittext_cz == id) {
            // 操作选择
            final String sblx = mSblx.getText().toString().trim();
            // The operation list is chosen by type text, so a type must be set first.
            if (StringUtils.isEmpty(sblx)) {
                Toasty.error(mContext, "请先选择设备类型").show();
            } else {
                // 操作选择
                List<String> temp1List = new ArrayList<>();
                temp1List.add("开");
                temp1List.add("关");
                temp1List.add("停止");
                temp1List.add("自动");
                // 操作选择
                List<String> temp2List = new ArrayList<>();
                temp2List.add("开");
                temp2List.add("停止");
                temp2List.add("自动");
                // 操作
                Map<String, List<String>> tempMap = new HashMap<>();
                tempMap.put("风口", temp1List);
                tempMap.put("棉被", temp1List);
                tempMap.put("风机", temp2List);
                tempMap.put("滴灌", temp2List);
                // 操作
                List<String> tempList = tempMap.get(sblx);
                // 弹窗显示
                new MaterialDialog.Builder(mContext)
                        .title("操　作")
                        .items(tempList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                mCz.setText(text);
                                mCz.setTag(which);
                            }
                        }).show();
            }
        } else if (R.id.edittext_kzsb == id || R.id.textview_more == id) {
            // The target field and the "more" icon open the same picker.
            final String sblx = mSblx.getText().toString().trim();
            if (StringUtils.isEmpty(sblx)) {
                Toasty.error(mContext, "请先选择设备类型").show();
            } else {
                // 根据设备类型，获取设备列表
                List<String> temp1List = new ArrayList<>();
                // 重新获取设备列表
                for (DeviceStat_1_Info info : mDevStatInfoList) {
                    if ("风口".equals(sblx) && info.hava_cj) {
                        temp1List.add(info.term_id);
                    } else if ("棉被".equals(sblx) && info.hava_jlj) {
                        temp1List.add(info.term_id);
                    } else if ("风机".equals(sblx) && info.hava_fj) {
                        temp1List.add(info.term_id);
                    } else if ("滴灌".equals(sblx) && info.hava_dg) {
                        temp1List.add(info.term_id);
                    }
                }
                // 根据term_ids转成shed_names
                List<String> temp2List = new ArrayList<>();
                final List<String> temp3List = new ArrayList<>();
                // Walks mShedInfoList instead of temp1List, so entries follow shed order and only
                // terms with a shed appear; temp2List names and temp3List ids stay index-aligned.
                for (int i = 0; i < mShedInfoList.size(); i++) {
                    if (temp1List.contains(mShedInfoList.get(i).term_id)) {
                        temp2List.add(mShedInfoList.get(i).shed_name);
                        temp3List.add(mShedInfoList.get(i).term_id);
                    }
                }
                // 默认全部选中
                Integer[] selectedNum = new Integer[temp1List.size()];
                for (int i = 0; i < temp2List.size(); i++) {
                    selectedNum[i] = i;
                }

                // 弹窗显示
                if (temp2List==null||temp2List.size()<=0){
                    Toasty.info(mContext, "当前类型没有可控设备").show();
                }else {
                    new MaterialDialog.Builder(mContext)
                            .title("控制设备")
                            .items(temp2List)
                            .itemsCallbackMultiChoice(selectedNum, new MaterialDialog.ListCallbackMultiChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                    return true;
                                }
                            })
                            .onNeutral(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Neutral button toggle: if anything is selected it clears
                                    // all, otherwise it selects all; autoDismiss(false) keeps the
                                    // dialog open between presses.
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
                                    // 清空
                                    mSubmitTermIdList.clear();
                                    // 重新添加
                                    for (Integer index : dialog.getSelectedIndices()) {
                                        // Selected indices map through temp3List to term ids, the
                                        // same indices used for the names below.
                                        mSubmitTermIdList.add(temp3List.get(index));
                                    }

                                    // 显示
                                    String text = "";
                                    for (Integer integer : dialog.getSelectedIndices()) {
                                        text += "\n" + temp2List.get(integer);
                                    }
                                    if (dialog.getSelectedIndices().length >= 1) {
                                        text = text.substring(1);
                                    }
                                    mKzsb.setText(text);
                                    // dismiss
                                    dialog.dismiss();
                                }
                            })
                            .alwaysCallMultiChoiceCallback()
                            .autoDismiss(false)
                            .neutralText("全选/反选")
                            .positiveText("确定")
                            .show();
                }
            }
        } else if (R.id.button_submit == id) {
            // 类型
            final String sblx = mSblx.getText().toString().trim();
            final String cz = mCz.getText().toString().trim();
            final String kzsb = mKzsb.getText().toString().trim();
            // 验证
            boolean validate = true;
            if (StringUtils.isEmpty(sblx)) {
                Toasty.error(mContext, "设备类型不允许为空").show();
                validate = false;
            } else if (StringUtils.isEmpty(cz)) {
                Toasty.error(mContext, "操作不允许为空").show();
                validate = false;
            } else if (mSubmitTermIdList.size() <= 0 || StringUtils.isEmpty(kzsb)) {
                Toasty.error(mContext, "控制设备不允许为空").show();
                validate = false;
            }
            // 如果验证：提交操作
            if (validate) {
                // 创建对话框
                DialogFactory.createGenericDialog(mContext
                        , "确认"
                        , "确认要提交操作吗？"
                        , "确认"
                        , "取消"
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 判断是否为游客
                                if (AppApplication.getIsGuest()) {
                                    Toasty.warning(mContext, "游客不能操作该功能").show();
                                } else {
                                    // 提交数据
                                    mProgressView.show("正在提交控制指令...");
                                    // Sends the chosen term ids together with the type and
                                    // operation as their displayed text.
                                    new DeviceCtrl_1_RemoteObservable(mSubmitTermIdList, sblx, cz)
                                            .getObservable()
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new OnDeviceCtrl_1_RemoteEvent());
                                }
                            }
                        }, null)
                        .show();
            }
        }
    }

    /**
     * Receives the status list requested in show() and prefills the form from it.
     */
    private class OnGetDeviceStat_1_InfoListEvent extends Subscriber<GetDeviceStat_1_InfoListEvent> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Closes the whole view, since the target picker cannot work without the status list.
            mProgressView.dismiss();
            Toasty.error(mContext, "获取设备信息失败").show();
            dismiss();
        }

        @Override
        public void onNext(GetDeviceStat_1_InfoListEvent event) {
            mProgressView.dismiss();

            // When eventBaseDeal returns false the view closes without parsing the data.
            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                // 设备状态信息列表
                mDevStatInfoList = (List<DeviceStat_1_Info>) SerializerUtils.jsonDeserialize(event.apiResult.data, new TypeToken<List<DeviceStat_1_Info>>() {
                }.getType());
                // 先复位
                mSblx.setText("");
                mSblx.setTag(null);
                mCz.setText("");
                mCz.setTag(null);
                mKzsb.setText("");
                mKzsb.setTag(null);
                // 查找当前设备
                for (DeviceStat_1_Info info : mDevStatInfoList) {
                    if (mTermId.equals(info.term_id)) {
                        mSubmitTermIdList.add(mTermId);
                        // 面板上显示设备名称
                        for (ShedInfo shedInfo : mShedInfoList) {
                            if (shedInfo.term_id.equals(mTermId)) {
                                mKzsb.setText(shedInfo.shed_name);
                                break;
                            }
                        }
                        // 设备类型判断
                        if (info.hava_cj) {
                            mSblx.setText("风口");
                            mSblx.setTag(0);
                        } else if (info.hava_jlj) {
                            mSblx.setText("棉被");
                            mSblx.setTag(1);
                        } else if (info.hava_fj) {
                            mSblx.setText("风机");
                            mSblx.setTag(2);
                        } else if (info.hava_dg) {
                            mSblx.setText("滴灌");
                            mSblx.setTag(3);
                        } else {
                            Toasty.warning(mContext, "没有可控设备，请手动选择设备类型").show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the reply to the submitted command and starts the result query on success.
     */
    private class OnDeviceCtrl_1_RemoteEvent extends Subscriber<DeviceCtrl_1_RemoteEvent> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            // Unlike a failed status load, this keeps the view open so the user can submit again.
            Toasty.error(mContext, "提交控制指令失败").show();
        }

        @Override
        public void onNext(DeviceCtrl_1_RemoteEvent event) {
            mProgressView.dismiss();

            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                // The result query uses event.termIds, the ids carried by the reply event, not
                // mSubmitTermIdList.
                if (event.apiResult.success()) {
                    // 查询结果
                    mProgressView.show("正在查询指令结果...");
                    new DeviceCtrl_1_AskRemoteObservable(event.termIds)
                            .getObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OnDeviceCtrl_1_AskRemoteEvent());
                } else {
                    // On failure the server's msg is shown, and confirming closes this view.
                    DialogFactory.createGenericDialog(mContext
                            , "提示"
                            , event.apiResult.msg
                            , "确定"
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    DeviceCtrl_1_RemoteView.this.dismiss();
                                }
                            }).show();
                }
            }
        }
    }

    /**
     * Shows the outcome of the result query.
     */
    private class OnDeviceCtrl_1_AskRemoteEvent extends Subscriber<DeviceCtrl_1_AskRemoteEvent> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "查询指令结果失败").show();
        }

        @Override
        public void onNext(DeviceCtrl_1_AskRemoteEvent event) {
            mProgressView.dismiss();

            if (!eventBaseDeal(event)) {
                dismiss();
            } else {

                // Shows the returned data text; confirming calls the owner's dismiss instead of
                // this view's own.
                DialogFactory.createGenericDialog(mContext
                        , "提示"
                        , event.apiResult.data
                        , "确定"
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mOnClickListener.dismiss();
                            }
                        }).show();
            }
        }
    }

    /**
     * Implemented by the owner and called only from the final result dialog.
     */
    public interface OnClickListener {
        void dismiss();
    }
}
