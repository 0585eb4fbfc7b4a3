package com.weltetia.common.unification.router;

/**
 * The answer of a router module call: a result, a plain completion, or an error code.
 */
public interface CallBackWithReturnListener {
    void onComplete(Object result);

    void onComplete();

    void onError(int code);
}
