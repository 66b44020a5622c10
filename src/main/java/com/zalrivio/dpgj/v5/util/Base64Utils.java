/*
 * Wraps the sauronsoftware Base64 coder in overloads that convert between strings, bytes and a
 * named charset, with a new coder for each call. Encoded output is plain ASCII, so the charset
 * used to turn it into a String does not change its characters. base64ToUrl and urlToBase64 swap
 * three symbols so encoded text can travel in URLs.
 */
package com.zalrivio.dpgj.v5.util;

import it.sauronsoftware.base64.Base64;

/**
 * 内容摘要: Base64Utils工具类(使用it.sauronsoftware.base64)
 */
public class Base64Utils {

    // 对字符串进行base64编码（采用默认的UTF-8编码）
    public static String encode(String p) throws Exception {
        Base64 coder = new Base64();
        // The text is encoded as UTF-8 bytes first; e.g. "hi" becomes "aGk=".
        return new String(coder.encode(p.getBytes("utf-8")), "utf-8");
    }

    // 对字符串进行base64编码
    public static String encode(String p, String e) throws Exception {
        Base64 coder = new Base64();
        return new String(coder.encode(p.getBytes(e)), e);
    }

    // 对字节数组进行base64编码
    public static byte[] encode(byte[] d) throws Exception {
        Base64 coder = new Base64();
        return coder.encode(d);
    }

    // 对字节数组进行base64编码(采用默认的UTF-8编码)
    public static String encodeEx(byte[] d) throws Exception {
        // new String without a charset uses the platform default, which on Android is UTF-8.
        return new String(encode(d));
    }

    // 对字节数组进行base64编码
    public static String encodeEx(byte[] d, String e) throws Exception {
        return new String(encode(d), e);
    }

    // 对字符串进行base64编码(采用默认的UTF-8编码)
    public static byte[] encodeEx(String p) throws Exception {
        // getBytes() also uses the platform default charset here.
        return encode(p.getBytes());
    }

    // 对字符串进行base64编码
    public static byte[] encodeEx(String p, String e) throws Exception {
        return encode(p.getBytes(e));
    }

    // 对字符串进行base64解码（采用默认的UTF-8编码）
    public static String decode(String u) throws Exception {
        Base64 reader = new Base64();
        // The decoded bytes are read back with the platform default charset.
        return new String(reader.decode(u.getBytes("utf-8")));
    }

    // 对字符串进行base64解码
    public static String decode(String u, String e) throws Exception {
        Base64 reader = new Base64();
        // The charset e applies only to the input; the decoded bytes are read back with the
        // platform default charset.
        return new String(reader.decode(u.getBytes(e)));
    }

    // 对字节数组进行base64解码
    public static byte[] decode(byte[] d) throws Exception {
        Base64 reader = new Base64();
        return reader.decode(d);
    }

    // 对字节数组进行base64解码(采用默认的UTF-8编码)
    public static String decodeEx(byte[] d) throws Exception {
        return new String(decode(d));
    }

    // 对字节数组进行base64解码
    public static String decodeEx(byte[] d, String e) throws Exception {
        return new String(decode(d), e);
    }

    // 对字符串进行base64解码(采用默认的UTF-8编码)
    public static byte[] decodeEx(String u) throws Exception {
        // The decoded bytes are returned as they are, so binary data comes back unchanged.
        return decode(u.getBytes("utf-8"));
    }

    // 对字符串进行base64解码
    public static byte[] decodeEx(String u, String e) throws Exception {
        return decode(u.getBytes(e));
    }

    // base64字符转换成url字符
    public static String base64ToUrl(String base64String) throws Exception {
        // Maps '+' to '-', '/' to '*' and '=' to '_'; e.g. "ab+/==" becomes "ab-*__". Standard
        // Base64 never contains the three replacement symbols, so urlToBase64 restores the input
        // exactly.
        base64String = base64String.replace('+', '-');
        base64String = base64String.replace('/', '*');
        base64String = base64String.replace('=', '_');
        return base64String;
    }

    // url字符转换成base64字符
    public static String urlToBase64(String urlString) throws Exception {
        urlString = urlString.replace('-', '+');
        urlString = urlString.replace('*', '/');
        urlString = urlString.replace('_', '=');
        return urlString;
    }
}
