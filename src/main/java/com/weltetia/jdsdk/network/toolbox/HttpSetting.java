package com.weltetia.jdsdk.network.toolbox;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One function call to the portal: its id, JSON parameters, method, host, how the answer is read,
 * and the listener that gets it. effect and effectState choose the loading effect shown while it
 * runs (0: none).
 */
public class HttpSetting {
    private String functionId;
    private final JSONObject jsonParams = new JSONObject();
    private int effect;
    private int effectState;
    private boolean post;
    private String host;
    private boolean useFastJsonParser;
    private HttpGroup.OnCommonNewListener<?> listener;

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public void putJsonParam(String key, Object value) {
        try {
            jsonParams.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public JSONObject getJsonParams() {
        return jsonParams;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public void setEffectState(int effectState) {
        this.effectState = effectState;
    }

    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /** Whether the answer's JSON is read into the listener's entity type. */
    public boolean isUseFastJsonParser() {
        return useFastJsonParser;
    }

    public void setUseFastJsonParser(boolean useFastJsonParser) {
        this.useFastJsonParser = useFastJsonParser;
    }

    public HttpGroup.OnCommonNewListener<?> getListener() {
        return listener;
    }

    public void setListener(HttpGroup.OnCommonNewListener<?> listener) {
        this.listener = listener;
    }
}
