package com.weltetia.common.unification.router;

import android.net.Uri;

/**
 * Builds the URL of a router module call: router://module/method?param=value...
 */
public class JDRouterUrlBuilder {
    private final Uri.Builder builder = new Uri.Builder().scheme(JDRouter.SCHEME);

    public JDRouterUrlBuilder setModuleName(String module) {
        builder.authority(module);
        return this;
    }

    public JDRouterUrlBuilder setMethodName(String method) {
        // Sets the path and replaces any earlier one rather than adding to it.
        builder.path(method);
        return this;
    }

    public JDRouterUrlBuilder putStringParam(String key, String value) {
        // The value is encoded, and a repeated key adds a further entry.
        builder.appendQueryParameter(key, value);
        return this;
    }

    public JDRouterUrlBuilder putIntParam(String key, int value) {
        // Numbers and booleans are sent as text: 5 becomes "5" and true becomes "true".
        return putStringParam(key, String.valueOf(value));
    }

    public JDRouterUrlBuilder putBooleanParam(String key, boolean value) {
        return putStringParam(key, String.valueOf(value));
    }

    public String build() {
        return builder.build().toString();
    }
}
