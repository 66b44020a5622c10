/*
 * Shows and edits the parameter set of one device in a SmartView-based dialog view, using the
 * terminal id given to the constructor. Opening the view, or tapping the right-hand title text,
 * fetches the current parameters on an io thread and fills the edit fields on the main thread.
 * Submitting validates the fields in a fixed order and checks that mWdsxz and mWdxxz bracket the
 * mTqkqwd and mTqgbwd values. It then asks for confirmation and sends a DeviceStat_4_Info built
 * from the fields. A successful send is followed by a second request whose returned data is shown
 * as a message, and each response first hides the shared mProgressView and closes the view when
 * eventBaseDeal rejects it.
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

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.entity.DeviceStat_4_Info;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_4_AskParameterEvent;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_4_ParameterEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_4_InfoEvent;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_4_AskParameterObservable;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_4_ParameterObservable;
import com.zalrivio.dpgj.v5.observable.GetDeviceStat_4_InfoObservable;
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

/**
 * 智能控制器 参数询问、参数设置
 */
@SuppressLint("DefaultLocale")
public class DeviceCtrl_4_ParameterView extends SmartView {
  /**
   * Title bar views; mRefresh is the right-hand text, relabeled in initView, and tapping it
   * reloads the device values.
   */
  @BindView(R.id.textview_title)
  protected IconTextView     mTitle;
  @BindView(R.id.textview_back)
  protected IconTextView     mBack;
  @BindView(R.id.textview_right)
  protected IconTextView     mRefresh;
  /**
   * Edit fields in form order; each is loaded from and sent as one DeviceStat_4_Info property, for
   * example mWdsxz as temperature_max and mWdxxz as temperature_min.
   */
  @BindView(R.id.edittext_wdsxz)
  protected EditText         mWdsxz;
  @BindView(R.id.edittext_wdxxz)
  protected EditText         mWdxxz;
  @BindView(R.id.linearlayout_alarm)
  protected LinearLayout     mAlarm;
  @BindView(R.id.edittext_tqkqwd)
  protected EditText         mTqkqwd;
  @BindView(R.id.edittext_tqgbwd)
  protected EditText         mTqgbwd;
  @BindView(R.id.edittext_bjwdsx)
  protected EditText         mBjwdsx;
  @BindView(R.id.edittext_cffkkqjl)
  protected EditText         mCffkkqjl;
  @BindView(R.id.edittext_kqwdjcjg)
  protected EditText         mKqwdjcjg;
  @BindView(R.id.edittext_gbwdjcjg)
  protected EditText         mGbwdjcjg;
  @BindView(R.id.edittext_djbjsc)
  protected EditText         mDjbjsc;
  @BindView(R.id.edittext_cfffsc)
  protected EditText         mCfffsc;
  /**
   * mFkkqsj and mFkgbsj hold times and are listed among the OnClick ids, so tapping them opens a
   * time picker instead of relying on typed text.
   */
  @BindView(R.id.edittext_fkkqsj)
  protected EditText         mFkkqsj;
  @BindView(R.id.edittext_fkgbsj)
  protected EditText         mFkgbsj;
  @BindView(R.id.button_submit)
  protected BootstrapButton  mSubmit;

  /**
   * One progress indicator reused by every request in this view; it is shown before each request
   * and hidden by whichever subscriber receives the response.
   */
  protected ProgressView     mProgressView;

  /**
   * Terminal id passed to the fetch and set requests; the ask request instead takes the id carried
   * back on the set-parameter event.
   */
  protected String           mTermId;

  /**
   * Hands the layout id to SmartView, the layout the BindView fields come from; termId is only
   * stored here, and no fetch starts until show is called.
   */
  public DeviceCtrl_4_ParameterView(Context context, String termId) {
    super(context, R.layout.view_device_ctrl_4_parameter);

    mTermId = termId;
  }

  @Override
  public void show() {
    super.show();

    // The fetch is subscribed on the io scheduler so the request work leaves the main thread, and
    // is observed on the main thread so the subscriber can write to the edit fields.
    mProgressView.show("正在获取设备信息...");
    (new GetDeviceStat_4_InfoObservable(mTermId)).getObservable()
                                                 .subscribeOn(Schedulers.io())
                                                 .observeOn(AndroidSchedulers.mainThread())
                                                 .subscribe(new OnGetDeviceStat_4_InfoEvent());
  }

  @Override
  protected void initView() {
    // Created here because every request path below shows and hides it.
    mProgressView = new ProgressView(mContext);

    mTitle.setText("参数设置");
    mRefresh.setText("刷新");
  }

  /**
   * One handler for all clickable controls; it dispatches on the view id and returns at the end of
   * each branch, so at most one action runs per click.
   */
  @OnClick({ R.id.textview_back, R.id.textview_right, R.id.edittext_fkkqsj, R.id.edittext_fkgbsj,
             R.id.linearlayout_alarm, R.id.button_submit })
  public void onClickForm(View view) {
    // Drops a click that ClickUtils reports as a fast repeat, which keeps a double tap from
    // opening two pickers or sending two requests.
    if (ClickUtils.isFastDoubleClick()) {
      return;
    }

    int id = view.getId();

    if (R.id.textview_back == id) {
      dismiss();
      return;
    }

    if (R.id.textview_right == id) {
      // Same reload as in show: when the response deserializes, the fields are overwritten with
      // the values returned for mTermId, replacing unsent edits.
      mProgressView.show("正在获取设备信息...");
      (new GetDeviceStat_4_InfoObservable(mTermId)).getObservable()
                                                   .subscribeOn(Schedulers.io())
                                                   .observeOn(AndroidSchedulers.mainThread())
                                                   .subscribe(new OnGetDeviceStat_4_InfoEvent());
      return;
    }

    // The chosen time is written back zero-padded, so 7 hours and 5 minutes become "07:05", the
    // form that submit later splits on the colon.
    if (R.id.edittext_fkkqsj == id) {
      TimePickerDialog dlgWheelTimePicker = DialogFactory.createTimePickerDialog(mContext,
          new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
              String time = String.format("%02d:%02d", hourOfDay, minute);
              mFkkqsj.setText(time);
            }
          });
      dlgWheelTimePicker.show();
      return;
    }

    // Same picker flow as for mFkkqsj, writing to mFkgbsj.
    if (R.id.edittext_fkgbsj == id) {
      TimePickerDialog dlgWheelTimePicker = DialogFactory.createTimePickerDialog(mContext,
          new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
              String time = String.format("%02d:%02d", hourOfDay, minute);
              mFkgbsj.setText(time);
            }
          });
      dlgWheelTimePicker.show();
      return;
    }

    // The alarm row checks only mTqkqwd and mTqgbwd, with the same empty and 0 to 255 rules as
    // submit, and passes their trimmed text to a new DeviceAlarmView for mTermId.
    if (R.id.linearlayout_alarm == id) {
      final String tqkqwd = mTqkqwd.getText().toString().trim();
      final String tqbgwd = mTqgbwd.getText().toString().trim();

      // bModified stays true only if no branch of the else-if chain matches; the chain stops at
      // the first failure, so exactly one error toast is shown.
      boolean bModified = true;
      if (StringUtils.isEmpty(tqkqwd)) {
        bModified = false;
        Toasty.error(mContext, "提前开启温度不允许为空").show();
      } else if (!TextUtils.isNumber(tqkqwd) || Integer.parseInt(tqkqwd) > 255
          || Integer.parseInt(tqkqwd) < 0) {
        bModified = false;
        Toasty.error(mContext, "提前开启温度只允许输入数字").show();
      } else if (StringUtils.isEmpty(tqbgwd)) {
        bModified = false;
        Toasty.error(mContext, "提前关闭温度不允许为空").show();
      } else if (!TextUtils.isNumber(tqbgwd) || Integer.parseInt(tqbgwd) > 255
          || Integer.parseInt(tqbgwd) < 0) {
        bModified = false;
        Toasty.error(mContext, "提前关闭温度只允许输入数字").show();
      }

      if (bModified) {
        (new DeviceAlarmView(mContext, mTermId, tqkqwd, tqbgwd)).show();
      }
      return;
    }

    if (R.id.button_submit == id) {
      // Declared final because the confirmation listener below reads them after this method has
      // returned.
      final String wdsxz = mWdsxz.getText().toString().trim();
      final String wdxxz = mWdxxz.getText().toString().trim();
      final String tqkqwd = mTqkqwd.getText().toString().trim();
      final String tqbgwd = mTqgbwd.getText().toString().trim();
      final String bjwdsx = mBjwdsx.getText().toString().trim();
      final String cffkkqjl = mCffkkqjl.getText().toString().trim();
      final String kqwdjcjg = mKqwdjcjg.getText().toString().trim();
      final String gbwdjcjg = mGbwdjcjg.getText().toString().trim();
      final String djbjsc = mDjbjsc.getText().toString().trim();
      final String cfffsc = mCfffsc.getText().toString().trim();
      final String fkkqsj = mFkkqsj.getText().toString().trim();
      final String fkgbsj = mFkgbsj.getText().toString().trim();

      // Only the first failing rule is reported. mWdsxz through mBjwdsx accept whole numbers 0 to
      // 255 inclusive, mKqwdjcjg, mGbwdjcjg and mCfffsc must be 1 to 255, and mCffkkqjl and
      // mDjbjsc are parsed as float and must be above 0 and at most 255.
      boolean bModified = true;
      if (StringUtils.isEmpty(wdsxz)) {
        bModified = false;
        Toasty.error(mContext, "温度上限不允许为空").show();
      } else if (!TextUtils.isNumber(wdsxz) || Integer.parseInt(wdsxz) > 255 || Integer.parseInt(wdsxz) < 0) {
        bModified = false;
        Toasty.error(mContext, "温度上限只允许输入数字，范围[0, 255]").show();
      } else if (StringUtils.isEmpty(wdxxz)) {
        bModified = false;
        Toasty.error(mContext, "温度下限不允许为空").show();
      } else if (!TextUtils.isNumber(wdxxz) || Integer.parseInt(wdxxz) > 255 || Integer.parseInt(wdxxz) < 0) {
        bModified = false;
        Toasty.error(mContext, "温度下限只允许输入数字，范围[0, 255]").show();
      } else if (StringUtils.isEmpty(tqkqwd)) {
        bModified = false;
        Toasty.error(mContext, "提前开启温度不允许为空").show();
      } else if (!TextUtils.isNumber(tqkqwd) || Integer.parseInt(tqkqwd) > 255
          || Integer.parseInt(tqkqwd) < 0) {
        bModified = false;
        Toasty.error(mContext, "提前开启温度只允许输入数字，范围[0, 255]").show();
      } else if (StringUtils.isEmpty(tqbgwd)) {
        bModified = false;
        Toasty.error(mContext, "提前关闭温度不允许为空").show();
      } else if (!TextUtils.isNumber(tqbgwd) || Integer.parseInt(tqbgwd) > 255
          || Integer.parseInt(tqbgwd) < 0) {
        bModified = false;
        Toasty.error(mContext, "提前关闭温度只允许输入数字，范围[0, 255]").show();
      } else if (StringUtils.isEmpty(bjwdsx)) {
        bModified = false;
        Toasty.error(mContext, "报警温度上限不允许为空").show();
      } else if (!TextUtils.isNumber(bjwdsx) || Integer.parseInt(bjwdsx) > 255 || Integer.parseInt(bjwdsx) < 0) {
        bModified = false;
        Toasty.error(mContext, "报警温度上限只允许输入数字，范围[0, 255]").show();
      } else if (StringUtils.isEmpty(cffkkqjl)) {
        bModified = false;
        Toasty.error(mContext, "晨风风口开启距离不允许为空").show();
      } else if (!TextUtils.isNumber(cffkkqjl) || Float.parseFloat(cffkkqjl) > 255 || Float.parseFloat(cffkkqjl) <= 0) {
        bModified = false;
        Toasty.error(mContext, "晨风风口开启距离只允许输入数字，范围[0, 255]").show();
      } else if (cffkkqjl.indexOf('.') >= 0 && Integer.parseInt(cffkkqjl.split("\\.")[1]) > 5) {
        // A decimal value is split at the point and its fraction digits are read as an integer, so
        // "2.5" passes while "2.7" is rejected because 7 is greater than 5.
        bModified = false;
        Toasty.error(mContext, "晨风风口开启距离小数点后只允许输入小于5的数字").show();
      } else if (StringUtils.isEmpty(kqwdjcjg)) {
        bModified = false;
        Toasty.error(mContext, "开启温度检测间隔不允许为空").show();
      } else if (!TextUtils.isNumber(kqwdjcjg) || Integer.parseInt(kqwdjcjg) > 255
          || Integer.parseInt(kqwdjcjg) <= 0) {
        bModified = false;
        Toasty.error(mContext, "开启温度检测间隔只允许输入数字，范围[0, 255]").show();
      } else if (StringUtils.isEmpty(gbwdjcjg)) {
        bModified = false;
        Toasty.error(mContext, "关闭温度检测间隔不允许为空").show();
      } else if (!TextUtils.isNumber(gbwdjcjg) || Integer.parseInt(gbwdjcjg) > 255
          || Integer.parseInt(gbwdjcjg) <= 0) {
        bModified = false;
        Toasty.error(mContext, "关闭温度检测间隔只允许输入数字，范围[0, 255]").show();
      } else if (StringUtils.isEmpty(djbjsc)) {
        bModified = false;
        Toasty.error(mContext, "电机步进时长不允许为空").show();
      } else if (!TextUtils.isNumber(djbjsc) || Float.parseFloat(djbjsc) > 255 || Float.parseFloat(djbjsc) <= 0) {
        bModified = false;
        Toasty.error(mContext, "电机步进时长只允许输入数字，范围[0, 255]").show();
      } else if (djbjsc.indexOf('.') >= 0 && Integer.parseInt(djbjsc.split("\\.")[1]) > 5) {
        // Same fraction-digit rule as for mCffkkqjl, applied to mDjbjsc.
        bModified = false;
        Toasty.error(mContext, "电机步进时长小数点后只允许输入小于5的数字").show();
      } else if (StringUtils.isEmpty(cfffsc)) {
        bModified = false;
        Toasty.error(mContext, "晨风放风时长不允许为空").show();
      } else if (!TextUtils.isNumber(cfffsc) || Integer.parseInt(cfffsc) > 255
          || Integer.parseInt(cfffsc) <= 0) {
        bModified = false;
        Toasty.error(mContext, "晨风放风时长只允许输入数字，范围[0, 255]").show();
      } else if (StringUtils.isEmpty(fkkqsj)) {
        // The time fields are only checked for being non-empty; their text normally comes from the
        // picker or from the loaded values.
        bModified = false;
        Toasty.error(mContext, "上班时间不允许为空").show();
      } else if (StringUtils.isEmpty(fkgbsj)) {
        bModified = false;
        Toasty.error(mContext, "下班时间不允许为空").show();
      }

      // Cross-field rule, checked only after every single-field check has passed, so the parseInt
      // calls see valid numbers. With mWdsxz 35, mWdxxz 10, mTqkqwd 28 and mTqgbwd 30 the submit
      // proceeds; raising mTqgbwd to 35 fails the first test because 35 <= 35.
      if (bModified) {
        if (Integer.parseInt(wdsxz) <= Integer.parseInt(tqkqwd)
            || Integer.parseInt(wdsxz) <= Integer.parseInt(tqbgwd)) {
          bModified = false;
          Toasty.error(mContext, "温度上限必须大于提前开启温度、提前关闭温度").show();
        } else if (Integer.parseInt(wdxxz) >= Integer.parseInt(tqkqwd)
            || Integer.parseInt(wdxxz) >= Integer.parseInt(tqbgwd)) {
          bModified = false;
          Toasty.error(mContext, "温度下限必须小于提前开启温度、提前关闭温度").show();
        }
      }

      if (bModified) {
        // Nothing is sent until the user confirms; the cancel button gets a null listener.
        DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？", "确认", "取消",
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Guests get a warning and no request; this is checked only when the user
                // confirms, after validation.
                if (AppApplication.getIsGuest()) {
                  Toasty.warning(mContext, "游客不能操作该功能").show();
                } else {
                  // Mirrors the mapping used when loading, including mBjwdsx stored as gwbjsxz, so
                  // a later reload fills the same fields with what was sent.
                  DeviceStat_4_Info info = new DeviceStat_4_Info();
                  info.temperature_max = wdsxz;
                  info.temperature_min = wdxxz;
                  info.tqkqwd = tqkqwd;
                  info.tqgbwd = tqbgwd;
                  info.gwbjsxz = bjwdsx;
                  info.cffkkqjl = cffkkqjl;
                  info.kqwdjcjg = kqwdjcjg;
                  info.gbwdjcjg = gbwdjcjg;
                  info.djbjsc = djbjsc;
                  info.cfffsc = cfffsc;
                  // Each time string is split at the colon into hour and minute parts, so "07:05"
                  // yields "07" and "05".
                  info.fk_open_time_hour = fkkqsj.split(":")[0];
                  info.fk_open_time_minute = fkkqsj.split(":")[1];
                  info.fk_close_time_hour = fkgbsj.split(":")[0];
                  info.fk_close_time_minute = fkgbsj.split(":")[1];

                  // The response goes to OnDeviceCtrl_4_ParameterEvent, which chains the follow-up
                  // query.
                  mProgressView.show("正在提交参数设置...");
                  (new DeviceCtrl_4_ParameterObservable(mTermId, info)).getObservable()
                                                                       .subscribeOn(Schedulers.io())
                                                                       .observeOn(AndroidSchedulers.mainThread())
                                                                       .subscribe(new OnDeviceCtrl_4_ParameterEvent());
                }
              }
            }, null)
            .show();
      }

      return;
    }
  }

  /**
   * Fills the form from a fetched status; used both for the initial load and for the refresh text.
   */
  private class OnGetDeviceStat_4_InfoEvent extends Subscriber<GetDeviceStat_4_InfoEvent> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(GetDeviceStat_4_InfoEvent getDeviceStat_4_InfoEvent) {
      // Progress is hidden before any check so it does not stay shown when the view is closed
      // below.
      mProgressView.dismiss();

      // A false result from eventBaseDeal closes the whole view instead of leaving an unfilled
      // form.
      if (!eventBaseDeal(getDeviceStat_4_InfoEvent)) {
        dismiss();
        return;
      }

      // apiResult.data holds JSON that SerializerUtils turns into DeviceStat_4_Info; when that
      // yields null the fields keep their current text.
      DeviceStat_4_Info change = SerializerUtils.jsonDeserialize(getDeviceStat_4_InfoEvent.apiResult.data,
          DeviceStat_4_Info.class);
      if (change != null) {
        mWdsxz.setText(change.temperature_max);
        mWdxxz.setText(change.temperature_min);
        mTqkqwd.setText(change.tqkqwd);
        mTqgbwd.setText(change.tqgbwd);
        mBjwdsx.setText(change.gwbjsxz);
        mCffkkqjl.setText(change.cffkkqjl);
        mKqwdjcjg.setText(change.kqwdjcjg);
        mGbwdjcjg.setText(change.gbwdjcjg);
        mDjbjsc.setText(change.djbjsc);
        mCfffsc.setText(change.cfffsc);
        // Hour and minute arrive as separate properties and are joined with a colon, giving text
        // that submit splits on the colon again.
        mFkkqsj.setText(change.fk_open_time_hour + ":" + change.fk_open_time_minute);
        mFkgbsj.setText(change.fk_close_time_hour + ":" + change.fk_close_time_minute);
      }
    }
  }

  /**
   * Handles the set-parameter reply: success starts the ask request, and failure shows the
   * returned message.
   */
  private class OnDeviceCtrl_4_ParameterEvent extends Subscriber<DeviceCtrl_4_ParameterEvent> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(DeviceCtrl_4_ParameterEvent deviceCtrl_4_ParameterEvent) {
      mProgressView.dismiss();

      if (!eventBaseDeal(deviceCtrl_4_ParameterEvent)) {
        dismiss();
        return;
      }

      // apiResult.success separates an accepted command from a rejected one; the ask request uses
      // termId from the event, not mTermId.
      if (deviceCtrl_4_ParameterEvent.apiResult.success()) {
        mProgressView.show("正在查询指令结果...");
        (new DeviceCtrl_4_AskParameterObservable(deviceCtrl_4_ParameterEvent.termId)).getObservable()
                                                                                     .subscribeOn(Schedulers.io())
                                                                                     .observeOn(AndroidSchedulers.mainThread())
                                                                                     .subscribe(new OnDeviceCtrl_4_AskParameterEvent());
      } else {
        // On failure the text of apiResult.msg is shown, and confirming it closes the parameter
        // view.
        DialogFactory.createGenericDialog(mContext, "提示", deviceCtrl_4_ParameterEvent.apiResult.msg,
            "确定", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dismiss();
              }
            })
            .show();
      }
    }
  }

  /**
   * Last step of a submit: shows the data text of the ask result as a message, and confirming it
   * leaves the view open.
   */
  private class OnDeviceCtrl_4_AskParameterEvent extends Subscriber<DeviceCtrl_4_AskParameterEvent> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(DeviceCtrl_4_AskParameterEvent deviceCtrl_4_AskParameterEvent) {
      mProgressView.dismiss();

      // As in the other subscribers, a rejected event closes the view and skips the message.
      if (!eventBaseDeal(deviceCtrl_4_AskParameterEvent)) {
        dismiss();
        return;
      }

      DialogFactory.createGenericDialog(mContext, "提示", deviceCtrl_4_AskParameterEvent.apiResult.data,
          "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
          })
          .show();
    }
  }
}
