/*
 * Remote-control screen that sends a vent operation to one or more devices and reports the result.
 * show() fetches the current status of mTermId and fills the form from it. The user then picks an
 * operation from a fixed list and the target devices from a multi-choice list built from
 * mShedInfoList. Submit validates, asks for confirmation, sends the operation for every id in
 * mSubmitTermIdList, and on success queries the command result. Each request runs on the io
 * scheduler and delivers on the main thread. mProgressView is shown before each request and
 * dismissed first thing in its subscriber.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.gson.reflect.TypeToken;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.entity.DeviceStat_2_Info;
import com.zalrivio.dpgj.v5.entity.ShedInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_2_AskRemoteEvent;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_2_RemoteEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_2_InfoEvent;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_2_AskRemoteObservable;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_2_RemoteObservable;
import com.zalrivio.dpgj.v5.observable.GetDeviceStat_2_InfoObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.ta.utdid2.android.utils.StringUtils;
import com.xw.repo.BubbleSeekBar;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 远程控制
 */
public class DeviceCtrl_2_RemoteView extends SmartView {

  @BindView(R.id.textview_back) protected IconTextView mBack;
  @BindView(R.id.textview_title) protected IconTextView mTitle;
  @BindView(R.id.textview_more) protected IconTextView mMore;

  @BindView(R.id.textview_stat) protected TextView mStat;
  @BindView(R.id.edittext_fkcz) protected EditText mFkcz;
  @BindView(R.id.edittext_kzsb) protected EditText mKzsb;
  @BindView(R.id.seekbar_sj) protected BubbleSeekBar mSj;
  @BindView(R.id.seekbar_xc) protected BubbleSeekBar mXc;
  @BindView(R.id.button_submit) protected BootstrapButton mSubmit;

  /**
   * Called only after the user confirms the final command-result dialog; it is not called when
   * this view closes itself on an error.
   */
  public interface OnClickListener { void dismiss(); }

  protected ProgressView mProgressView;
  protected String mTermId;
  protected List<ShedInfo> mShedInfoList;
  protected DeviceCtrl_2_RemoteView.OnClickListener mOnClickListener;

  /**
   * Seeded with mTermId in initView. The device picker's confirm button replaces its contents, and
   * the submit request reads it.
   */
  protected List<String> mSubmitTermIdList;

  public DeviceCtrl_2_RemoteView(Context context, String termId, List<ShedInfo> shedInfoList, OnClickListener onClickListener) {
    super(context, R.layout.view_device_ctrl_2_remote);
    mTermId = termId;
    mShedInfoList = SerializerUtils.deepClone(shedInfoList, new TypeToken<List<ShedInfo>>() {}.getType());
    mOnClickListener = onClickListener;
  }

  @Override
  public void show() {
    // The status request starts only after the base show, and its reply is handled by
    // OnGetDeviceStat_2_InfoEvent on the main thread.
    super.show();

    mProgressView.show("正在获取设备信息...");

    new GetDeviceStat_2_InfoObservable(mTermId).getObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new OnGetDeviceStat_2_InfoEvent());
  }

  /**
   * Both slider rows start hidden until an operation choice or the status reply decides which one
   * to show.
   */
  @Override
  protected void initView() {
    mProgressView = new ProgressView(mContext);

    mTitle.setText("远程控制");

    mStat.setText("暂无设备信息");
    showXc(false);
    showSj(false);

    mSubmitTermIdList = new ArrayList<>();
    mSubmitTermIdList.add(mTermId);
    // Prefills the device field with the name of the first shed whose term_id equals mTermId. If
    // no shed matches, the field stays empty, but the submit list still holds mTermId.
    for (ShedInfo shedInfo : mShedInfoList) {
      if (shedInfo.term_id.equals(mTermId)) {
        mKzsb.setText(shedInfo.shed_name);
        break;
      }
    }
  }

  @OnClick({R.id.textview_back, R.id.edittext_fkcz, R.id.edittext_kzsb, R.id.textview_more, R.id.button_submit})
  public void onClickForm(View v) {
    // Does nothing when ClickUtils.isFastDoubleClick() returns true.
    if (!ClickUtils.isFastDoubleClick()) {

      int viewId = v.getId();

      if (R.id.textview_back == viewId) {

        dismiss();

      } else if (R.id.edittext_fkcz == viewId) {

        // The chosen text becomes the operation sent on submit, and its index is stored as the tag
        // of mFkcz.
        List<String> tempList = new ArrayList<>();
        tempList.add("开");
        tempList.add("自动");
        tempList.add("停止");

        new MaterialDialog.Builder(mContext)
            .title("风口操作")
            .items(tempList)
            .itemsCallback(new MaterialDialog.ListCallback() {
              @Override
              public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                mFkcz.setText(text);
                mFkcz.setTag(which);

                // Both rows are hidden first so only the row for the new choice remains; picking
                // index 0 shows the mXc slider row.
                showXc(false);
                showSj(false);

                if (which == 0) {
                  showXc(true);

                } else if (which == 3) {
                  showSj(true);
                }
              }
            }).show();

      } else if (R.id.edittext_kzsb == viewId || R.id.textview_more == viewId) {

        final List<String> tempList = new ArrayList<>();
        // Every index is preselected; with three sheds selectedNum is {0,1,2}, so the dialog opens
        // with all devices checked whatever was picked before.
        Integer[] selectedNum = new Integer[mShedInfoList.size()];
        for (int i = 0; i < mShedInfoList.size(); i++) {
          tempList.add(mShedInfoList.get(i).shed_name);
          selectedNum[i] = i;
        }

        // autoDismiss(false) keeps the dialog open when the neutral button toggles the selection;
        // only the positive button closes it, by calling dismiss itself.
        new MaterialDialog.Builder(mContext)
            .title("控制设备")
            .items(tempList)
            .itemsCallbackMultiChoice(selectedNum, new MaterialDialog.ListCallbackMultiChoice() {
              @Override
              public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                // Returning true accepts each toggle, and alwaysCallMultiChoiceCallback makes this
                // run on every change.
                return true;
              }
            })
            .onNeutral(new MaterialDialog.SingleButtonCallback() {
              @Override
              public void onClick(MaterialDialog dialog, DialogAction which) {
                // The neutral button clears the selection if anything is checked, otherwise it
                // checks everything.
                if (dialog.getSelectedIndices() != null && dialog.getSelectedIndices().length > 0) {
                  dialog.clearSelectedIndices();
                } else dialog.selectAllIndices();
              }
            })
            .onPositive(new MaterialDialog.SingleButtonCallback() {
              @Override
              public void onClick(MaterialDialog dialog, DialogAction whichButton) {
                // The list is rebuilt from the checked indices. If nothing is checked it ends up
                // empty, and submit then rejects with a toast.
                mSubmitTermIdList.clear();
                Integer[] indexs = dialog.getSelectedIndices();
                for (Integer index : indexs) {
                  mSubmitTermIdList.add(mShedInfoList.get(index).term_id);
                }

                // Names are joined with a leading newline each and the first one is cut off, so
                // sheds A and B give "\nA\nB", then "A\nB".
                String text = "";
                for (Integer integer : dialog.getSelectedIndices()) {
                  text += "\n" + tempList.get(integer);
                }
                if (dialog.getSelectedIndices().length >= 1) text = text.substring(1);
                mKzsb.setText(text);

                dialog.dismiss();
              }
            })
            .alwaysCallMultiChoiceCallback()
            .autoDismiss(false)
            .neutralText("全选/反选")
            .positiveText("确定")
            .show();

      } else if (R.id.button_submit == viewId) {

        // The device check runs only when an operation is chosen, so at most one error toast
        // appears per press.
        boolean validate = true;

        String state = mFkcz.getText().toString().trim();

        if (StringUtils.isEmpty(state)) {
          Toasty.error(mContext, "请选择风口操作").show();
          validate = false;
        } else {
          if (mSubmitTermIdList.size() <= 0) {
            Toasty.error(mContext, "请选择控制设备").show();
            validate = false;
          }
        }

        if (validate) {
          DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？", "确认",
              "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  // The guest check happens only after the user confirms, inside the dialog
                  // callback.
                  if (AppApplication.getIsGuest()) {
                    Toasty.warning(mContext, "游客不能操作该功能").show();
                  } else {
                    // step defaults to "255". When the operation is 开 it becomes the current mXc
                    // progress as text, so a progress of 30 sends "30".
                    String step = "255";
                    if ("开".equals(state)) {
                      step = String.valueOf(mXc.getProgress());
                    } else if ("放晨风".equals(state)) {
                      step = String.valueOf(mSj.getProgress());
                    }

                    mProgressView.show("正在提交控制指令...");

                    new DeviceCtrl_2_RemoteObservable(mSubmitTermIdList, state, step).getObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OnDeviceCtrl_2_RemoteEvent());
                  }
                }
              }, null).show();
        }
      }
    }
  }

  private void showXc(boolean isShow) {
    ((View) mXc.getParent()).setVisibility(isShow ? View.VISIBLE : View.GONE);
  }

  private void showSj(boolean isShow) {
    ((View) mSj.getParent()).setVisibility(isShow ? View.VISIBLE : View.GONE);
  }

  /**
   * Handles the status reply that show() requested. A failed request shows an error toast but
   * leaves the view open.
   */
  private class OnGetDeviceStat_2_InfoEvent extends Subscriber<GetDeviceStat_2_InfoEvent> {

    @Override public void onCompleted() {}
    @Override public void onError(Throwable e) {
      mProgressView.dismiss();
      Toasty.error(mContext, "获取设备信息失败").show();
    }

    @Override
    public void onNext(GetDeviceStat_2_InfoEvent event) {
      mProgressView.dismiss();

      // When eventBaseDeal rejects the event, the whole view closes.
      if (eventBaseDeal(event)) {
        DeviceStat_2_Info deviceStatInfo = SerializerUtils.jsonDeserialize(event.apiResult.data, DeviceStat_2_Info.class);
        if (deviceStatInfo != null) {
          showXc(false);
          showSj(false);
          mStat.setText(String.format("风口一：%s，风口开度%s厘米\n风口二：%s，风口开度%s厘米",
              deviceStatInfo.fk_1_zt, deviceStatInfo.fk_1_xc, deviceStatInfo.fk_2_zt, deviceStatInfo.fk_2_xc));
          // After a status reply the operation is reset to 开 with tag 0, and the mXc row is shown.
          mFkcz.setText("开");
          mFkcz.setTag(0);
          // When fkzc is zero or less the travel slider is disabled. Otherwise it is set to range
          // from 0 to fkzc, starting at fk_1_xc, so fkzc "50" and fk_1_xc "20" give a 0–50 slider
          // at 20.
          if (Float.parseFloat(deviceStatInfo.fkzc) <= 0) {
            mXc.setEnabled(false);
          } else {
            mXc.getConfigBuilder()
                .min(0)
                .max(Float.parseFloat(deviceStatInfo.fkzc))
                .progress(Float.parseFloat(deviceStatInfo.fk_1_xc))
                .build();
          }
          // mSj is only ever disabled here; when cfsc is positive it keeps its existing
          // configuration.
          if (Float.parseFloat(deviceStatInfo.cfsc) <= 0) {
            mSj.setEnabled(false);
          }
          showXc(true);
        }
      } else {
        DeviceCtrl_2_RemoteView.this.dismiss();
      }
    }
  }

  /**
   * Handles the submit reply. On success it starts the result query for the ids returned in
   * event.termIds; otherwise it shows the server message and closes this view when confirmed.
   */
  private class OnDeviceCtrl_2_RemoteEvent extends Subscriber<DeviceCtrl_2_RemoteEvent> {

    @Override public void onCompleted() {}
    @Override public void onError(Throwable e) {
      mProgressView.dismiss();
      Toasty.error(mContext, "提交控制指令失败").show();
    }

    @Override
    public void onNext(DeviceCtrl_2_RemoteEvent event) {
      mProgressView.dismiss();

      if (eventBaseDeal(event)) {
        if (event.apiResult.success()) {

          mProgressView.show("正在查询指令结果...");

          new DeviceCtrl_2_AskRemoteObservable(event.termIds).getObservable()
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new OnDeviceCtrl_2_AskRemoteEvent());

        } else {

          DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.msg, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              DeviceCtrl_2_RemoteView.this.dismiss();
            }
          }).show();
        }
      } else {
        DeviceCtrl_2_RemoteView.this.dismiss();
      }
    }
  }

  /**
   * Shows the query result text from apiResult.data in a dialog. Confirming it calls the caller's
   * callback rather than this view's dismiss, so mOnClickListener must be non-null by then.
   */
  private class OnDeviceCtrl_2_AskRemoteEvent extends Subscriber<DeviceCtrl_2_AskRemoteEvent> {

    @Override public void onCompleted() {}
    @Override public void onError(Throwable e) {
      mProgressView.dismiss();
      Toasty.error(mContext, "查询指令结果失败").show();
    }

    @Override
    public void onNext(DeviceCtrl_2_AskRemoteEvent event) {
      mProgressView.dismiss();

      if (eventBaseDeal(event)) {

        DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.data, "确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            mOnClickListener.dismiss();
          }
        }).show();

      } else {
        DeviceCtrl_2_RemoteView.this.dismiss();
      }
    }
  }

}
