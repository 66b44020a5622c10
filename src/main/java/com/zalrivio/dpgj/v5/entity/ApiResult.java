/*
 * Server reply that starts as a failure; success() holds for any code of zero or more.
 */
package com.zalrivio.dpgj.v5.entity;

public class ApiResult {
    public int code = -1;
    public String msg = "网络异常，请稍后重试";
    public String data = "";

    public ApiResult() {
    }

    public boolean success() {
        return code >= 0;
    }
}
