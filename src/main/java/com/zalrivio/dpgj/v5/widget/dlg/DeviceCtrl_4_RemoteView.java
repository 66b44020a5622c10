/*
 * Dialog view that sends a remote command to one or more devices listed as ShedInfo entries. The
 * user picks an operation, optionally a seek bar value, and a set of target devices, then
 * confirms. initView seeds the target list with the constructor's term id. The device picker
 * replaces that list only on confirm, and submit reads it together with the operation text. A
 * control request runs on the IO scheduler; on success a second request asks for the command's
 * result, and each reply reaches the main thread through its own Subscriber. The final result
 * dialog hands closing to the owner's OnClickListener.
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
import com.zalrivio.dpgj.v5.entity.ShedInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_4_AskRemoteEvent;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_4_RemoteEvent;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_4_AskRemoteObservable;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_4_RemoteObservable;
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

public class DeviceCtrl_4_RemoteView extends SmartView {
  @BindView(R.id.textview_back)
  protected IconTextView mBack;
  @BindView(R.id.textview_title)
  protected IconTextView mTitle;
  @BindView(R.id.edittext_fkcz)
  protected EditText mFkcz;
  @BindView(R.id.seekbar_sj)
  protected BubbleSeekBar mSj;
  @BindView(R.id.edittext_kzsb)
  protected EditText mKzsb;
  @BindView(R.id.textview_more)
  protected IconTextView mMore;
  @BindView(R.id.button_submit)
  protected BootstrapButton mSubmit;
  /**
   * Progress overlay shown during each of the two requests and dismissed at the start of every
   * callback.
   */
  protected ProgressView mProgressView;
  /**
   * Term ids to send; it starts as just mTermId and is rebuilt only when the device picker is
   * confirmed, so the picker's all-preselected state does not reach submit until its confirm
   * button is pressed.
   */
  protected List<String> mSubmitTermIdList;
  protected String mTermId;
  /**
   * Holds the result of SerializerUtils.deepClone on the caller's list; its order defines the
   * picker's indices.
   */
  protected List<ShedInfo> mShedInfoList;
  /**
   * Owner callback, invoked only from the final result dialog.
   */
  protected OnClickListener mOnClickListener;
  
  public DeviceCtrl_4_RemoteView(Context context, String termId, List<ShedInfo> shedInfoList, OnClickListener onClickListener) {
    super(context, R.layout.view_device_ctrl_4_remote);
    mTermId = termId;
    // The anonymous TypeToken subclass carries the generic List<ShedInfo> type that a plain class
    // literal would lose.
    mShedInfoList = (List<ShedInfo>) SerializerUtils.deepClone(shedInfoList, new TypeToken<List<ShedInfo>>() {}.getType());
    mOnClickListener = onClickListener;
  }

  /**
   * Hides the seek bar, seeds the target list with mTermId and shows that terminal's shed name in
   * the device field; if no entry matches, the field keeps its layout text and the list still
   * holds mTermId.
   */
  @Override
  protected void initView() {
    mProgressView = new ProgressView(mContext);
    mTitle.setText("远程控制");
    showSj(false);
    mSubmitTermIdList = new ArrayList<>();
    mSubmitTermIdList.add(mTermId);
    for (ShedInfo shedInfo : mShedInfoList) {
      if (shedInfo.term_id.equals(mTermId)) {
        mKzsb.setText(shedInfo.shed_name);
        break;
      }
    }
  }

  /**
   * One handler for all five clickable views; a click that ClickUtils.isFastDoubleClick flags is
   * dropped entirely.
   */
  @OnClick({R.id.textview_back, R.id.edittext_fkcz, R.id.edittext_kzsb, R.id.textview_more, R.id.button_submit})
  public void onClickForm(View view) {
    if (!ClickUtils.isFastDoubleClick()) {
      switch (view.getId()) {
        case R.id.textview_back:
          dismiss();
          break;
        case R.id.edittext_fkcz:
          // Item order and exact strings matter: the index check below and the text-based step
          // mapping at submit both depend on them.
          final List<String> tempList = new ArrayList<>();
          tempList.add("开");
          tempList.add("关");
          tempList.add("停止");
          tempList.add("全开");
          tempList.add("全关");
          tempList.add("自动");
          tempList.add("放晨风");
          new MaterialDialog.Builder(mContext)
                            .title("风口操作")
                            .items(tempList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                              @Override
                              public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                mFkcz.setText(text);
                                showSj(false);
                                // Indices 0, 1 and 6 are the operations whose step comes from the
                                // seek bar, matching the three strings checked first at submit;
                                // every other choice leaves it hidden.
                                if (which == 0 || which == 1 || which == 6) {
                                  showSj(true);
                                }
                              }
                            })
                            .show();
          break;
        case R.id.edittext_kzsb:
        case R.id.textview_more:
          final List<String> tempList2 = new ArrayList<>();
          // Every index is passed as preselected, so the picker opens with all devices checked
          // regardless of the current target list.
          Integer[] selectedNum = new Integer[mShedInfoList.size()];
          for (int i = 0; i < mShedInfoList.size(); i++) {
            tempList2.add(mShedInfoList.get(i).shed_name);
            selectedNum[i] = i;
          }
          new MaterialDialog.Builder(mContext)
                            .title("控制设备")
                            .items(tempList2)
                            .itemsCallbackMultiChoice(selectedNum, new MaterialDialog.ListCallbackMultiChoice() {
                              @Override
                              public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                // Returning true accepts every toggle; with
                                // alwaysCallMultiChoiceCallback, selection changes stay live, so
                                // the neutral and positive buttons read the current state.
                                return true;
                              }
                            })
                            .onNeutral(new MaterialDialog.SingleButtonCallback() {

                              @Override
                              public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Toggles between none and all: any selection is cleared,
                                // otherwise everything is selected. Because autoDismiss is false,
                                // the picker stays open after this.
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
                                // Example: with names [A, B, C] and indices 0 and 2 checked, the
                                // list gets the term ids of A and C and the text becomes "\nA\nC",
                                // trimmed to "A\nC". With nothing checked, the list becomes empty
                                // and the field blank, which submit later rejects.
                                mSubmitTermIdList.clear();
                                Integer[] indexs = dialog.getSelectedIndices();
                                for (Integer index : indexs) {
                                  mSubmitTermIdList.add(mShedInfoList.get(index).term_id);
                                }
                                String text = "";
                                for (Integer i : dialog.getSelectedIndices()) {
                                  text += "\n" + tempList2.get(i);
                                }
                                // Drops the leading newline; the guard is needed because
                                // substring(1) on the empty string would throw.
                                if (dialog.getSelectedIndices().length >= 1) {
                                  text = text.substring(1);
                                }
                                mKzsb.setText(text);
                                // An explicit dismiss is needed because autoDismiss(false) applies
                                // to the positive button too.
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
          final String state = mFkcz.getText().toString().trim();
          // The operation is checked before the targets, so only the first missing input is
          // reported.
          boolean validate = true;
          if (StringUtils.isEmpty(state)) {
            Toasty.error(mContext, "请选择风口操作").show();
            validate = false;
          } else if (mSubmitTermIdList.size() <= 0) {
            Toasty.error(mContext, "请选择控制设备").show();
            validate = false;
          }
          if (validate) {
            DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？", "确认", "取消", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                // The guest check runs after the user confirms, so a guest sees the confirmation
                // dialog before the warning.
                if (AppApplication.getIsGuest()) {
                  Toasty.warning(mContext, "游客不能操作该功能").show();
                } else {
                  // Maps the operation text to the step value sent; "255" is kept only if the text
                  // matches none of the listed cases. Example: "全开" sends "4", while "开" with the
                  // seek bar at 30 sends "30".
                  String step = "255";
                  if ("开".equals(state) || "关".equals(state) || "放晨风".equals(state)) {
                    step = String.valueOf(mSj.getProgress());
                  } else if ("全开".equals(state)) {
                    step = "4";
                  } else if ("全关".equals(state)) {
                    step = "5";
                  } else if ("自动".equals(state)) {
                    step = "1";
                  } else if ("停止".equals(state)) {
                    step = "3";
                  }
                  mProgressView.show("正在提交控制指令...");
                  // Sends the current target list and operation; the request runs on the IO
                  // scheduler and its callbacks run on the main thread.
                  new DeviceCtrl_4_RemoteObservable(mSubmitTermIdList, state, step).getObservable()
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new OnDeviceCtrl_4_RemoteEvent());
                }
              }
            }, null).show();
          }
          break;
      }
    }
  }

  /**
   * Toggles the seek bar's parent rather than the bar itself, so everything inside that parent
   * shows or hides with it.
   */
  private void showSj(boolean flag) {
    ((View) mSj.getParent()).setVisibility(flag ? View.VISIBLE : View.GONE);
  }

  /**
   * Handles the control reply. A failed eventBaseDeal closes this view. Success chains the result
   * query. An API failure shows its message and closes this view on OK.
   */
  private class OnDeviceCtrl_4_RemoteEvent extends Subscriber<DeviceCtrl_4_RemoteEvent> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
      // Progress is cleared first on both paths, so the overlay is gone before any toast or dialog
      // appears.
      mProgressView.dismiss();
      Toasty.error(mContext, "控制指令提交失败").show();
    }

    @Override
    public void onNext(DeviceCtrl_4_RemoteEvent event) {
      mProgressView.dismiss();
      if (!eventBaseDeal(event)) {
        dismiss();
        return;
      }
      if (event.apiResult.success()) {
        mProgressView.show("正在查询指令结果...");
        // The query uses event.termIds from the reply rather than mSubmitTermIdList.
        new DeviceCtrl_4_AskRemoteObservable(event.termIds).getObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new OnDeviceCtrl_4_AskRemoteEvent());
      } else {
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
   * Handles the result query: shows apiResult.data in a dialog whose OK calls the owner's dismiss,
   * not this view's own dismiss.
   */
  private class OnDeviceCtrl_4_AskRemoteEvent extends Subscriber<DeviceCtrl_4_AskRemoteEvent> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
      mProgressView.dismiss();
      Toasty.error(mContext, "指令结果查询失败").show();
    }

    @Override
    public void onNext(DeviceCtrl_4_AskRemoteEvent event) {
      mProgressView.dismiss();
      if (!eventBaseDeal(event)) {
        dismiss();
        return;
      }
      DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.data, "确定", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          mOnClickListener.dismiss();
        }
      }).show();
    }
  }

  /**
   * Callback the owner supplies for closing once the command result has been acknowledged.
   */
  public interface OnClickListener {
    void dismiss();
  }
}
