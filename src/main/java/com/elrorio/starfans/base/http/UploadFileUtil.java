/*
 * Uploads a file synchronously with OkHttp to the image upload endpoint, reports write progress
 * through the listener, and returns the raw response body text. Unlike BaseApiRequest, it uses
 * HTTPS for both dev and release. It also folds the default params into one _tokendata form field
 * with EncryptionManager instead of using a shared dispose.
 */
package com.elrorio.starfans.base.http;

import android.os.Build;

import com.elrorio.library.SystemDefaults;
import com.elrorio.library.http.EncryptionManager;
import com.elrorio.library.http.ProgressListener;
import com.elrorio.library.http.ProgressRequestBody;
import com.elrorio.library.utils.AppContext;
import com.elrorio.library.utils.DeviceUtil;
import com.elrorio.starfans.bean.user.SimpleUser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 文件上传工具
 */

public class UploadFileUtil {

    /**
     * Only file[0] is sent, and an empty array throws ArrayIndexOutOfBoundsException. The call
     * blocks until the response is read, so on Android it must run off the main thread.
     */
    public static String postFile(ProgressListener listener, File... file) throws IOException {
        String host = SystemDefaults.getInstance().getValue("BOOLEAN_TEST",false)?RequestConstants.HOST_DEV:RequestConstants.HOST_RELEASE;
        String http = RequestConstants.HTTPS;
        String url = http + host + RequestConstants.UPLOAD_IMAGE;
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        requestBody.addFormDataPart("imgFile", file[0].getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file[0]));

        // Same keys as BaseApiRequest's default params except _channel. _requesttime is taken
        // fresh on each call.
        Map<String, String> params = new HashMap<>();
        params.put("_appid", "21");
        params.put("_appversion", "1.0.0");
        params.put("_accesstoken", SimpleUser.getSession());
        params.put("_requesttime", String.valueOf(System.currentTimeMillis()));
        params.put("_uid", SimpleUser.getUid());
        params.put("_device", Build.MODEL);
        params.put("_systemver", Build.VERSION.RELEASE);
        params.put("_did", DeviceUtil.getDid(AppContext.getContext()));
        params.put("_device_token", SystemDefaults.getInstance().getValue("UM_TOKEN", ""));
        String tokendata = EncryptionManager.buildDefaultParamsStr(params);
        requestBody.addFormDataPart("_tokendata", tokendata);
        MultipartBody multipartBody = requestBody.build();
        Request request = new Request.Builder().url(url).post(new ProgressRequestBody(multipartBody, listener)).build();
        // Each call builds a new client with 120-second connect, write and read timeouts. Network
        // failures surface as IOException to the caller.
        return new OkHttpClient.Builder().connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS)
                .build().newCall(request).execute().body().string();
    }

}
