/*
 * Shows a web page in a full-screen dialog with a back button and a title. The constructor stores
 * the title and address, lists the script and style files to serve from the app's assets, and adds
 * a new WebView to the content area. initView configures that WebView, installs the JavaScript
 * bridge and the client, and starts loading. The client shows a progress dialog while a page
 * loads, keeps link navigation inside the view and answers listed file requests from the assets.
 * Dismissing the dialog tears the WebView down and leaves mWebView null.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.app.AppLauncher;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DateTimeUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.joanzapata.iconify.widget.IconTextView;
import com.ta.utdid2.android.utils.StringUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import es.dmoral.toasty.Toasty;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SmartWebView extends SmartView {

  protected String mTitleStr;

  protected String mUrlStr;

  protected WebView mWebView;

  /**
   * Matched against the end of each request URL, so a URL like .../lib/mui.min.js is served from
   * the asset mui.min.js whatever its host or path.
   */
  protected List<String> mResourceNames;

  protected ProgressView mProgressView;

  /**
   * Set when a load starts and cleared on teardown. While it is false, onPageStarted does not show
   * the progress dialog, which covers the placeholder load during destruction.
   */
  protected boolean mIsRunning;

  @BindView(R.id.textview_back)
  protected IconTextView mBack;

  @BindView(R.id.textview_title)
  protected IconTextView mTitle;

  @BindView(R.id.textview_right)
  protected IconTextView mBrowser;

  @BindView(R.id.linearlayout_content)
  protected LinearLayout mContent;

  public SmartWebView(Context context, String titleStr, String urlStr) {
    super(context, R.layout.view_smart_webview);
    if (StringUtils.isEmpty(urlStr)) {
      Toasty.info(mContext, "地址不存在").show();
      dismiss();
    }
    mTitleStr = titleStr;
    mUrlStr = urlStr;
    // assets served locally instead of being fetched over the network
    mResourceNames = new ArrayList<>();
    mResourceNames.add("zepto.min.js");
    mResourceNames.add("pulltorefresh.min.js");
    mResourceNames.add("mui.min.js");
    mResourceNames.add("mui.min.css");
    // The WebView is built in code and added here, which relies on mContent having been bound in
    // the superclass constructor.
    mWebView = new WebView(mContext);
    mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    mContent.addView(mWebView);
  }

  @Override
  public void dismiss() {
    // The dialog is closed first and the WebView torn down after; teardown errors are caught
    // inside webViewDestory.
    super.dismiss();
    webViewDestory();
  }

  @Override
  protected void initView() {
    // Created here so it exists before the load started at the end of this method triggers
    // onPageStarted.
    mProgressView = new ProgressView(mContext);
    mProgressView.setCancelable(true);
    mTitle.setText(mTitleStr);
    mBrowser.setText("使用浏览器打开");
    // The open-in-browser action is hidden, but onClickForm still handles it if the view is made
    // visible.
    mBrowser.setVisibility(View.GONE);
    // Clearing cache and history and setting LOAD_NO_CACHE makes each dialog fetch the page anew.
    // The timestamp added in webViewLoadUrl also makes each URL distinct.
    mWebView.clearCache(true);
    mWebView.clearHistory();
    WebSettings settings = mWebView.getSettings();
    settings.setAllowFileAccess(true);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setJavaScriptEnabled(true);
    settings.setBuiltInZoomControls(true);
    settings.setSupportMultipleWindows(false);
    settings.setSupportZoom(true);
    settings.setDomStorageEnabled(true);
    settings.setBlockNetworkImage(false);
    settings.setPluginState(WebSettings.PluginState.ON);
    settings.setSavePassword(false);
    settings.setAppCacheEnabled(true);
    settings.setGeolocationEnabled(true);
    mWebView.setWebChromeClient(new WebChromeClient());
    if (Build.VERSION.SDK_INT >= 21){
      // never load plain HTTP scripts or styles into a secure page
      mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }
    // Page script reaches this object under the name control, for example control.toastInfo(text),
    // and can call only the methods annotated @JavascriptInterface.
    mWebView.addJavascriptInterface(new JsInterface(), "control");
    mWebView.setWebViewClient(new WebViewClient(){
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in the same view and returning true keeps every link navigation inside
        // this dialog.
        view.loadUrl(url);
        return true;
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mIsRunning) {
          mProgressView.show("正在加载数据...");
        }
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Called on every page finish, whether or not onPageStarted showed the progress dialog.
        mProgressView.dismiss();
      }

      @Override
      public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        WebResourceResponse resourceResponse = null;
        for (String s : mResourceNames) {
          if (url.endsWith(s)) {
            resourceResponse = loadLocalResouce(s);
            break;
          }
        }
        if (resourceResponse == null) {
          resourceResponse = super.shouldInterceptRequest(webView, url);
        }
        return resourceResponse;
      }

      @Override
      public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResouceRequest) {
        // The request form is reduced to its URL string so both variants share the same matching.
        return shouldInterceptRequest(webView, webResouceRequest.getUrl().toString());
      }

      private WebResourceResponse loadLocalResouce(String resourceName) {
        WebResourceResponse responseResource = null;
        try {
          // Assets are looked up by bare file name, so each listed file must sit at the asset
          // root. A missing file throws, is logged and yields null.
          InputStream is  = AppApplication.getInstance().getAssets().open(resourceName);
          if (is != null) {
            if (resourceName.endsWith(".js")) {
              responseResource = new WebResourceResponse("application/javascript", "utf-8", is);
            }
            else if (resourceName.endsWith(".css")) {
              responseResource = new WebResourceResponse("text/css", "utf-8", is);
            }
          }
        }
        catch(Exception e) {
          Timber.e("加载本地资源[" + resourceName + "]异常，原因：" + e.getMessage());
        }
        return responseResource;
      }
    });
    webViewLoadUrl();
  }

  @OnClick({
    R.id.textview_back,
    R.id.textview_right,
  })
  public void onClickForm(View v) {
    // Clicks that ClickUtils reports as a fast double click are ignored entirely.
    if (!ClickUtils.isFastDoubleClick()) {
      int id = v.getId();
      if (R.id.textview_back == id) {
        dismiss();
      }
      else if (R.id.textview_right == id) {
        // Opens the stored address, which has no timestamp parameter, and then closes the dialog.
        AppLauncher.showBrowser(mContext, mUrlStr);
        dismiss();
      }
    }
  }

  protected void webViewLoadUrl() {
    mIsRunning = true;
    // Appends the timestamp with & when the address already has a query and with ? otherwise:
    // a.html?x=1 becomes a.html?x=1&timestamp=..., and a.html becomes a.html?timestamp=....
    if (mUrlStr.indexOf('?') >= 0) {
      mWebView.loadUrl(mUrlStr + "&timestamp=" + DateTimeUtils.getNowShort(true));
    }
    else {
      mWebView.loadUrl(mUrlStr + "?timestamp=" + DateTimeUtils.getNowShort(true));
    }
  }

  /**
   * The WebView's public onPause is found and called by reflection; any failure is printed and the
   * caller continues.
   */
  protected void webViewPause() {
    try {
      Class<?> c = mWebView.getClass();
      Method m = c.getMethod("onPause");
      m.invoke(mWebView, (Object[])null);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  protected void webViewDestory() {
    try {
      webViewPause();
      // Cleared before the placeholder load so that its onPageStarted does not reopen the progress
      // dialog.
      mIsRunning = false;
      // The view is paused, moved off the current page and removed from its parent before destroy
      // is called, since a WebView should be detached before it is destroyed.
      mWebView.loadUrl("http://localhost");
      mContent.removeView(mWebView);
      mWebView.destroy();
      mWebView = null;
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  // The page calls these on the bridge thread; toasts and dialogs are posted to the main thread.
  public class JsInterface {

    @JavascriptInterface
    public void showProgerss(String text) {
      mProgressView.show(text);
    }

    @JavascriptInterface
    public void dismissProgress() {
      mProgressView.dismiss();
    }

    @JavascriptInterface
    public void toastInfo(final String text) {
      mContent.post(new Runnable() {
        @Override
        public void run() {
          Toasty.info(mContext, text).show();
        }
      });
    }

    @JavascriptInterface
    public void toastError(final String text) {
      mContent.post(new Runnable() {
        @Override
        public void run() {
          Toasty.error(mContext, text).show();
        }
      });
    }

    @JavascriptInterface
    public void toastWarning(final String text) {
      mContent.post(new Runnable() {
        @Override
        public void run() {
          Toasty.warning(mContext, text).show();
        }
      });
    }

    @JavascriptInterface
    public void dialogInfo(final String text) {
      mContent.post(new Runnable() {
        @Override
        public void run() {
          DialogFactory.createGenericDialog(mContext, "提示", text, "确定", null).show();
        }
      });
    }

  }

}
