/*
 * Sends one HTTP request through a shared OkHttpClient and turns the reply into a RequestResponse.
 * execute and doRequestSync both go through call. In call, buildRequest assembles headers and
 * fields, the request runs blocking, and the body is read as the errno/errmsg/data envelope.
 * parseData then reads data into the type that dataType resolves from the subclass chain.
 * Transport failures and unreadable replies become the local codes -1002 and -1001 with answered
 * false, while server errors keep their errno. The static sDefaultError hook hears only non-zero
 * codes from an answered envelope.
 */
package com.elrorio.library.http;

import android.os.Handler;
import android.os.Looper;

import com.elrorio.library.gson.GsonUtil;
import com.elrorio.library.utils.thread.ThreadType;
import com.elrorio.library.utils.thread.ThreadUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One call to an API. The reply is the envelope {"errno":0,"errmsg":"","data":...}; data is read
 * with Gson into T, the type the concrete request class gives its generic superclass (a String T
 * gets data's JSON text, a raw request gets Gson's plain objects).
 */
public abstract class BaseRequest<T> {
    /** No answer from the network. */
    private static final int ERROR_NETWORK = -1002;
    /** An answer that is not the envelope. */
    private static final int ERROR_PARSE = -1001;

    /**
     * One static client serves every request and subclass; OkHttp pools connections per client, so
     * the requests share them.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS).build();
    /**
     * Static, so the one handler set at start-up serves every request; while it is null, no global
     * handling happens.
     */
    private static IDefaultError sDefaultError;

    /**
     * Entries with null values are dropped in buildRequest instead of being sent as empty fields.
     */
    protected Map<String, String> mParams = new HashMap<>();
    /**
     * When non-null, a POST goes out as multipart with these as file parts; a GET ignores them.
     */
    protected FormFile[] mFiles;
    private DefaultApiDispose mApiDispose;

    public static void setDefaultError(IDefaultError defaultError) {
        sDefaultError = defaultError;
    }

    public void setApiDispose(DefaultApiDispose apiDispose) {
        mApiDispose = apiDispose;
    }

    protected abstract String getUrl();

    protected HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    /**
     * Runs the request on a worker thread; the callbacks come on the main thread.
     */
    public void execute(final RequestCallback<T> callback) {
        // The blocking call runs on a Normal pool thread, and the outcome is posted to the main
        // looper so the callbacks may touch views.
        ThreadUtils.execute(ThreadType.Normal, () -> {
            final RequestResponse<T> response = call();
            new Handler(Looper.getMainLooper()).post(() -> {
                // The hook runs first, so for errno 5 the order is onDefaultError(5, msg), then
                // onError(5, msg), then onFinish.
                tellDefaultError(response);
                if (response.isSuccess()) {
                    callback.onSuccess(response.code, response.bean);
                } else {
                    callback.onError(response.code, response.msg);
                }
                callback.onFinish();
            });
        });
    }

    /**
     * Runs the request on the calling thread (never the main one) and returns its outcome.
     */
    public RequestResponse<T> doRequestSync() {
        // The network call blocks here, which Android refuses on the main thread with
        // NetworkOnMainThreadException.
        RequestResponse<T> response = call();
        tellDefaultError(response);
        return response;
    }

    private static void tellDefaultError(RequestResponse<?> response) {
        // Local failures carry answered false, so the hook never hears -1001 or -1002; errno 0 is
        // success and is skipped.
        if (response.answered && response.code != 0 && sDefaultError != null) {
            sDefaultError.onDefaultError(response.code, response.msg);
        }
    }

    private RequestResponse<T> call() {
        String body;
        // try-with-resources closes the response, which releases its connection once the body
        // string has been read.
        try (Response response = CLIENT.newCall(buildRequest()).execute()) {
            body = response.body().string();
        } catch (IOException | RuntimeException e) {
            // String.valueOf turns a null exception message into the text "null", so msg is not
            // null.
            return new RequestResponse<>(ERROR_NETWORK, String.valueOf(e.getMessage()), null, false);
        }
        try {
            // Throws for text that is not JSON or has a non-object root; a missing errno makes get
            // return null and getAsInt throw, and all of these land in the catch below.
            JsonObject root = JsonParser.parseString(body).getAsJsonObject();
            int errno = root.get("errno").getAsInt();
            JsonElement errmsg = root.get("errmsg");
            // A missing or JSON-null errmsg becomes "", so an answered reply has a non-null
            // message.
            String msg = errmsg == null || errmsg.isJsonNull() ? "" : errmsg.getAsString();
            // data is read only when errno is 0; a failing errno gives a null bean even when data
            // is present.
            T bean = errno == 0 ? parseData(root.get("data")) : null;
            return new RequestResponse<>(errno, msg, bean, true);
        } catch (RuntimeException e) {
            // Gson failures inside parseData also end here, so a type mismatch in data counts as
            // an unreadable reply.
            return new RequestResponse<>(ERROR_PARSE, "unreadable reply: " + e.getMessage(), null, false);
        }
    }

    @SuppressWarnings("unchecked")
    private T parseData(JsonElement data) {
        // Absent or null data gives a null bean even for errno 0, so onSuccess may receive null.
        if (data == null || data.isJsonNull()) {
            return null;
        }
        Type type = dataType();
        // For a String T, data "abc" yields abc without quotes, while {"a":1} yields the text
        // {"a":1}.
        if (type == String.class) {
            boolean text = data.isJsonPrimitive() && data.getAsJsonPrimitive().isString();
            return (T) (text ? data.getAsString() : data.toString());
        }
        // The type may be parameterized, for example List<UserBean>, and Gson then reads each
        // element as that type.
        return (T) GsonUtil.createGson().fromJson(data, type);
    }

    /**
     * T as the concrete class fixes it, following type variables up the superclass chain.
     */
    private Type dataType() {
        // Maps each type variable met on the way up to the type the class below bound it to.
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> c = getClass();
        // Example: for A extends B<UserBean> and B<X> extends BaseRequest<X>, the first step binds
        // X to UserBean and the second binds T to X, which is looked up and becomes UserBean.
        while (c != BaseRequest.class) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) sup;
                c = (Class<?>) p.getRawType();
                TypeVariable<?>[] vars = c.getTypeParameters();
                Type[] args = p.getActualTypeArguments();
                for (int i = 0; i < vars.length; i++) {
                    Type arg = args[i];
                    // An argument that is itself a variable already bound lower down is replaced
                    // by that binding, which carries the real type upward.
                    bound.put(vars[i], arg instanceof TypeVariable && bound.containsKey(arg) ? bound.get(arg) : arg);
                }
            } else {
                // A non-generic parent binds nothing, and the walk simply moves one class up.
                c = (Class<?>) sup;
            }
        }
        Type t = bound.get(BaseRequest.class.getTypeParameters()[0]);
        // A raw subclass, or a T still left as a variable, falls back to Object, so Gson builds
        // maps, lists, doubles and strings.
        return t == null || t instanceof TypeVariable ? Object.class : t;
    }

    private Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        // LinkedHashMap keeps _tokendata first; an mParams key named _tokendata keeps that slot
        // but replaces the value.
        Map<String, String> fields = new LinkedHashMap<>();
        if (mApiDispose != null) {
            for (Map.Entry<String, String> h : mApiDispose.getDefaultHeaders().entrySet()) {
                builder.header(h.getKey(), h.getValue());
            }
            // The default params are not sent one by one but are encoded together into this single
            // field.
            fields.put("_tokendata", EncryptionManager.buildDefaultParamsStr(mApiDispose.getDefaultParams()));
        }
        for (Map.Entry<String, String> p : mParams.entrySet()) {
            if (p.getValue() != null) {
                fields.put(p.getKey(), p.getValue());
            }
        }
        // GET sends every field, _tokendata included, as query parameters and ignores mFiles.
        if (getHttpMethod() == HttpMethod.GET) {
            // HttpUrl.get throws IllegalArgumentException on a malformed URL, and call reports
            // that as ERROR_NETWORK.
            HttpUrl.Builder url = HttpUrl.get(getUrl()).newBuilder();
            for (Map.Entry<String, String> f : fields.entrySet()) {
                url.addQueryParameter(f.getKey(), f.getValue());
            }
            return builder.url(url.build()).get().build();
        }
        RequestBody body;
        // Any non-null mFiles array, even an empty one, selects a multipart/form-data body.
        if (mFiles != null) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> f : fields.entrySet()) {
                multipart.addFormDataPart(f.getKey(), f.getValue());
            }
            for (FormFile file : mFiles) {
                multipart.addFormDataPart(file.formName, file.name,
                        RequestBody.create(file.file, MediaType.parse("application/octet-stream")));
            }
            body = multipart.build();
        } else {
            // Without files, the fields go out as an application/x-www-form-urlencoded body.
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> f : fields.entrySet()) {
                form.add(f.getKey(), f.getValue());
            }
            body = form.build();
        }
        return builder.url(getUrl()).post(body).build();
    }
}
