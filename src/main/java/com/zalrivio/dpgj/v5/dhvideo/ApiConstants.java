/*
 * Holds the Lechange open API host and port 443 as one string.
 */
package com.zalrivio.dpgj.v5.dhvideo;

public class ApiConstants {
    /**
     * 乐橙api地址
     */
    public static final String api_host = "openapi.lechange.cn:443";

}
