/*
 * Wraps OkHttp for the blocking POST and GET calls made from the observables' run methods. Form
 * and JSON posts share one lazily built client, while downloadPic builds its own. Every target URL
 * first passes through route. Each call keeps its request and response in instance fields and
 * resets them in a finally block, so one instance should serve one call at a time. Non-2xx replies
 * are not errors: the methods return a default ApiResult or an empty string.
 */
package com.zalrivio.dpgj.v5.observable;

import android.util.Log;

import com.zalrivio.dpgj.v5.app.AppConfig;
import com.zalrivio.dpgj.v5.entity.ApiResult;
import com.zalrivio.dpgj.v5.util.DateTimeUtils;
import com.zalrivio.dpgj.v5.util.FileUtils;
import com.zalrivio.dpgj.v5.util.SDCardUtils;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SimpleWebRequest {

    /**
     * Timeouts, in seconds, that apply only to the shared client; downloadPic sets its own.
     */
    public static final int CONNECT_TIMEOUT = 10;
    public static final int READ_TIMEOUT = 30;
    public static final int WRITE_TIMEOUT = 60;

    // 单例OkHttpClient
    private static OkHttpClient mHttpClient = null;

    private RequestBody mFormBody = null;
    private Request mRequest = null;
    private Response mResponse = null;

    // 获取HttpClient实例化
    public synchronized OkHttpClient getHttpClient() {
        // The field is static, so the client built here is reused, along with its connection pool,
        // by later calls from any instance.
        if (mHttpClient == null) {
            mHttpClient = new OkHttpClient.Builder()
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .build();
        }
        return mHttpClient;
    }

    // 设置了 farm.server.url 时，请求改发到它的协议、主机和端口（路径与查询不变）
    public static String route(String url) {
        // The property is read on every call, so a change at runtime affects the next request; if
        // it is unset or unparsable, parse returns null and the URL passes through untouched.
        HttpUrl server = HttpUrl.parse(System.getProperty("farm.server.url", ""));
        if (server == null) return url;
        // Only scheme, host and port are replaced: a plain-http request to host A for /b?x=1
        // becomes a request using the property's scheme, host and port, still for /b?x=1.
        // HttpUrl.get throws on a malformed input URL.
        return HttpUrl.get(url).newBuilder()
                .scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
    }

    // 执行同步网络请求
    public ApiResult call(String methodName
            , String[] paramName
            , String[] paramValue) throws Exception {
        ApiResult apiResult = new ApiResult();
        try {
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            // Names and values are paired by index over paramName's length, so paramValue needs at
            // least as many entries, and extra values are ignored. A null in either array sends an
            // empty form.
            if (paramName != null && paramValue != null) {
                int length = paramName.length;
                for (int i = 0; i < length; i++) {
                    formBodyBuilder.add(paramName[i], paramValue[i]);
                }
            }
            mFormBody = formBodyBuilder.build();
            mRequest = new Request.Builder()
                    .url(route(AppConfig.getServerUrl() + "/" + methodName))
                    .post(mFormBody)
                    .build();
            // Blocks the calling thread until the response arrives or a timeout fires, so on
            // Android this cannot run on the main thread.
            mResponse = getHttpClient().newCall(mRequest).execute();
            if (mResponse.isSuccessful()) {
                // Only a 2xx reply is parsed; otherwise the freshly built ApiResult is returned
                // with its default field values.
                String body = mResponse.body().string();
                apiResult = SerializerUtils.jsonDeserialize(body, ApiResult.class);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            mFormBody = null;
            mRequest = null;
            // Closing returns the connection to the pool even when the body was never read.
            if (mResponse != null) mResponse.close();
            mResponse = null;
        }
        return apiResult;
    }

    /**
     * @param apiDatas 参数列表
     */
    public String call1(Map<String,String> apiDatas) throws Exception
    {
        // Stays empty on a non-2xx reply, so the return value alone does not distinguish an empty
        // body from a failed call.
        String apiResult = "";
        try {
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            if (apiDatas != null ) {
                for (String key : apiDatas.keySet()) {
                    formBodyBuilder.add(key, apiDatas.get(key));
                }
            }
            mFormBody = formBodyBuilder.build();
            mRequest = new Request.Builder()
                    .url(route("http://remote.plant.example/plc_ycctrl.do"))
                    .post(mFormBody)
                    .build();
            mResponse = getHttpClient().newCall(mRequest).execute();
            Log.d("www",""+mResponse);
            if (mResponse.isSuccessful()) {
                String body = mResponse.body().string();
                apiResult = body;
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            mFormBody = null;
            mRequest = null;
            if (mResponse != null) mResponse.close();
            mResponse = null;
        }
        return apiResult;
    }

    // 执行同步网络请求 for hk
    public ApiResult callHttpForHK(String httpUrl
            , String[] paramName
            , String[] paramValue) throws Exception {
        ApiResult apiResult = new ApiResult();
        try {
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            if (paramName != null && paramValue != null) {
                int length = paramName.length;
                for (int i = 0; i < length; i++) {
                    formBodyBuilder.add(paramName[i], paramValue[i]);
                }
            }
            mFormBody = formBodyBuilder.build();
            mRequest = new Request.Builder()
                    .url(route(httpUrl))
                    .post(mFormBody)
                    .build();
            mResponse = getHttpClient().newCall(mRequest).execute();
            if (mResponse.isSuccessful()) {
                String body = mResponse.body().string();
                // On 2xx the raw body is stored in data unparsed, with code 1 and a fixed success
                // message; a non-2xx reply leaves the ApiResult at its defaults.
                apiResult.code = 1;
                apiResult.msg = "成功";
                apiResult.data = body;
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            mFormBody = null;
            mRequest = null;
            if (mResponse != null) mResponse.close();
            mResponse = null;
        }
        return apiResult;
    }

    // 执行同步网络请求 for DH
    public ApiResult callHttpForDH(String httpUrl
            , String bodyString) throws Exception {
        ApiResult apiResult = new ApiResult();
        try {
            okhttp3.MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
            // Sends bodyString verbatim with a JSON content type instead of form fields.
            // FormBody.create is the RequestBody factory that FormBody inherits.
            RequestBody body = FormBody.create(MEDIA_TYPE, bodyString);
            mRequest = new Request.Builder()
                    .url(route(httpUrl))
                    .post(body)
                    .build();
            mResponse = getHttpClient().newCall(mRequest).execute();
            if (mResponse.isSuccessful()) {
                String responseBody = mResponse.body().string();
                apiResult.code = 1;
                apiResult.msg = "成功";
                apiResult.data = responseBody;
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            mFormBody = null;
            mRequest = null;
            if (mResponse != null) mResponse.close();
            mResponse = null;
        }
        return apiResult;
    }

    public String downloadPic(String httpUrl) throws Exception {
        String fileName = "";
        try {
            // A separate client with a 50-second connect and 300-second write timeout in place of
            // the shared limits; no method is set on the request below, so it is a GET.
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(300, TimeUnit.SECONDS)
                    .connectTimeout(50, TimeUnit.SECONDS)
                    .build();
            mRequest = new Request.Builder().url(route(httpUrl)).build();
            mResponse = client.newCall(mRequest).execute();
            if (mResponse.isSuccessful()) {
                String directory = SDCardUtils.getSDCardPath() + "VideoCapture";
                if (FileUtils.createDirectory(directory)) {
                    // The name comes from the current time, so downloads that get the same
                    // timestamp write to the same file.
                    String fileName1 = directory + File.separator + DateTimeUtils.getNowShort(true) + ".jpg";
                    if (FileUtils.writeToFile(mResponse.body().bytes(), fileName1)) {
                        fileName = fileName1;
                    }
                }
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            mRequest = null;
            if (mResponse != null) mResponse.close();
            mResponse = null;
        }
        // Empty when the reply is not 2xx, the directory cannot be created or the write fails;
        // otherwise the full path of the saved .jpg.
        return fileName;
    }
}
