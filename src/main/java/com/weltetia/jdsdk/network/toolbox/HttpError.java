package com.weltetia.jdsdk.network.toolbox;

/**
 * A failed call: the HTTP status (0 when none came back) and the cause.
 */
public class HttpError {
    private final int code;
    private final Throwable cause;

    public HttpError(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    public Throwable getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return "HttpError{code=" + code + ", cause=" + cause + '}';
    }
}
