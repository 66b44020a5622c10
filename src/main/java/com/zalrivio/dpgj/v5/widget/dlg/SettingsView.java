/*
 * Settings menu with one row per action. Each row either opens another screen or dialog, or shows
 * a warning toast. Most actions that navigate away also close this menu. Password change and staff
 * management are refused for guests, and staff management also checks the user's type. The
 * terminal id given at construction is used only for the alarm settings dialog.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppActivityManager;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.app.AppConfig;
import com.zalrivio.dpgj.v5.app.AppLauncher;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.UserInfo;
import com.zalrivio.dpgj.v5.observable.SimpleWebRequest;
import com.zalrivio.dpgj.v5.util.Base64Utils;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import es.dmoral.toasty.Toasty;

public class SettingsView extends SmartView {
    @BindView(R.id.view_space)
    protected View mSpace;

    @BindView(R.id.linearlayout_xtxx)
    protected LinearLayout mXtxx;
    @BindView(R.id.linearlayout_szzh)
    protected LinearLayout mSzzh;
    @BindView(R.id.linearlayout_xgmm)
    protected LinearLayout mXgmm;
    @BindView(R.id.linearlayout_czrz)
    protected LinearLayout mCzrz;
    @BindView(R.id.linearlayout_rjsj)
    protected LinearLayout mRjsj;
    @BindView(R.id.linearlayout_yggl)
    protected LinearLayout mYggl;
    @BindView(R.id.linearlayout_tczt)
    protected LinearLayout mTczt;
    @BindView(R.id.linearlayout_gjsz)
    protected LinearLayout mGjsz;

    /**
     * Passed through unchanged to DeviceAlarm_0A_View.
     */
    private String mTremId;

    public SettingsView(Context context,String treamId) {
        super(context, R.layout.view_settings);
        mTremId = treamId;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.view_space, R.id.linearlayout_xtxx, R.id.linearlayout_szzh, R.id.linearlayout_xgmm,
            R.id.linearlayout_czrz, R.id.linearlayout_rjsj, R.id.linearlayout_tczt, R.id.linearlayout_yggl,R.id.linearlayout_gjsz})
    public void onClickForm(View v) {
        // Clicks that come too soon after a previous one are ignored for every row.
        if (!ClickUtils.isFastDoubleClick()) {
            int id = v.getId();
            if (R.id.view_space == id) {
                dismiss();
            } else if (R.id.linearlayout_xtxx == id) {
                AppLauncher.showUserMessage(mContext);
                dismiss();
            } else if (R.id.linearlayout_szzh == id) {
                AppLauncher.showLogin(mContext, true);
                dismiss();
            } else if (R.id.linearlayout_xgmm == id) {
                // When the password change is refused, the menu stays open so the user can pick
                // another row.
                if (AppApplication.getIsGuest()) {
                    Toasty.warning(mContext, "游客不能操作该功能").show();
                } else {
                    new PasswordChangeView(mContext).show();
                    dismiss();
                }
            } else if (R.id.linearlayout_czrz == id) {
                // The log URL's request parameter is an empty ApiRequest serialized to JSON, then
                // Base64-encoded, then passed through base64ToUrl. Any exception in these steps is
                // caught with nothing shown, and the menu stays open.
                try {
                    ApiRequest apiRequest = new ApiRequest();
                    String param = SerializerUtils.jsonSerializer(apiRequest);
                    String baseParam = Base64Utils.encode(param);
                    String urlParam = Base64Utils.base64ToUrl(baseParam);

                    String url = AppConfig.getServerUrl() + "/web/operation-log/list?";
                    url += "request=" + urlParam;

                    new SmartWebView(mContext, "操作日志", SimpleWebRequest.route(url)).show();
                    dismiss();
                } catch (Exception ignored) {
                }
            } else if (R.id.linearlayout_rjsj == id) {
                new AboutView(mContext).show();
                dismiss();
            } else if (R.id.linearlayout_yggl == id) {
                UserInfo ui = AppApplication.getUserInfo();
                // The checks run in order: missing user info, then user_type "2", then guest. The
                // first match shows its toast and stops the action.
                if (ui == null) {
                    Toasty.info(mContext, "用户信息不全，请重新登录").show();
                } else if ("2".equals(ui.user_type)) {
                    Toasty.info(mContext, "员工用户不能操作该功能").show();
                } else if (AppApplication.getIsGuest()) {
                    Toasty.warning(mContext, "游客不能操作该功能").show();
                } else {
                    new PersonListView(mContext).show();
                    dismiss();
                }
            } else if (R.id.linearlayout_tczt == id) {
                // Exits through the activity manager without dismissing this dialog first.
                AppActivityManager.getAppActivityManager().AppExit();
            } else if (R.id.linearlayout_gjsz == id) {
                // Opens the alarm dialog with empty strings for the last two arguments. It does
                // not dismiss this menu, so the menu is still there when the alarm dialog closes.
                new DeviceAlarm_0A_View(mContext, mTremId,"","").show();
            }
        }
    }
}
