package com.weltetia.jdsdk.network.toolbox;

/**
 * An answer from the portal: its HTTP status and body.
 */
public class HttpResponse {
    private final int code;
    private final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getString() {
        return body;
    }
}
