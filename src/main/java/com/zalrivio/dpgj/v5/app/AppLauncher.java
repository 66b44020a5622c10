/*
 * Static helpers that start screens through explicit intents, passing each screen's inputs as
 * string or boolean extras. Two further helpers hand a URL or an APK file to the system. Each
 * target has to read the same extra key names used here, so renaming a key means changing both
 * sides.
 */
package com.zalrivio.dpgj.v5.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalrivio.dpgj.v5.ui.DHVideoActivity;
import com.zalrivio.dpgj.v5.ui.DHVideoLandscapeActivity;
import com.zalrivio.dpgj.v5.ui.HKVideoActivity;
import com.zalrivio.dpgj.v5.ui.HKVideoLandscapeActivity;
import com.zalrivio.dpgj.v5.ui.HomeActivity;
import com.zalrivio.dpgj.v5.ui.LoginActivity;
import com.zalrivio.dpgj.v5.ui.UserMessageActivity;
import com.zalrivio.dpgj.v5.ui.VideoActivity;

import java.io.File;

public class AppLauncher {

    public static void showLogin(Context context, boolean toHome) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The "to_home" extra carries toHome to LoginActivity.
        intent.putExtra("to_home", toHome);
        context.startActivity(intent);
    }

    public static void showHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    public static void showVideo(Context context, String shedId) {
        Intent intent = new Intent(context, VideoActivity.class);
        // The "shed_id" extra passes shedId through unchanged.
        intent.putExtra("shed_id", shedId);
        context.startActivity(intent);
    }

    /**
     * The four camera launchers share the keys "cameraInfoJson" and "accessToken". The HK and DH
     * pairs differ only in whether they start the plain activity or the Landscape one.
     */
    public static void showHKVideo(Context context, String cameraInfoJson, String accessToken) {
        Intent intent = new Intent(context, HKVideoActivity.class);
        intent.putExtra("cameraInfoJson", cameraInfoJson);
        intent.putExtra("accessToken", accessToken);
        context.startActivity(intent);
    }

    public static void showHKVideoLandscape(Context context, String cameraInfoJson, String accessToken) {
        Intent intent = new Intent(context, HKVideoLandscapeActivity.class);
        intent.putExtra("cameraInfoJson", cameraInfoJson);
        intent.putExtra("accessToken", accessToken);
        context.startActivity(intent);
    }

    public static void showDHVideo(Context context, String cameraInfoJson, String accessToken) {
        Intent intent = new Intent(context, DHVideoActivity.class);
        intent.putExtra("cameraInfoJson", cameraInfoJson);
        intent.putExtra("accessToken", accessToken);
        context.startActivity(intent);
    }

    public static void showDHVideoLandscape(Context context, String cameraInfoJson, String accessToken) {
        Intent intent = new Intent(context, DHVideoLandscapeActivity.class);
        intent.putExtra("cameraInfoJson", cameraInfoJson);
        intent.putExtra("accessToken", accessToken);
        context.startActivity(intent);
    }

    public static void showUserMessage(Context context) {
        Intent intent = new Intent(context, UserMessageActivity.class);
        context.startActivity(intent);
    }

    public static void showBrowser(Context context, String url) {
        // 系统默认浏览器
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        context.startActivity(intent);
    }

    public static void showInstallApk(Context context, String filePath) {
        Intent intent = new Intent();
        //执行动作
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

}
