/*
 * add() hands each call to the executor; on that thread the listener gets onReady, the request is
 * sent, and the body is read (the error stream from 400 up). Anything other than 200 goes to
 * onError. All listener callbacks run on the executor's thread. An entity is parsed with Gson only
 * when the listener's own class names OnCommonNewListener with a type argument.
 */
package com.weltetia.jdsdk.network.toolbox;

import com.google.gson.Gson;
import com.weltetia.common.login.LoginUserBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

/**
 * Runs portal calls on its executor: each HttpSetting is sent to http://host/client.action with
 * its function id and JSON body (the signed-in user in the "uid" cookie), and its listener gets
 * onReady, then onEnd with the answer (read into the listener's entity type when asked) or
 * onError.
 */
public class HttpGroup {
    private static final Gson GSON = new Gson();
    private final Executor executor;

    public interface OnCommonNewListener<T> {
        void onReady(HttpSettingParams settingParams);

        void onError(HttpError error);

        void onEnd(HttpResponse httpResponse, T entity);
    }

    /** The call about to be sent. */
    public static class HttpSettingParams {
        public final HttpSetting setting;

        HttpSettingParams(HttpSetting setting) {
            this.setting = setting;
        }
    }

    public HttpGroup(Executor executor) {
        this.executor = executor;
    }

    public void add(HttpSetting setting) {
        executor.execute(() -> execute(setting));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void execute(HttpSetting setting) {
        OnCommonNewListener listener = setting.getListener();
        if (listener != null) {
            listener.onReady(new HttpSettingParams(setting));
        }
        HttpResponse response;
        Object entity = null;
        // Stays 0 when sending fails before any answer, so an onError code of 0 means no HTTP
        // status came back.
        int status = 0;
        try {
            response = send(setting);
            status = response.getCode();
            // A 404 with a body still ends in onError carrying 404, not in onEnd.
            if (response.getCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + response.getCode());
            }
            Type type = listener == null ? null : entityType(listener);
            // With parsing off or no known type, onEnd still gets the response, with a null
            // entity.
            if (setting.isUseFastJsonParser() && type != null) {
                entity = GSON.fromJson(response.getString(), type);
            }
        } catch (IOException | RuntimeException e) {
            if (listener != null) {
                listener.onError(new HttpError(status, e));
            }
            return;
        }
        if (listener != null) {
            listener.onEnd(response, entity);
        }
    }

    private static HttpResponse send(HttpSetting setting) throws IOException {
        String body = setting.getJsonParams().toString();
        String query = "functionId=" + URLEncoder.encode(String.valueOf(setting.getFunctionId()), "UTF-8");
        if (!setting.isPost()) {
            // A GET carries the JSON in the query; a POST sends it as the request body.
            query += "&body=" + URLEncoder.encode(body, "UTF-8");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + setting.getHost() + "/client.action?" + query).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Cookie", "uid=" + URLEncoder.encode(LoginUserBase.getUserId(), "UTF-8"));
            if (setting.isPost()) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // From 400 up getInputStream throws, so the error stream is read; when that is null
            // the body is empty.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new HttpResponse(code, in == null ? "" : read(in));
        } finally {
            // Disconnecting is safe only because the body has already been read inside the try.
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = stream.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            // Decoded as UTF-8 whatever charset the answer declares.
            return out.toString("UTF-8");
        }
    }

    /** The T of the listener's OnCommonNewListener<T>, or null when it does not say. */
    private static Type entityType(Object listener) {
        for (Type type : listener.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == OnCommonNewListener.class) {
                // E.g. a class implementing OnCommonNewListener<Foo> gives Foo; a class that
                // inherits the interface from a superclass gets null, since only directly declared
                // interfaces are looked at.
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return null;
    }
}
