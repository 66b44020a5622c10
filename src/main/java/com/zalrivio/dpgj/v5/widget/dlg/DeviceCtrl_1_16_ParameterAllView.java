/*
 * Lets the user view and edit one device's full parameter set: a grouping number, step, current
 * and detection time, four vent channels, two fans, two roller blinds and drip irrigation, plus
 * which of nine devices are set to automatic. Showing the view or tapping refresh loads the stored
 * values in the background and copies them into the form on the main thread. Submit checks the
 * fields, asks for confirmation, refuses guests, packs the fields into a DeviceStat_1_16_Info and
 * sends it. After a successful send it asks for the command result and shows that text in a
 * dialog. A nine-entry list of automatic flags, in a fixed device order, is shared between
 * loading, the device picker and submit.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import com.ta.utdid2.android.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The form and mSubmitTermIdList are the only state shared across callbacks. mSubmitTermIdList is
 * ordered vent 1 to 4 (indices 0 to 3), roller blind 1 and 2 (4 and 5), fan 1 and 2 (6 and 7) and
 * drip (8). The picker list, the loader's addAll and the submit reads all rely on this order.
 */
@SuppressLint("DefaultLocale")
public class DeviceCtrl_1_16_ParameterAllView extends SmartView
{
    /**
     * 上下文
     */
    protected Context mContext;

    /**
     * 终端编号
     */
    protected String mTermId;

    /**
     * 进度
     */
    protected ProgressView mProgressView;

    /**
     * 返回
     */
    @BindView(R.id.textview_back)
    protected IconTextView mBack;

    /**
     * 分组号
     */
    @BindView(R.id.edittext_fz)
    protected EditText mFz;

    /**
     * 步长
     */
    @BindView(R.id.edittext_bc)
    protected EditText mBc;

    /**
     * 电流
     */
    @BindView(R.id.edittext_dl)
    protected EditText mDl;

    /**
     * 检测时长
     */
    @BindView(R.id.edittext_jcsc)
    protected EditText mJcsc;

    /**
     * 风口1总长
     */
    @BindView(R.id.edittext_fkzc1)
    protected EditText mFkzc1;

    /**
     * 风口1关闭温度
     */
    @BindView(R.id.edittext_fkgbwd1)
    protected EditText mFkgbwd1;

    /**
     * 风口1开启温度
     */
    @BindView(R.id.edittext_fkkqwd1)
    protected EditText mFkkqwd1;

    /**
     * 风口2总长
     */
    @BindView(R.id.edittext_fkzc2)
    protected EditText mFkzc2;

    /**
     * 风口2关闭温度
     */
    @BindView(R.id.edittext_fkgbwd2)
    protected EditText mFkgbwd2;

    /**
     * 风口2开启温度
     */
    @BindView(R.id.edittext_fkkqwd2)
    protected EditText mFkkqwd2;

    /**
     * 风口3总长
     */
    @BindView(R.id.edittext_fkzc3)
    protected EditText mFkzc3;

    /**
     * 风口3关闭温度
     */
    @BindView(R.id.edittext_fkgbwd3)
    protected EditText mFkgbwd3;

    /**
     * 风口3开启温度
     */
    @BindView(R.id.edittext_fkkqwd3)
    protected EditText mFkkqwd3;

    /**
     * 风口4总长
     */
    @BindView(R.id.edittext_fkzc4)
    protected EditText mFkzc4;

    /**
     * 风口4关闭温度
     */
    @BindView(R.id.edittext_fkgbwd4)
    protected EditText mFkgbwd4;

    /**
     * 风口4开启温度
     */
    @BindView(R.id.edittext_fkkqwd4)
    protected EditText mFkkqwd4;

    /**
     * 风机1开启温度
     */
    @BindView(R.id.edittext_fjkqwd1)
    protected EditText mFjkqwd1;

    /**
     * 风机1开启温度单位
     */
    @BindView(R.id.textview_fjkqwddw1)
    protected TextView mFjkqwddw1;

    /**
     * 风机1关闭温度
     */
    @BindView(R.id.edittext_fjgbwd1)
    protected EditText mFjgbwd1;

    /**
     * 风机1关闭温度单位
     */
    @BindView(R.id.textview_fjgbwddw1)
    protected TextView mFjgbwddw1;

    /**
     * 风机1开启时长
     */
    @BindView(R.id.edittext_fjkqsc1)
    protected EditText mFjkqsc1;

    /**
     * 风机2开启温度
     */
    @BindView(R.id.edittext_fjkqwd2)
    protected EditText mFjkqwd2;

    /**
     * 风机2开启温度单位
     */
    @BindView(R.id.textview_fjkqwddw2)
    protected TextView mFjkqwddw2;

    /**
     * 风机2关闭温度
     */
    @BindView(R.id.edittext_fjgbwd2)
    protected EditText mFjgbwd2;

    /**
     * 风机2关闭温度单位
     */
    @BindView(R.id.textview_fjgbwddw2)
    protected TextView mFjgbwddw2;

    /**
     * 风机2开启时长
     */
    @BindView(R.id.edittext_fjkqsc2)
    protected EditText mFjkqsc2;

    /**
     * 卷帘机1开启时间
     */
    @BindView(R.id.edittext_jlkqsj1)
    protected EditText mJlkqsj1;

    /**
     * 卷帘机1开启单位
     */
    @BindView(R.id.textview_jlkqdw1)
    protected TextView mJlkqdw1;

    /**
     * 卷帘机1关闭时间
     */
    @BindView(R.id.edittext_jlgbsj1)
    protected EditText mJlgbsj1;

    /**
     * 卷帘机1关闭单位
     */
    @BindView(R.id.textview_jlgbdw1)
    protected TextView mJlgbdw1;

    /**
     * 卷帘机1
     */
    @BindView(R.id.edittext_jlzxc1)
    protected EditText mJlzxc1;

    /**
     * 卷帘机2开启时间
     */
    @BindView(R.id.edittext_jlkqsj2)
    protected EditText mJlkqsj2;

    /**
     * 卷帘机2开启单位
     */
    @BindView(R.id.textview_jlkqdw2)
    protected TextView mJlkqdw2;

    /**
     * 卷帘机2关闭时间
     */
    @BindView(R.id.edittext_jlgbsj2)
    protected EditText mJlgbsj2;

    /**
     * 卷帘机2关闭单位
     */
    @BindView(R.id.textview_jlgbdw2)
    protected TextView mJlgbdw2;

    /**
     * 卷帘机2
     */
    @BindView(R.id.edittext_jlzxc2)
    protected EditText mJlzxc2;

    /**
     * 卷帘机经验值
     */
    @BindView(R.id.edittext_jlsfjys)
    protected EditText mJlsfjys;

    /**
     * 卷帘机经验值
     */
    @BindView(R.id.edittext_jlxfjys)
    protected EditText mJlxfjys;

    /**
     * 滴管开启湿度
     */
    @BindView(R.id.edittext_dgkqsd)
    protected EditText mDgkqsd;

    /**
     * 滴管开启湿度单位
     */
    @BindView(R.id.textview_dgkqdw)
    protected TextView mDgkqdw;

    /**
     * 滴管关闭湿度
     */
    @BindView(R.id.edittext_dggbsd)
    protected EditText mDggbsd;

    /**
     * 滴管关闭湿度单位
     */
    @BindView(R.id.textview_dggbdw)
    protected TextView mDggbdw;

    /**
     * 滴管运行时长
     */
    @BindView(R.id.edittext_dgyxsc)
    protected EditText mDgyxsc;

    /**
     * 自动设置
     */
    @BindView(R.id.linearlayout_setting_auto)
    protected LinearLayout mSettingAuto;

    /**
     * 自动设置文本
     */
    @BindView(R.id.textview_setting_text_prompt)
    protected TextView mSettingAutoText;

    /**
     * 提交按钮
     */
    @BindView(R.id.button_submit)
    protected BootstrapButton mSubmit;

    /**
     * 标题
     */
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;

    /**
     * 刷新
     */
    @BindView(R.id.textview_right)
    protected IconTextView mRefresh;

    /**
     * 各设备是否设置自动的选中状态
     */
    protected List<Boolean> mSubmitTermIdList;

    /**
     * termId picks the device for every request the view makes: load, refresh and submit.
     */
    public DeviceCtrl_1_16_ParameterAllView(Context context, String termId)
    {
        // The layout id given to SmartView supplies every view that the @BindView fields name.
        super(context, R.layout.view_device_ctrl_1_16_parameterall);
        mContext = context;
        mTermId = termId;
    }

    /**
     * Each time the view opens it reloads from the device, so the form always starts from the
     * latest stored values.
     */
    @Override
    public void show()
    {
        super.show();
        // The progress view stays up until OnGetDeviceStat_1_16_InfoEvent reaches onNext or
        // onError, and both of those dismiss it.
        mProgressView.show("正在获取设备信息...");
        // 获取信息
        new GetDeviceStat_1_16_InfoObservable(mTermId)
                .getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetDeviceStat_1_16_InfoEvent());
    }

    /**
     * Runs setup that has to come before any load or submit. It creates the flag list and fills it
     * with nine false entries, so submit can read indices 0 to 8 even when loading fails or
     * returns no data.
     */
    @Override
    protected void initView()
    {
        mProgressView = new ProgressView(mContext);
        mSubmitTermIdList = new ArrayList<>();
        initCheckBoxData();

        // The right-hand header view is reused as the refresh button, and onClickForm handles it
        // under textview_right.
        mTitle.setText("参数设置");
        mRefresh.setText("刷新");
    }


    /**
     * 点击控件
     */
    @OnClick({R.id.textview_back, R.id.linearlayout_setting_auto, R.id.textview_right, R.id.button_submit})
    public void onClickForm(View v)
    {
        // Every tap on the four bound controls is dropped when ClickUtils.isFastDoubleClick
        // returns true, so a quick double tap cannot start two requests.
        if (!ClickUtils.isFastDoubleClick())
        {
            // 返回
            int id = v.getId();
            if (R.id.textview_back == id)
            {
                // Closes the view without sending anything. Edits that have not been submitted are
                // lost.
                dismiss();
            }
            // 设置自动启动
            else if (R.id.linearlayout_setting_auto == id)
            {
                // 数据
                final List<String> tempList = new ArrayList<>();
                // The order of these names decides each checkbox index, which in turn is the index
                // in mSubmitTermIdList. Adding or reordering an entry needs the same change in
                // initCheckBoxData's count, the loader's addAll and the submit reads.
                tempList.add("风口1");
                tempList.add("风口2");
                tempList.add("风口3");
                tempList.add("风口4");
                tempList.add("卷帘机1");
                tempList.add("卷帘机2");
                tempList.add("风机1");
                tempList.add("风机2");
                tempList.add("滴灌");

                // Fills in indices 0 to 8, so the picker opens with all nine devices checked
                // whatever the current flags are.
                Integer[] selectedNum = new Integer[tempList.size()];
                for (int i = 0; i < tempList.size(); i++)
                {
                    selectedNum[i] = i;
                }

                // 选择框
                new MaterialDialog.Builder(mContext)
                        .title("选择设置自动的设备")
                        .items(tempList)
                        .itemsCallbackMultiChoice(selectedNum, new MaterialDialog.ListCallbackMultiChoice()
                        {
                            // Returning true lets every check or uncheck go through.
                            // alwaysCallMultiChoiceCallback makes the dialog call this on each
                            // change, not only when a button is pressed.
                            @Override
                            public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text)
                            {
                                return true;
                            }
                        })
                        .onNeutral(new MaterialDialog.SingleButtonCallback()
                        {
                            // autoDismiss(false) keeps the dialog open after this button, so the
                            // user can toggle several times and then confirm.
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which)
                            {
                                // 全选/全不选
                                if (dialog.getSelectedIndices() != null && dialog.getSelectedIndices().length > 0)
                                {
                                    // If even one item is checked, the first press clears them
                                    // all. A second press, with none checked, checks all nine.
                                    dialog.clearSelectedIndices();
                                }
                                else
                                {
                                    dialog.selectAllIndices();
                                }
                            }
                        })
                        .onPositive(new MaterialDialog.SingleButtonCallback()
                        {
                            // This is the only button that changes the flags. autoDismiss(false)
                            // means the dialog has to close itself at the end.
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which)
                            {
                                // 初始化值，这样点击了顺序也不会乱
                                initCheckBoxData();

                                // 设置值
                                Integer[] indexs = dialog.getSelectedIndices();
                                // The list has just been reset to nine false entries, so removing
                                // and re-adding at the same index keeps its size at nine. For
                                // example, picking indices 0 and 6 gives true only at vent 1 and
                                // fan 1. The int casts choose remove(int index) rather than
                                // remove(Object), which would look for a matching Boolean.
                                for (Integer index : indexs)
                                {
                                    mSubmitTermIdList.remove((int)index);
                                    mSubmitTermIdList.add((int)index, true);
                                }

                                // 更新设置显示
                                String text = "";
                                // Joins the picked names one per line, in index order. For
                                // example, indices 0, 4 and 8 give "\n风口1\n卷帘机1\n滴灌" before the
                                // leading newline is dropped.
                                for (Integer integer : dialog.getSelectedIndices())
                                {
                                    text += "\n" + tempList.get(integer);
                                }
                                // Drops the first newline. With nothing picked the text stays
                                // empty, the label is cleared and all nine flags are false.
                                if (dialog.getSelectedIndices().length >= 1)
                                {
                                    text = text.substring(1);
                                }
                                mSettingAutoText.setText(text);

                                dialog.dismiss();
                            }
                        })
                        .alwaysCallMultiChoiceCallback()
                        .autoDismiss(false)
                        .neutralText("全选/反选")
                        .positiveText("确定")
                        .show();
            }
            // 刷新
            else if (R.id.textview_right == id)
            {
                // Reloads the same way show does. The loader overwrites every field, so edits that
                // have not been submitted are replaced by the stored values.
                mProgressView.show("正在获取设备信息...");
                new GetDeviceStat_1_16_InfoObservable(mTermId)
                        .getObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OnGetDeviceStat_1_16_InfoEvent());
            }
            // 提交
            else if (R.id.button_submit == id)
            {
                // 有效性较验

                // 步长
                String bc = mBc.getText().toString().trim();
                // Each value is trimmed before it is checked and sent, so surrounding spaces never
                // reach the device.
                String dl = mDl.getText().toString().trim();
                String jcsc = mJcsc.getText().toString().trim();

                // 风口
                String fkzc1 = mFkzc1.getText().toString().trim();
                String fkgbwd1 = mFkgbwd1.getText().toString().trim();
                String fkkqwd1 = mFkkqwd1.getText().toString().trim();
                String fkzc2 = mFkzc2.getText().toString().trim();
                String fkgbwd2 = mFkgbwd2.getText().toString().trim();
                String fkkqwd2 = mFkkqwd2.getText().toString().trim();
                String fkzc3 = mFkzc3.getText().toString().trim();
                String fkgbwd3 = mFkgbwd3.getText().toString().trim();
                String fkkqwd3 = mFkkqwd3.getText().toString().trim();
                String fkzc4 = mFkzc4.getText().toString().trim();
                String fkgbwd4 = mFkgbwd4.getText().toString().trim();
                String fkkqwd4 = mFkkqwd4.getText().toString().trim();

                // 分组号
                String fz = mFz.getText().toString().trim();

                // 风机
                String fjkqwd1 = mFjkqwd1.getText().toString().trim();
                String fjgbwd1 = mFjgbwd1.getText().toString().trim();
                String fjkqsc1 = mFjkqsc1.getText().toString().trim();
                String fjkqwd2 = mFjkqwd2.getText().toString().trim();
                String fjgbwd2 = mFjgbwd2.getText().toString().trim();
                String fjkqsc2 = mFjkqsc2.getText().toString().trim();

                // 卷帘机
                String jlkq1 = mJlkqsj1.getText().toString().trim().replace(":", "");
                // The roller-blind open and close times have every colon removed. This undoes
                // timeFormat, so "06:30" is sent as "0630".
                String jlgb1 = mJlgbsj1.getText().toString().trim().replace(":", "");
                String jlzxc1 = mJlzxc1.getText().toString().trim();
                String jlkq2 = mJlkqsj2.getText().toString().trim().replace(":", "");
                String jlgb2 = mJlgbsj2.getText().toString().trim().replace(":", "");
                String jlzxc2 = mJlzxc2.getText().toString().trim();
                String jlsfjys = mJlsfjys.getText().toString().trim();
                String jlxfjys = mJlxfjys.getText().toString().trim();


                // 滴灌
                String dgkq = mDgkqsd.getText().toString().trim();
                String dggb = mDggbsd.getText().toString().trim();
                String dgyxsc = mDgyxsc.getText().toString().trim();

                // 验证有效性
                boolean validate = true;
                // The checks form one else-if chain, so only the first invalid field is reported
                // per tap. Because || short-circuits, parseInt runs only after TextUtils.isNumber
                // accepts the text. Bounds are inclusive: "99" passes and "100" fails.
                if (! TextUtils.isNumber(bc) || Integer.parseInt(bc) > 99 || Integer.parseInt(bc) < 0)
                {
                    Toasty.error(mContext, "步长只允许输入数字，范围[0,99]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(dl) || Double.parseDouble(dl) > 4.9 || Double.parseDouble(dl) < 0)
                {
                    Toasty.error(mContext, "电流只允许输入数字，范围[0,4.9]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(jcsc) || Integer.parseInt(jcsc) > 99 || Integer.parseInt(jcsc) < 0)
                {
                    Toasty.error(mContext, "检测时长只允许输入数字，范围[0,99]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(fkzc1) || Integer.parseInt(fkzc1) > 29 || Integer.parseInt(fkzc1) < 0)
                {
                    // Each vent's total length is limited to 0 to 29. Its open and close
                    // temperatures are each limited to 0 to 59, and the code never compares the
                    // two against each other.
                    Toasty.error(mContext, "风口1总长只允许输入数字，范围[0,29]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(fkgbwd1) || Integer.parseInt(fkgbwd1) > 59 || Integer.parseInt(fkgbwd1) < 0)
                {
                    Toasty.error(mContext, "风口1关闭温度只允许输入数字，范围[0,59]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(fkkqwd1) || Integer.parseInt(fkkqwd1) > 59 || Integer.parseInt(fkkqwd1) < 0)
                {
                    Toasty.error(mContext, "风口1开启温度只允许输入数字，范围[0,59]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(fkzc2) || Integer.parseInt(fkzc2) > 29 || Integer.parseInt(fkzc2) < 0)
                {
                    Toasty.error(mContext, "风口2总长只允许输入数字，范围[0,29]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(fkgbwd2) || Integer.parseInt(fkgbwd2) > 59 || Integer.parseInt(fkgbwd2) < 0)
                {
                    Toasty.error(mContext, "风口2关闭温度只允许输入数字，范围[0,59]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(fkkqwd2) || Integer.parseInt(fkkqwd2) > 59 || Integer.parseInt(fkkqwd2) < 0)
                {
                    Toasty.error(mContext, "风口2开启温度只允许输入数字，范围[0,59]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(fkzc3) || Integer.parseInt(fkzc3) > 29 || Integer.parseInt(fkzc3) < 0)
                {
                    Toasty.error(mContext, "风口3总长只允许输入数字，范围[0,29]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(fkgbwd3) || Integer.parseInt(fkgbwd3) > 59 || Integer.parseInt(fkgbwd3) < 0)
                {
                    Toasty.error(mContext, "风口3关闭温度只允许输入数字，范围[0,59]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(fkkqwd3) || Integer.parseInt(fkkqwd3) > 59 || Integer.parseInt(fkkqwd3) < 0)
                {
                    Toasty.error(mContext, "风口3开启温度只允许输入数字，范围[0,59]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(fkzc4) || Integer.parseInt(fkzc4) > 29 || Integer.parseInt(fkzc4) < 0)
                {
                    Toasty.error(mContext, "风口4总长只允许输入数字，范围[0,29]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(fkgbwd4) || Integer.parseInt(fkgbwd4) > 59 || Integer.parseInt(fkgbwd4) < 0)
                {
                    Toasty.error(mContext, "风口4关闭温度只允许输入数字，范围[0,59]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(fkkqwd4) || Integer.parseInt(fkkqwd4) > 59 || Integer.parseInt(fkkqwd4) < 0)
                {
                    Toasty.error(mContext, "风口4开启温度只允许输入数字，范围[0,59]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(fz))
                {
                    // The grouping number only has to pass TextUtils.isNumber. No range is applied
                    // to it.
                    Toasty.error(mContext, "分组号只允许输入数字").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(fjkqwd1) || Integer.parseInt(fjkqwd1) > 59 || Integer.parseInt(fjkqwd1) < 0)
                {
                    Toasty.error(mContext, "风机1开启温度只允许输入数字，范围[0,59]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(fjgbwd1) || Integer.parseInt(fjgbwd1) > 59 || Integer.parseInt(fjgbwd1) < 0)
                {
                    Toasty.error(mContext, "风机1关闭温度只允许输入数字，范围[0,59]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(fjkqsc1) || Integer.parseInt(fjkqsc1) > 99 || Integer.parseInt(fjkqsc1) < 0)
                {
                    Toasty.error(mContext, "风机1开启时长只允许输入数字，范围[0,99]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(fjkqwd2) || Integer.parseInt(fjkqwd2) > 59 || Integer.parseInt(fjkqwd2) < 0)
                {
                    Toasty.error(mContext, "风机2开启温度只允许输入数字，范围[0,59]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(fjgbwd2) || Integer.parseInt(fjgbwd2) > 59 || Integer.parseInt(fjgbwd2) < 0)
                {
                    Toasty.error(mContext, "风机2关闭温度只允许输入数字，范围[0,59]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(fjkqsc2) || Integer.parseInt(fjkqsc2) > 99 || Integer.parseInt(fjkqsc2) < 0)
                {
                    Toasty.error(mContext, "风机2开启时长只允许输入数字，范围[0,99]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(dgkq) || Integer.parseInt(dgkq) > 99 || Integer.parseInt(dgkq) < 0)
                {
                    Toasty.error(mContext, "滴管开启只允许输入数字，范围[0,99]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(dggb) || Integer.parseInt(dggb) > 99 || Integer.parseInt(dggb) < 0)
                {
                    Toasty.error(mContext, "滴管关闭只允许输入数字，范围[0,99]").show();
                    validate = false;
                }
                else if (! TextUtils.isNumber(dgyxsc) || Integer.parseInt(dgyxsc) > 99 || Integer.parseInt(dgyxsc) < 0)
                {
                    Toasty.error(mContext, "滴管云兴市场只允许输入数字，范围[0,99]").show();
                    validate = false;
                }

                // If any check failed, nothing is sent and the form keeps what the user typed.
                if (validate)
                {
                    // The request goes out only after the user confirms. The null argument is
                    // passed for the cancel handler.
                    DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？", "确认", "取消", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // The guest check runs after confirmation. A guest gets a warning, and
                            // nothing is sent.
                            if (AppApplication.getIsGuest())
                            {
                                Toasty.warning(mContext, "游客不能操作该功能").show();
                            }
                            else
                            {
                                // 发送
                                DeviceStat_1_16_Info info = new DeviceStat_1_16_Info();

                                // 赋值
                                info.fzh = fz;
                                // Each value goes back into the same info field it was loaded
                                // from. Current goes into fkdjbh, which the loader puts into mDl.
                                info.fkbc = bc;
                                info.fkdjbh = dl;
                                info.jcsc = jcsc;

                                info.fkzc_1 = fkzc1;
                                // The close-temperature box maps to fkwdxx_n and the open box to
                                // fkwdsx_n, the reverse of the on-screen order. This matches how
                                // the loader fills them.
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

                                // For the fans, the open temperature goes to fjcssx_n and the
                                // close temperature to fjcsxx_n. The unit labels are shown only
                                // and never sent.
                                info.fjcssx_1 = fjkqwd1;
                                info.fjcsxx_1 = fjgbwd1;
                                info.fjkqsc_1 = fjkqsc1;

                                info.fjcssx_2 = fjkqwd2;
                                info.fjcsxx_2 = fjgbwd2;
                                info.fjkqsc_2 = fjkqsc2;

                                // The times are sent without colons whatever the roller-blind type
                                // code is, while only type "7" adds a colon when loading.
                                info.jlkcs_1 = jlkq1;
                                info.jlgcs_1 = jlgb1;
                                info.jlzxc_1 = jlzxc1;

                                info.jlkcs_2 = jlkq2;
                                info.jlgcs_2 = jlgb2;
                                info.jlzxc_2 = jlzxc2;

                                info.sfjys = jlsfjys;
                                info.xfjys = jlxfjys;

                                // For drip, the open box goes to dgcsxx and the close box to
                                // dgcssx, the same mapping the loader uses.
                                info.dgcsxx = dgkq;
                                info.dgcssx = dggb;
                                info.dgkqsc = dgyxsc;

                                // The flags are read by position, so mSubmitTermIdList must hold
                                // nine entries here. initCheckBoxData guarantees that. Loading the
                                // device info sets them to the stored flags, and the selection
                                // dialog to the devices it picks.
                                info.fk1z = mSubmitTermIdList.get(0);
                                info.fk2z = mSubmitTermIdList.get(1);
                                info.fk3z = mSubmitTermIdList.get(2);
                                info.fk4z = mSubmitTermIdList.get(3);
                                info.fj1z = mSubmitTermIdList.get(6);
                                info.fj2z = mSubmitTermIdList.get(7);
                                info.jlj1z = mSubmitTermIdList.get(4);
                                info.jlj2z = mSubmitTermIdList.get(5);
                                info.dgz = mSubmitTermIdList.get(8);

                                // 发送
                                mProgressView.show("正在提交参数设置...");
                                // The progress view stays up through this request and is dismissed
                                // by OnDeviceCtrl_1_16_ParameterEvent. On success, that handler
                                // starts the result query.
                                new DeviceCtrl_1_16_ParameterObservable(mTermId, info)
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
    }

    /**
     * 切换开关图片
     */
    protected void toggleSwitch(ImageView img, boolean open)
    {
        // The boolean is kept in the view's tag as well, so the switch state can be read back
        // later with getTag.
        img.setImageResource(open ? R.drawable.switch_on : R.drawable.switch_off);
        img.setTag(open);
    }

    /**
     * 格式化时间
     */
    private String timeFormat(String time)
    {
        // StringBuffer.insert at offset 2 puts a colon after the first two characters, for example
        // "0630" becomes "06:30". Any non-empty input must have at least two characters. Empty or
        // null input is returned unchanged.
        if (! StringUtils.isEmpty(time))
        {
            StringBuffer s = new StringBuffer(time);
            s.insert(2, ":");
            time = s.toString();
        }
        return time;
    }

    /**
     * 初始化复选框数据
     */
    private void initCheckBoxData()
    {
        // Clearing before refilling keeps the size at exactly nine however many times this runs.
        // The positive button relies on that when it replaces entries by index.
        mSubmitTermIdList.clear();
        for (int i = 0; i < 9; i++)
        {
            mSubmitTermIdList.add(false);
        }
    }

    /**
     * 查询指令结果
     */
    private class OnDeviceCtrl_1_16_AskParameterEvent extends Subscriber<DeviceCtrl_1_16_AskParameterEvent>
    {
        /**
         * The query emits one event. Everything happens in onNext, so completion needs no work
         * here.
         */
        @Override
        public void onCompleted()
        {

        }

        @Override
        public void onError(Throwable e)
        {
            // If the result query fails, the parameters may already have been sent. Only the query
            // failure is reported, and the view stays open.
            mProgressView.dismiss();
            Toasty.error(mContext, "查询指令结果失败").show();
        }

        @Override
        public void onNext(DeviceCtrl_1_16_AskParameterEvent event)
        {
            mProgressView.dismiss();
            // eventBaseDeal handles the shared checks on the event. When it returns false, the
            // whole parameter view closes.
            if (! eventBaseDeal(event))
            {
                // 返回
                dismiss();
            }
            else
            {
                // 提示结果
                DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.data, "确定", new DialogInterface.OnClickListener()
                {
                    // The result dialog just closes when dismissed. The parameter view stays open
                    // so the user can keep editing.
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                    }
                }).show();
            }
        }
    }

    /**
     * 提交参数设置
     */
    private class OnDeviceCtrl_1_16_ParameterEvent extends Subscriber<DeviceCtrl_1_16_ParameterEvent>
    {
        @Override
        public void onCompleted()
        {

        }

        @Override
        public void onError(Throwable e)
        {
            // A transport error leaves the form as it was, so the user can submit again without
            // typing anything twice.
            mProgressView.dismiss();
            Toasty.error(mContext, "提交参数设置失败").show();
        }

        @Override
        public void onNext(DeviceCtrl_1_16_ParameterEvent event)
        {
            mProgressView.dismiss();
            // On success, the follow-up query uses event.termId from the response rather than
            // mTermId.
            if (! eventBaseDeal(event))
            {
                // 返回
                dismiss();
            }
            else if (event.apiResult.success())
            {
                // 查询指令结果
                mProgressView.show("正在查询指令结果...");
                // The progress view is shown again because the earlier one was dismissed at the
                // top of onNext. OnDeviceCtrl_1_16_AskParameterEvent dismisses it.
                new DeviceCtrl_1_16_AskParameterObservable(event.termId)
                        .getObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OnDeviceCtrl_1_16_AskParameterEvent());
            }
            else
            {
                // 提示失败错误
                DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.msg, "确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Unlike the result dialog, closing this error message also closes the
                        // parameter view.
                        dismiss();
                    }
                }).show();
            }
        }
    }

    /**
     * 读取
     */
    private class OnGetDeviceStat_1_16_InfoEvent extends Subscriber<GetDeviceStat_1_16_InfoEvent>
    {
        /**
         * All loading work is done in onNext. Nothing is left to do on completion.
         */
        @Override
        public void onCompleted()
        {

        }

        @Override
        public void onError(Throwable e)
        {
            // On a load error the form keeps whatever it showed before, and the flags keep their
            // previous values. For a first load those are empty fields and nine false flags.
            mProgressView.dismiss();
            Toasty.error(mContext, "获取设备信息失败").show();
        }

        @Override
        public void onNext(GetDeviceStat_1_16_InfoEvent event)
        {
            mProgressView.dismiss();
            // When the shared checks fail, the view closes before any field is filled.
            if (! eventBaseDeal(event))
            {
                // 返回
                dismiss();
            }
            else
            {
                // 实体
                DeviceStat_1_16_Info info = SerializerUtils.jsonDeserialize(event.apiResult.data, DeviceStat_1_16_Info.class);

                // 显示
                String text = "";
                // If the JSON gives no object, no field, label or flag changes.
                if (info != null)
                {
                    // 设备信息
                    mFz.setText(info.fzh);
                    // The fields are filled from the same info names that submit writes back. An
                    // unchanged form therefore sends back the values it was given, except that
                    // roller-blind times lose their colon.
                    mBc.setText(info.fkbc);
                    mDl.setText(info.fkdjbh);
                    mJcsc.setText(info.jcsc);

                    // 风口1
                    mFkzc1.setText(info.fkzc_1);
                    // The close box gets fkwdxx_n and the open box gets fkwdsx_n. Submit relies on
                    // this same pairing.
                    mFkgbwd1.setText(info.fkwdxx_1);
                    mFkkqwd1.setText(info.fkwdsx_1);

                    // 风口2
                    mFkzc2.setText(info.fkzc_2);
                    mFkgbwd2.setText(info.fkwdxx_2);
                    mFkkqwd2.setText(info.fkwdsx_2);

                    // 风口3
                    mFkzc3.setText(info.fkzc_3);
                    mFkgbwd3.setText(info.fkwdxx_3);
                    mFkkqwd3.setText(info.fkwdsx_3);

                    // 风口4
                    mFkzc4.setText(info.fkzc_4);
                    mFkgbwd4.setText(info.fkwdxx_4);
                    mFkkqwd4.setText(info.fkwdsx_4);

                    // The status text is built with spaces and no space before the first name. If
                    // fk1z is false it starts with a space, e.g. fk2z and fj1z true give " 风口2
                    // 风机1". The same flags are what a submit sends until the picker changes them.
                    text += info.fk1z ? "风口1" : "";
                    text += info.fk2z ? " 风口2" : "";
                    text += info.fk3z ? " 风口3" : "";
                    text += info.fk4z ? " 风口4" : "";

                    // 风机1
                    mFjkqwd1.setText(info.fjcssx_1);
                    // Each fan has one unit, fjcsdw_n, shown beside both its open and close
                    // temperatures.
                    mFjkqwddw1.setText(info.fjcsdw_1);
                    mFjgbwd1.setText(info.fjcsxx_1);
                    mFjgbwddw1.setText(info.fjcsdw_1);
                    mFjkqsc1.setText(info.fjkqsc_1);

                    // 风机2
                    mFjkqwd2.setText(info.fjcssx_2);
                    mFjkqwddw2.setText(info.fjcsdw_2);
                    mFjgbwd2.setText(info.fjcsxx_2);
                    mFjgbwddw2.setText(info.fjcsdw_2);
                    mFjkqsc2.setText(info.fjkqsc_2);


                    // The status text lists fans before roller blinds, while the picker lists
                    // roller blinds first. The same flags can show in a different order depending
                    // on which one last set the label.
                    text += info.fj1z ? " 风机1" : "";
                    text += info.fj2z ? " 风机2" : "";

                    // 卷帘机1
                    if (info.jlcslx_1.equals("7"))
                    {
                        // Only type code "7" runs the times through timeFormat, so "0630" shows as
                        // "06:30". Submit strips the colon whatever the type.
                        mJlkqsj1.setText(timeFormat(info.jlkcs_1));
                        mJlgbsj1.setText(timeFormat(info.jlgcs_1));
                    }
                    else
                    {
                        // Any other type code shows the stored text as it is.
                        mJlkqsj1.setText(info.jlkcs_1);
                        mJlgbsj1.setText(info.jlgcs_1);
                    }

                    // One unit, jlcsdw_1, labels both the open and close fields of roller blind 1.
                    mJlkqdw1.setText(info.jlcsdw_1);
                    mJlgbdw1.setText(info.jlcsdw_1);
                    mJlzxc1.setText(info.jlzxc_1);

                    // 卷帘机2
                    if (info.jlcslx_2.equals("7"))
                    {
                        // Same rule as roller blind 1, using type jlcslx_2.
                        mJlkqsj2.setText(timeFormat(info.jlkcs_2));
                        mJlgbsj2.setText(timeFormat(info.jlgcs_2));
                    }
                    else
                    {
                        mJlkqsj2.setText(info.jlkcs_2);
                        mJlgbsj2.setText(info.jlgcs_2);
                    }
                    // Roller blind 2's open and close fields share the unit jlcsdw_2.
                    mJlkqdw2.setText(info.jlcsdw_2);
                    mJlgbdw2.setText(info.jlcsdw_2);
                    mJlzxc2.setText(info.jlzxc_2);

                    // 经验值
                    mJlsfjys.setText(info.sfjys);
                    // The two values come from sfjys and xfjys and go back to the same names on
                    // submit.
                    mJlxfjys.setText(info.xfjys);

                    // The roller-blind names follow the fans in the status text, with a leading
                    // space like the others.
                    text += info.jlj1z ? " 卷帘机1" : "";
                    text += info.jlj2z ? " 卷帘机2" : "";

                    // 滴灌设置
                    mDgkqsd.setText(info.dgcsxx);
                    // Drip has one unit, dgcsdw, shown beside both its open and close values.
                    mDgkqdw.setText(info.dgcsdw);

                    mDggbsd.setText(info.dgcssx);
                    mDggbdw.setText(info.dgcsdw);
                    mDgyxsc.setText(info.dgkqsc);

                    // Drip is the last of the nine flags in the status text, as it is in the
                    // picker.
                    text += info.dgz ? " 滴灌" : "";

                    // 设备显示
                    mSettingAutoText.setText(text);
                    // Replaces the flags with the stored ones in the picker's index order: vents,
                    // roller blinds, fans, then drip. A submit without reopening the picker
                    // therefore sends back the automatic settings it loaded.
                    mSubmitTermIdList.clear();
                    mSubmitTermIdList.addAll(Arrays.asList(info.fk1z, info.fk2z, info.fk3z, info.fk4z, info.jlj1z, info.jlj2z, info.fj1z, info.fj2z, info.dgz));
                }
            }
        }
    }
}
