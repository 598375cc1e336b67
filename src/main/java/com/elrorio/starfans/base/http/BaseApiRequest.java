/*
 * Base for the app's API requests, where a subclass supplies only a path. The shared dispose adds
 * no headers but attaches default params: app id and version, session and uid from SimpleUser,
 * request time, device model, OS release, device id, push token and channel. getUrl joins scheme,
 * host and path.
 */
package com.elrorio.starfans.base.http;

import android.os.Build;
import android.util.Log;

import com.elrorio.library.SystemDefaults;
import com.elrorio.library.http.BaseRequest;
import com.elrorio.library.http.DefaultApiDispose;
import com.elrorio.library.utils.AppContext;
import com.elrorio.library.utils.DeviceUtil;
import com.elrorio.starfans.bean.user.SimpleUser;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseApiRequest<T> extends BaseRequest<T> {

    public BaseApiRequest() {
        setApiDispose(new DefaultApiDispose() {
            @Override
            public Map<String, String> getDefaultHeaders() {
                return new HashMap<>();
            }

            @Override
            public Map<String, String> getDefaultParams() {
                Map<String, String> params = new HashMap<>();
                params.put("_appid", "21");
                params.put("_appversion", "1.0.0");
                params.put("_accesstoken", SimpleUser.getSession());
                // Read on each call of getDefaultParams, so every call stamps the current
                // milliseconds rather than a value cached at construction.
                params.put("_requesttime", String.valueOf(System.currentTimeMillis()));
                params.put("_uid", SimpleUser.getUid());
                params.put("_device", Build.MODEL);
                params.put("_systemver", Build.VERSION.RELEASE);
                params.put("_did", DeviceUtil.getDid(AppContext.getContext()));
                params.put("_device_token", SystemDefaults.getInstance().getValue("UM_TOKEN", ""));
                params.put("_channel",DeviceUtil.getChannel());
                return params;
            }
        });
    }

    @Override
    protected String getUrl() {
        // One BOOLEAN_TEST flag (default false) picks both host and scheme. true gives HTTP with
        // HOST_DEV, false gives HTTPS with HOST_RELEASE. For example, false with the LOGOUT path
        // yields HTTPS + HOST_RELEASE + "/dy/user/logout".
        String host = SystemDefaults.getInstance().getValue("BOOLEAN_TEST", false) ? RequestConstants.HOST_DEV : RequestConstants.HOST_RELEASE;
        String http = SystemDefaults.getInstance().getValue("BOOLEAN_TEST", false) ? RequestConstants.HTTP : RequestConstants.HTTPS;
        Log.v("BaseApiRequest", "网络请求url" + String.format("%s%s%s", http, host, getPath()));
        return String.format("%s%s%s", http, host, getPath());
    }

    protected abstract String getPath();

}
