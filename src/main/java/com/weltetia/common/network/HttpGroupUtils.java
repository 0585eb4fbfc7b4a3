package com.weltetia.common.network;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import java.util.concurrent.Executors;

/**
 * The shared request group whose requests run on a pool of background threads.
 */
public final class HttpGroupUtils {
    private static final HttpGroup ASYNC_POOL = new HttpGroup(Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "HttpGroup");
        thread.setDaemon(true);
        return thread;
    }));

    private HttpGroupUtils() {
    }

    public static HttpGroup getHttpGroupaAsynPool() {
        return ASYNC_POOL;
    }
}
