/*
 * Wraps another exception and shows it as a short toast whose text depends on the exception's
 * type.
 */
package com.zalrivio.dpgj.v5.app;

import android.content.Context;

import com.zalrivio.dpgj.v5.util.ToastUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class AppException extends Exception {

    private Exception mException;

    public AppException(Exception ex) {
        mException = ex;
    }

    public void show(Context context) {
        String msgText = mException.getMessage();
        if (msgText == null || msgText.trim().length() <= 0) {
            msgText = mException.getClass().getName();
        }

        // The order matters: SocketTimeoutException and ConnectException are both IOExceptions, so
        // they must be tested before the IOException branch or they would get its generic network
        // message. For example, a timeout shows the timeout toast.
        if (mException instanceof SocketTimeoutException) {
            ToastUtils.appShowShort("网络连接超时,请稍后重试");
        } else if (mException instanceof ConnectException) {
            ToastUtils.appShowShort("无法连接至网络或服务");
        } else if (mException instanceof ClassCastException) {
            ToastUtils.appShowShort("类型转换异常,请稍后重试");
        }
        else if (mException instanceof IOException) {
            ToastUtils.appShowShort("网络异常,请稍后重试");
        } else {
            ToastUtils.appShowShort("未知异常");
        }
    }

}
