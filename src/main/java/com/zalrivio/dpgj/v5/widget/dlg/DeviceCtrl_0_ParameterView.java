/*
 * Shows a form for reading and writing one terminal's parameter set, one unit at a time. show
 * fetches the terminal's unit list, puts an all-units entry first, selects it and loads that
 * unit's stored values into the edit texts; picking another unit from the mSbfq list, or tapping
 * mRefresh, loads again for the unit held in mSbfq's tag. Submit checks the fields in a fixed
 * order, asks for confirmation, sends a DeviceStat_0_Info for the selected unit, and on success
 * asks for the command result and shows it. Each request runs on the io scheduler and reports to a
 * nested Subscriber on the main thread, which hides mProgressView and dismisses the view when
 * eventBaseDeal returns false.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.gson.reflect.TypeToken;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.entity.DeviceStatUnit_0_Info;
import com.zalrivio.dpgj.v5.entity.DeviceStat_0_Info;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_0_AskParameterEvent;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_0_ParameterEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_0_InfoEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_Unit_0_InfoEvent;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_0_AskParameterObservable;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_0_ParameterObservable;
import com.zalrivio.dpgj.v5.observable.GetDeviceStat_0_InfoObservable;
import com.zalrivio.dpgj.v5.observable.GetDeviceStat_Unit_0_InfoObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.zalrivio.dpgj.v5.util.TextUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.ta.utdid2.android.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The lint suppression covers the String.format calls with no Locale argument that build the
 * "%02d:%02d" time text in the two time picker callbacks.
 */
@SuppressLint("DefaultLocale")
public class DeviceCtrl_0_ParameterView extends SmartView
{
    @BindView(R.id.textview_back)
    protected IconTextView mBack;

    @BindView(R.id.textview_title)
    protected IconTextView mTitle;

    @BindView(R.id.textview_right)
    protected IconTextView mRefresh;

    /**
     * Shows the selected unit's name, while its tag holds the selected DeviceStatUnit_0_Info
     * object. Refresh and submit read only the tag, so every place that selects a unit sets text
     * and tag together.
     */
    @BindView(R.id.textview_sbfq)
    protected EditText mSbfq;

    /**
     * Holds hour and minute joined by a colon, written either by the time picker or by the loaded
     * hour and minute fields; submit splits this text on ':' to rebuild the two parts.
     */
    @BindView(R.id.edittext_fkkqsj)
    protected EditText mFkkqsj;

    /**
     * Same hour-colon-minute text as mFkkqsj, for the second time value; submit splits it the same
     * way.
     */
    @BindView(R.id.edittext_fkgbsj)
    protected EditText mFkgbsj;

    @BindView(R.id.textview_kqwd)
    protected EditText mKqwd;

    @BindView(R.id.textview_gbwd)
    protected EditText mGbwd;

    @BindView(R.id.textview_tqkqwd)
    protected EditText mTqkqwd;

    @BindView(R.id.textview_tqgbwd)
    protected EditText mTqgbwd;

    /**
     * Tapping this layout does not submit anything; it checks mTqkqwd and mTqgbwd and opens
     * DeviceAlarmView with those two strings.
     */
    @BindView(R.id.linearlayout_alarm)
    protected LinearLayout mAlarm;

    @BindView(R.id.textview_gwbjsx)
    protected EditText mGwbjsx;

    @BindView(R.id.textview_dwbjxx)
    protected EditText mDwbjxx;

    @BindView(R.id.edittext_fkzc)
    protected EditText mFkzc;

    @BindView(R.id.edittext_bjtzsc)
    protected EditText mBjtzsc;

    @BindView(R.id.edittext_upload_interval)
    protected EditText mUploadInterval;

    @BindView(R.id.edittext_djbjsc)
    protected EditText mDjbjsc;

    @BindView(R.id.edittext_cfffsc)
    protected EditText mCfffsc;

    @BindView(R.id.edittext_cffkkqjl)
    protected EditText mCffkkqjl;

    @BindView(R.id.button_submit)
    protected BootstrapButton mSubmit;

    /**
     * Stays null until the unit list request succeeds; after that, index 0 is the entry that show
     * adds with unit_id "255". The unit picker's item positions index straight into this list, so
     * its order must match the names shown in the dialog.
     */
    protected List<DeviceStatUnit_0_Info> mDeviceUnitInfoList = null;

    /**
     * Terminal id given at construction and passed to every request this view makes.
     */
    protected String mTermId = null;

    /**
     * Created in initView and used by show, the click handler and all four subscribers, so it must
     * exist before any of them runs.
     */
    protected  ProgressView mProgressView = null;


    /**
     * Only keeps the terminal id; no request is made until show is called.
     */
    public DeviceCtrl_0_ParameterView(Context context, final String termId)
    {
        super(context, R.layout.view_device_ctrl_0_parameter);

        mTermId = termId;
    }



    /**
     * Opens the view and starts the chain of requests. The unit list comes first, and its
     * subscriber then loads the parameters of the first unit, so the form stays empty until both
     * replies arrive.
     */
    @Override
    public void show()
    {
        super.show();

        // The unit list request takes a list of terminal ids, so the single id is wrapped in a
        // one-element list.
        List<String> termIdList = new ArrayList<>();
        termIdList.add(mTermId);

        mProgressView.show("正在获取分区信息...");

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // which lets the subscriber update views directly.
        new GetDeviceStat_Unit_0_InfoObservable(termIdList).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetDeviceStat_Unit_0_InfoEvent());
    }


    /**
     * Builds mProgressView and sets the header texts; the right header view, mRefresh, serves as
     * the reload button.
     */
    @Override
    protected void initView()
    {
        mProgressView = new ProgressView(mContext);

        mTitle.setText("参数设置");
        mRefresh.setText("刷新");
    }


    /**
     * Handles every clickable control in the form by comparing the view id in one if-else chain.
     */
    @OnClick(value = {
            R.id.textview_back,
            R.id.textview_right,
            R.id.textview_sbfq,
            R.id.edittext_fkkqsj,
            R.id.edittext_fkgbsj,
            R.id.linearlayout_alarm,
            R.id.button_submit
    })
    public void onClickForm(View view)
    {
        // A click that ClickUtils.isFastDoubleClick flags is ignored, so a quick double tap cannot
        // start two requests or open two dialogs.
        if(!ClickUtils.isFastDoubleClick())
        {
            final int id = view.getId();

            if(R.id.textview_back == id)
            {
                dismiss();
            }
            else if(R.id.textview_right == id)
            {
                // Reload reads the unit from mSbfq's tag rather than its text; the tag is null
                // until the unit list has loaded.
                final DeviceStatUnit_0_Info temp = (DeviceStatUnit_0_Info) mSbfq.getTag();
                if(null == temp)
                {
                    Toasty.error(mContext, "请选择设备分区").show();
                }
                else
                {
                    mProgressView.show("正在获取设备信息...");

                    // Loads the stored values of the selected unit; OnGetDeviceStat_0_InfoEvent
                    // overwrites every parameter field, so unsent edits are lost.
                    new GetDeviceStat_0_InfoObservable(mTermId, temp.unit_id).getObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OnGetDeviceStat_0_InfoEvent());
                }
            }
            else if(R.id.edittext_fkkqsj == id)
            {
                DialogFactory.createTimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener()
                {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute)
                    {
                        // Zero-pads both parts, so hour 9 and minute 5 become "09:05", which
                        // submit later splits at ':' into "09" and "05".
                        final String time = String.format("%02d:%02d",hourOfDay, minute);
                        mFkkqsj.setText(time);
                    }
                })
                        .show();
            }
            else if(R.id.textview_sbfq == id)
            {
                // Before the unit list has loaded there is nothing to pick, so the tap does
                // nothing.
                if(null == mDeviceUnitInfoList)
                {
                    return;
                }

                // Item names follow the order of mDeviceUnitInfoList, so the picker's position
                // "which" maps back to the same entry.
                final List<String> tempList = new ArrayList<>();
                for(DeviceStatUnit_0_Info info : mDeviceUnitInfoList)
                {
                    tempList.add(info.unit_name);
                }

                new MaterialDialog.Builder(mContext)
                        .title("设备分区")
                        .items(tempList)
                        .itemsCallback(new MaterialDialog.ListCallback()
                        {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text)
                            {
                                // Text and tag are set from the same entry; selecting a unit then
                                // reloads its values at once, replacing whatever was in the form.
                                mSbfq.setText(mDeviceUnitInfoList.get(which).unit_name);
                                mSbfq.setTag(mDeviceUnitInfoList.get(which));

                                mProgressView.show("正在获取设备信息...");

                                new GetDeviceStat_0_InfoObservable(mTermId, mDeviceUnitInfoList.get(which).unit_id).getObservable()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new OnGetDeviceStat_0_InfoEvent());
                            }
                        })
                        .show();
            }
            else if(R.id.edittext_fkgbsj == id)
            {
                DialogFactory.createTimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener()
                {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute)
                    {
                        // Same formatting as the first picker, written into mFkgbsj instead.
                        final String time = String.format("%02d:%02d",hourOfDay, minute);
                        mFkgbsj.setText(time);
                    }
                })
                        .show();
            }
            else if(R.id.linearlayout_alarm == id)
            {
                // 提前开启温度
                final String ykwd = mTqkqwd.getText().toString().trim();

                // 提前关闭温度
                final String ygwd = mTqgbwd.getText().toString().trim();

                // This check accepts any number from -99 to 255 for both values, while submit only
                // accepts 0 to 255 for the same two fields. For example "-5" passes here but is
                // rejected at submit. Because the checks form an else-if chain, only the first
                // failure shows a toast. The numeric test runs before each parseInt because of the
                // short-circuit ||.
                boolean validate = true;

                // 提前开启温度
                if(StringUtils.isEmpty(ykwd))
                {
                    Toasty.error(mContext,"提前开启温度不允许为空").show();
                    validate = false;
                }
                else if(!TextUtils.isNumber(ykwd) || Integer.parseInt(ykwd) > 255 || Integer.parseInt(ykwd) < -99)
                {
                    Toasty.error(mContext,"提前开启温度只允许输入数字").show();
                    validate = false;
                }

                // 提前关闭温度
                else if(StringUtils.isEmpty(ygwd))
                {
                    Toasty.error(mContext,"提前关闭温度不允许为空").show();
                    validate = false;
                }
                else if(!TextUtils.isNumber(ygwd) || Integer.parseInt(ygwd) > 255 || Integer.parseInt(ygwd) < -99)
                {
                    Toasty.error(mContext,"提前关闭温度只允许输入数字").show();
                    validate = false;
                }

                if(validate)
                {
                    // Only the terminal id and the two strings are passed on; the selected unit in
                    // mSbfq's tag is not used by this branch.
                    new DeviceAlarmView(mContext, mTermId, ykwd, ygwd).show();
                }
            }
            else if(R.id.button_submit == id)
            {
                // Submit requires a selected unit, read from mSbfq's tag as in reload.
                final DeviceStatUnit_0_Info temp = (DeviceStatUnit_0_Info) mSbfq.getTag();
                if(null == temp)
                {
                    Toasty.error(mContext, "请选择设备分区").show();
                }
                else
                {
                    // Only the one selected unit id is sent, even though the request takes a list.
                    final List<String> unitIds = new ArrayList<>();
                    unitIds.add(temp.unit_id);

                    // 开启温度
                    final String kqwd = mKqwd.getText().toString().trim();

                    // 关闭温度
                    final String gbwd = mGbwd.getText().toString().trim();

                    // 提前开启温度
                    final String ykwd = mTqkqwd.getText().toString().trim();

                    // 提前关闭温度
                    final String ygwd = mTqgbwd.getText().toString().trim();

                    // 高温报警
                    final String gwbjsxz = mGwbjsx.getText().toString().trim();

                    // 低温报警
                    final String dwbjxxz = mDwbjxx.getText().toString().trim();

                    // 风口总长
                    final String fkzc = mFkzc.getText().toString().trim();

                    // 放风步间等待时长
                    final String bjtzsc = mBjtzsc.getText().toString().trim();

                    // 上点周期
                    final String upload_interval = mUploadInterval.getText().toString().trim();

                    // 放风总步数
                    final String djbjsc = mDjbjsc.getText().toString().trim();

                    // 晨风持续时间
                    final String cfffsc = mCfffsc.getText().toString().trim();

                    // 晨风位置
                    final String cffkkqjl = mCffkkqjl.getText().toString().trim();

                    // 自动控制开始时间
                    final String fkkqsj = mFkkqsj.getText().toString().trim();

                    // 自动控制结束时间
                    final String fkgbsj = mFkgbsj.getText().toString().trim();


                    // All fields are read once, above, into final locals that the confirm callback
                    // captures. Edits made while the confirm dialog is open are therefore not
                    // sent. The else-if chain stops at the first failing field and shows one toast
                    // for it. Each range test calls parseInt only after TextUtils.isNumber passes.
                    // Some fields reject zero (<= 0) and others accept it (< 0).
                    boolean validate = true;

                    // 开启温度
                    if(StringUtils.isEmpty(kqwd))
                    {
                        Toasty.error(mContext,"开启温度不允许为空").show();
                        validate = false;
                    }
                    else if(!TextUtils.isNumber(kqwd) || Integer.parseInt(kqwd) > 255 || Integer.parseInt(kqwd) <= 0)
                    {
                        Toasty.error(mContext,"开启温度只允许输入数字，范围[0, 255]").show();
                        validate = false;
                    }

                    // 关闭温度
                    else if(StringUtils.isEmpty(gbwd))
                    {
                        Toasty.error(mContext,"关闭温度不允许为空").show();
                        validate = false;
                    }
                    else if(!TextUtils.isNumber(gbwd) || Integer.parseInt(gbwd) > 255 || Integer.parseInt(gbwd) <= 0)
                    {
                        Toasty.error(mContext,"关闭温度只允许输入数字，范围[0, 255]").show();
                        validate = false;
                    }

                    // 开启温度和关闭温度关系
                    else if(Integer.parseInt(kqwd) <= Integer.parseInt(gbwd))
                    {
                        // Reached when kqwd is not greater than gbwd; equal values such as 25 and
                        // 25 also end here.
                        Toasty.error(mContext,"开启温度必须大于关闭温度").show();
                        validate = false;
                    }
                    else if((Integer.parseInt(kqwd) - Integer.parseInt(gbwd)) < 3)
                    {
                        // Reached when kqwd is greater than gbwd but by less than 3. For example,
                        // 30 and 28 give a gap of 2 and stop here, while 30 and 27 give a gap of
                        // exactly 3 and pass.
                        Toasty.error(mContext,"开启温度与关闭温度差值必须大于3").show();
                        validate = false;
                    }

                    // 提前开启温度
                    else if(StringUtils.isEmpty(ykwd))
                    {
                        Toasty.error(mContext,"提前开启温度不允许为空").show();
                        validate = false;
                    }
                    else if(!TextUtils.isNumber(ykwd) || Integer.parseInt(ykwd) > 255 || Integer.parseInt(ykwd) < 0)
                    {
                        Toasty.error(mContext,"提前开启温度只允许输入数字，范围[0, 255]").show();
                        validate = false;
                    }

                    // 提前关闭温度
                    else if(StringUtils.isEmpty(ygwd))
                    {
                        Toasty.error(mContext,"提前关闭温度不允许为空").show();
                        validate = false;
                    }
                    else if(!TextUtils.isNumber(ygwd) || Integer.parseInt(ygwd) > 255 || Integer.parseInt(ygwd) < 0)
                    {
                        Toasty.error(mContext,"提前关闭温度只允许输入数字，范围[0, 255]").show();
                        validate = false;
                    }

                    // 高温报警
                    else if(StringUtils.isEmpty(gwbjsxz))
                    {
                        Toasty.error(mContext,"高温报警温度不允许为空").show();
                        validate = false;
                    }
                    else if(!TextUtils.isNumber(gwbjsxz) || Integer.parseInt(gwbjsxz) > 255 || Integer.parseInt(gwbjsxz) < 0)
                    {
                        Toasty.error(mContext,"高温报警温度只允许输入数字，范围[0, 255]").show();
                        validate = false;
                    }

                    // 低温报警
                    else if(StringUtils.isEmpty(dwbjxxz))
                    {
                        Toasty.error(mContext,"低温报警温度不允许为空").show();
                        validate = false;
                    }
                    else if(!TextUtils.isNumber(dwbjxxz) || Integer.parseInt(dwbjxxz) > 255 || Integer.parseInt(dwbjxxz) < 0)
                    {
                        Toasty.error(mContext,"低温报警温度只允许输入数字，范围[0, 255]").show();
                        validate = false;
                    }

                    // 风口总长
                    else if(StringUtils.isEmpty(fkzc))
                    {
                        Toasty.error(mContext,"风口总长不允许为空").show();
                        validate = false;
                    }
                    else if(!TextUtils.isNumber(fkzc) || Integer.parseInt(fkzc) > 65535 || Integer.parseInt(fkzc) <= 0)
                    {
                        // fkzc has its own upper bound of 65535, unlike the 255 used by the other
                        // numeric fields, and zero is rejected.
                        Toasty.error(mContext,"风口总长只允许输入数字，范围[0, 65535]").show();
                        validate = false;
                    }

                    // 上点周期
                    else if(StringUtils.isEmpty(upload_interval))
                    {
                        Toasty.error(mContext,"上点周期不允许为空").show();
                        validate = false;
                    }
                    else if(!TextUtils.isNumber(upload_interval) || Integer.parseInt(upload_interval) > 255 || Integer.parseInt(upload_interval) <= 0)
                    {
                        Toasty.error(mContext,"上点周期只允许输入数字，范围[0, 255]").show();
                        validate = false;
                    }

                    // 晨风位置
                    else if(StringUtils.isEmpty(cffkkqjl))
                    {
                        Toasty.error(mContext,"晨风位置不允许为空").show();
                        validate = false;
                    }
                    else if(!TextUtils.isNumber(cffkkqjl) || Integer.parseInt(cffkkqjl) > 255 || Integer.parseInt(cffkkqjl) < 0)
                    {
                        Toasty.error(mContext,"晨风位置只允许输入数字，范围[0, 255]").show();
                        validate = false;
                    }

                    // 放风总步数
                    else if(StringUtils.isEmpty(djbjsc))
                    {
                        Toasty.error(mContext,"放风总步数不允许为空").show();
                        validate = false;
                    }
                    else if(!TextUtils.isNumber(djbjsc) || Integer.parseInt(djbjsc) > 255 || Integer.parseInt(djbjsc) <= 0)
                    {
                        Toasty.error(mContext,"放风总步数只允许输入数字，范围[0, 255]").show();
                        validate = false;
                    }

                    // 晨风持续时间
                    else if(StringUtils.isEmpty(cfffsc))
                    {
                        Toasty.error(mContext,"晨风持续时间不允许为空").show();
                        validate = false;
                    }
                    else if(!TextUtils.isNumber(cfffsc) || Integer.parseInt(cfffsc) > 255 || Integer.parseInt(cfffsc) < 0)
                    {
                        Toasty.error(mContext,"晨风持续时间只允许输入数字，范围[0, 255]").show();
                        validate = false;
                    }

                    // 放风步间等待时长
                    else if(StringUtils.isEmpty(bjtzsc))
                    {
                        Toasty.error(mContext,"放风步间等待时长不允许为空").show();
                        validate = false;
                    }
                    else if(!TextUtils.isNumber(bjtzsc) || Integer.parseInt(bjtzsc) > 255 || Integer.parseInt(bjtzsc) <= 0)
                    {
                        Toasty.error(mContext,"放风步间等待时长只允许输入数字，范围[0, 255]").show();
                        validate = false;
                    }

                    // 自动控制开始时间
                    else if(StringUtils.isEmpty(fkkqsj))
                    {
                        // The two time fields are checked only for being non-empty; their format
                        // is relied on later when they are split on ':'.
                        Toasty.error(mContext,"自动控制开始时间不允许为空").show();
                        validate = false;
                    }

                    // 自动控制结束时间
                    else if(StringUtils.isEmpty(fkgbsj))
                    {
                        Toasty.error(mContext,"自动控制结束时间不允许为空").show();
                        validate = false;
                    }

                    // Nothing is sent until the user also confirms in the generic dialog; the
                    // cancel button has a null listener.
                    if(validate)
                    {
                        DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？", "确认", "取消", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The guest check happens only after confirmation, so a guest
                                // still goes through validation and the confirm dialog before
                                // being refused.
                                if(AppApplication.getIsGuest())
                                {
                                    Toasty.warning(mContext, "游客不能操作该功能").show();
                                }
                                else
                                {
                                    // Copies each validated string into a fresh DeviceStat_0_Info,
                                    // using the same fields that OnGetDeviceStat_0_InfoEvent reads
                                    // when loading.
                                    DeviceStat_0_Info info = new DeviceStat_0_Info();
                                    info.kqwd = kqwd;
                                    info.gbwd = gbwd;
                                    info.ykwd = ykwd;
                                    info.ygwd = ygwd;
                                    info.gwbjsxz = gwbjsxz;
                                    info.dwbjxxz = dwbjxxz;
                                    info.fkzc = fkzc;
                                    info.bjtzsc = bjtzsc;
                                    info.upload_interval = upload_interval;
                                    info.djbjsc = djbjsc;
                                    info.cfffsc = cfffsc;
                                    info.cffkkqjl = cffkkqjl;
                                    // Index [1] needs a colon in the text. Both the picker and the
                                    // loader write one: for example, "07:30" gives hour "07" and
                                    // minute "30".
                                    info.fkksj_h = fkkqsj.split(":")[0];
                                    info.fkksj_m = fkkqsj.split(":")[1];
                                    info.fkgsj_h = fkgbsj.split(":")[0];
                                    info.fkgsj_m = fkgbsj.split(":")[1];

                                    mProgressView.show("正在提交参数设置...");

                                    // On success, its subscriber goes on to ask for the command
                                    // result, so one submit can make two requests in a row.
                                    new DeviceCtrl_0_ParameterObservable(mTermId, info, unitIds).getObservable()
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new OnDeviceCtrl_0_ParameterEvent());
                                }
                            }
                        }, null).show();
                    }
                }
            }
        }
    }


    /**
     * Fills the parameter fields from one unit's stored values; it is used by show's chain, by
     * reload and by the unit picker.
     */
    private class OnGetDeviceStat_0_InfoEvent extends Subscriber<GetDeviceStat_0_InfoEvent>
    {
        @Override
        public void onCompleted()
        {

        }


        @Override
        public void onError(Throwable e)
        {

        }


        @Override
        public void onNext(GetDeviceStat_0_InfoEvent event)
        {
            mProgressView.dismiss();

            // Every subscriber here follows this pattern: hide the progress view, then close the
            // whole view if eventBaseDeal rejects the event.
            if(!eventBaseDeal(event))
            {
                dismiss();
            }
            else
            {
                // The result's data field is parsed as JSON into a DeviceStat_0_Info; when parsing
                // gives null, the fields keep their current text.
                final DeviceStat_0_Info info = SerializerUtils.jsonDeserialize(event.apiResult.data, DeviceStat_0_Info.class);
                if(null != info)
                {
                    mKqwd.setText(info.kqwd);
                    mGbwd.setText(info.gbwd);
                    mTqkqwd.setText(info.ykwd);
                    mTqgbwd.setText(info.ygwd);
                    mGwbjsx.setText(info.gwbjsxz);
                    mDwbjxx.setText(info.dwbjxxz);
                    mFkzc.setText(info.fkzc);
                    mBjtzsc.setText(info.bjtzsc);
                    mUploadInterval.setText(info.upload_interval);
                    mDjbjsc.setText(info.djbjsc);
                    mCfffsc.setText(info.cfffsc);
                    mCffkkqjl.setText(info.cffkkqjl);
                    // Joins hour and minute with a colon, which is the format submit splits on.
                    mFkkqsj.setText(info.fkksj_h + ":" + info.fkksj_m);
                    mFkgbsj.setText(info.fkgsj_h + ":" + info.fkgsj_m);
                }
            }
        }
    }


    /**
     * Receives the unit list, builds the picker's data and starts loading the first unit.
     */
    private class OnGetDeviceStat_Unit_0_InfoEvent extends Subscriber<GetDeviceStat_Unit_0_InfoEvent>
    {
        @Override
        public void onCompleted()
        {

        }


        @Override
        public void onError(Throwable e)
        {

        }


        @Override
        public void onNext(GetDeviceStat_Unit_0_InfoEvent event)
        {
            mProgressView.dismiss();

            if(!eventBaseDeal(event))
            {
                dismiss();
            }
            else
            {
                // The data field is a JSON array of strings; only its first string is used, and it
                // is itself parsed as a JSON list of DeviceStatUnit_0_Info.
                final List<String> jsonList = SerializerUtils.jsonDeserialize(event.apiResult.data, new TypeToken<List<String>>(){}.getType());
                if(null != jsonList && jsonList.size() > 0)
                {
                    final List<DeviceStatUnit_0_Info> infoList = SerializerUtils.jsonDeserialize(jsonList.get(0), new TypeToken<List<DeviceStatUnit_0_Info>>(){}.getType());

                    // An extra entry with unit_id "255" is added at position 0, shifting every
                    // loaded unit one place down, so picker item 0 is this entry.
                    DeviceStatUnit_0_Info temp = new DeviceStatUnit_0_Info(mTermId);
                    temp.unit_id = "255";
                    temp.unit_name = "全部分区";
                    infoList.add(0, temp);

                    // From here on, mDeviceUnitInfoList holds what SerializerUtils.deepClone
                    // returns for infoList, which is the list the picker and the default selection
                    // use.
                    mDeviceUnitInfoList = SerializerUtils.deepClone(infoList, new TypeToken<List<DeviceStatUnit_0_Info>>() {}.getType());

                    // The entry at index 0 becomes the default selection, in both text and tag, so
                    // reload and submit have a unit without the user picking one.
                    mSbfq.setText(mDeviceUnitInfoList.get(0).unit_name);
                    mSbfq.setTag(mDeviceUnitInfoList.get(0));

                    mProgressView.show("正在获取设备信息...");

                    // The view then loads that default unit's values, as the unit picker does on a
                    // new selection.
                    new GetDeviceStat_0_InfoObservable(mTermId, mDeviceUnitInfoList.get(0).unit_id).getObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OnGetDeviceStat_0_InfoEvent());
                }
            }
        }
    }


    /**
     * Handles the reply to a submit. On success it starts the follow-up result query; otherwise it
     * shows the returned message and closes the view when that message is acknowledged.
     */
    private class OnDeviceCtrl_0_ParameterEvent extends Subscriber<DeviceCtrl_0_ParameterEvent>
    {
        @Override
        public void onCompleted()
        {

        }


        @Override
        public void onError(Throwable e)
        {

        }


        @Override
        public void onNext(DeviceCtrl_0_ParameterEvent event)
        {
            mProgressView.dismiss();

            if(!eventBaseDeal(event))
            {
                dismiss();
            }
            else
            {
                // A reply that passed eventBaseDeal can still report failure through
                // apiResult.success(), and that case is handled on the else branch.
                if(event.apiResult.success())
                {
                    mProgressView.show("正在查询指令结果...");

                    // The result query uses the termId carried by the event, not mTermId.
                    new DeviceCtrl_0_AskParameterObservable(event.termId).getObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OnDeviceCtrl_0_AskParameterEvent());
                }
                else
                {
                    // The failure dialog's only button dismisses this view, so a rejected submit
                    // closes the form.
                    DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.msg, "确定", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dismiss();
                        }
                    }).show();
                }
            }
        }
    }


    /**
     * Shows the text returned by the result query; unlike the other handlers, its dialog button
     * leaves this view open.
     */
    private class OnDeviceCtrl_0_AskParameterEvent extends Subscriber<DeviceCtrl_0_AskParameterEvent>
    {
        @Override
        public void onCompleted()
        {

        }


        @Override
        public void onError(Throwable e)
        {

        }


        @Override
        public void onNext(DeviceCtrl_0_AskParameterEvent event)
        {
            mProgressView.dismiss();

            if(!eventBaseDeal(event))
            {
                dismiss();
            }
            else
            {
                // The data field is shown as plain message text, not parsed.
                DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.data, "确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                }).show();
            }
        }
    }
}
