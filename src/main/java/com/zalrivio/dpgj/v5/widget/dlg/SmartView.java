/*
 * Base dialog for the full-screen views in this package. The constructor inflates the given layout
 * with the package's dialog style and binds annotated fields. onCreate then stretches the window
 * over the screen, moves it below the status bar and calls the subclass's initView. show and
 * dismiss report page start and end to the analytics agent under the concrete class name, and
 * catch exceptions from the window. eventBaseDeal is the shared check for a server event: it shows
 * the matching dialog for a failure and tells the caller whether to carry on.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppConfig;
import com.zalrivio.dpgj.v5.app.AppLauncher;
import com.zalrivio.dpgj.v5.event.SimpleEvent;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.KeyBoardUtils;
import com.zalrivio.dpgj.v5.util.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class SmartView extends Dialog {

  /**
   * Kept as given, because getActivity casts it to Activity; with a non-Activity context that cast
   * throws, and closeKeybord catches the exception.
   */
  protected Context mContext;

  public SmartView(Context context, int layoutResId) {
    super(context, R.style.widgetDialog);
    mContext = context;
    setContentView(layoutResId);
    // Binding happens in the constructor, before onCreate, so subclasses can use bound views in
    // their own constructors as well as in initView.
    ButterKnife.bind(this);
    if (!(this instanceof ProgressView)) {
      MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
      MobclickAgent.openActivityDurationTrack(false);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    // A full-size window with a transparent background lets the layout draw its own backdrop, and
    // dimAmount 0 below keeps whatever is behind from being darkened.
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    window.setBackgroundDrawableResource(android.R.color.transparent);
    // allow the dialog to take focus and show the soft keyboard
    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
      | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    // ADJUST_RESIZE shrinks the window when the keyboard opens so inputs stay visible;
    // STATE_HIDDEN keeps the keyboard closed when the dialog first appears.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
      WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.dimAmount = 0;
    lp.x = 0;
    // Offsetting y by the status bar height starts the window below it; a 72-pixel status bar
    // moves the window down 72 pixels.
    lp.y = ScreenUtils.getStatusHeight(mContext);

    window.setAttributes(lp);
    initView();
  }

  @Override
  public void show() {
    try {
      super.show();
      closeKeybord();
      // Page start is reported only if super.show and closeKeybord return normally; if show
      // throws, the exception is printed and neither later call runs.
      MobclickAgent.onPageStart(getClass().getSimpleName());
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void dismiss() {
    try {
      // If super.dismiss throws, the exception is dropped and the page end is not reported.
      super.dismiss();
      MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
    catch(Exception e) { }
  }

  protected abstract void initView();

  protected Activity getActivity() {
    return (Activity)mContext;
  }

  protected void closeKeybord() {
    try {
      KeyBoardUtils.closeKeybord(getActivity());
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public boolean eventBaseDeal(SimpleEvent e) {
    return eventBaseDeal(e, null);
  }

  /**
   * Checks run in a fixed order and the first match wins: a carried exception, then a missing
   * result, then code -2, then any other unsuccessful result. A result with code -2 gets the two
   * download buttons, and onClickListener is not used for it. The method returns true only when no
   * check matched, meaning the caller may read e.apiResult.
   */
  public boolean eventBaseDeal(SimpleEvent e, OnClickListener onClickListener) {
    boolean isGo = true;
    if (e.exception != null) {
      e.exception.show(mContext);
      isGo = false;
    }
    else if (e.apiResult == null) {
      // A null apiResult with no exception is reported as a network error. onClickListener is
      // passed on as the button's listener and is null when the one-argument overload is used.
      DialogFactory.createGenericDialog(
        mContext,
        "提示",
        "网络异常，请稍后重试",
        "确定",
        onClickListener
      ).show();
      isGo = false;
    }
    else if (e.apiResult.code == -2) {
      // outdated client: offer download links
      DialogFactory.createGenericDialog(mContext, "提示", e.apiResult.msg, "直接下载", "应用宝下载", new OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          AppLauncher.showBrowser(mContext, AppConfig.downloadSoftwareUrlForBrowser());
        }
      }, new OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          AppLauncher.showBrowser(mContext, AppConfig.downloadSoftwareUrlForYingYongBao());
        }
      }).show();
      isGo = false;
    }
    else if (!e.apiResult.success()) {
      DialogFactory.createGenericDialog(mContext, "提示", e.apiResult.msg, "确定", onClickListener).show();
      isGo = false;
    }
    return isGo;
  }

}
