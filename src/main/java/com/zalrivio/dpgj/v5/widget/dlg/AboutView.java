/*
 * Shows an about screen built on SmartView from the view_about layout. When initView runs, it
 * fills in the title, app name and version, shows an info toast and sends a broadcast limited to
 * this package. The back icon is the only bound click target, and it closes the view.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.util.AppUtils;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.joanzapata.iconify.widget.IconTextView;

import es.dmoral.toasty.Toasty;

import timber.log.Timber;

public class AboutView extends SmartView {
    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;
    @BindView(R.id.textview_app_name)
    protected TextView mAppName;
    @BindView(R.id.textview_app_version)
    protected TextView mAppVersion;
    public AboutView(@NonNull Context context) {
        super(context, R.layout.view_about);
    }

    @Override
    protected void initView() {
        mTitle.setText("软件升级");
        mAppName.setText("软件名称："+mContext.getString(R.string.app_name));
        mAppVersion.setText("当前版本：V "+ AppUtils.getAppVersionName());

        // The toast text is fixed and is shown every time initView runs; nothing here checks for a
        // newer version first.
        Toasty.info(mContext, "已是最新版本").show();

        // The intent carries only an action and a package, with no extras, so a receiver can learn
        // nothing beyond the fact that it was sent.
        Intent intent = new Intent();
        intent.setAction("com.zalrivio");
        // Limits delivery to receivers in this app's own package; they must filter on the
        // "com.zalrivio" action.
        intent.setPackage(AppUtils.getAppPackageName());
        mContext.sendBroadcast(intent);

        Timber.e("发送广播");
    }

    @OnClick({R.id.textview_back})
    public void onClickForm(View view) {
        // Returns early when ClickUtils reports a rapid repeat click, so a double tap cannot reach
        // dismiss twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.textview_back:
                dismiss();
                break;
        }
    }

}
