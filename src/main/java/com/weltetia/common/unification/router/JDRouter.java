/*
 * Dispatches a router URL to the module registered under its authority. The path, without its
 * leading slash, becomes the method name, and the whole Uri goes along as parameters. The outcome
 * goes to the optional listener as a result, a plain completion or an error code.
 */
package com.weltetia.common.unification.router;

import android.content.Context;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls a method of another module by URL (see JDRouterUrlBuilder). Modules register under their
 * name; a call to a module that is not registered, or that fails, reports an error.
 */
public class JDRouter {
    static final String SCHEME = "router";
    public static final int ERROR_NOT_FOUND = 404;
    public static final int ERROR_FAILED = 500;
    /**
     * Shared by all instances and safe to register into from any thread; registering a name again
     * replaces the earlier module.
     */
    private static final Map<String, Module> modules = new ConcurrentHashMap<>();

    /** A module: answers a method call with its result. */
    public interface Module {
        Object call(Context context, String method, Uri params) throws Exception;
    }

    private final Context context;
    private final Uri uri;
    /**
     * Optional; without it the call still runs but its outcome is not reported.
     */
    private CallBackWithReturnListener listener;

    private JDRouter(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public static void registerModule(String name, Module module) {
        modules.put(name, module);
    }

    public static JDRouter build(Context context, String url) {
        return new JDRouter(context, Uri.parse(url));
    }

    public JDRouter callBackListener(CallBackWithReturnListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        Module module = SCHEME.equals(uri.getScheme()) ? modules.get(uri.getAuthority()) : null;
        if (module == null) {
            if (listener != null) {
                listener.onError(ERROR_NOT_FOUND);
            }
            return;
        }
        Object result;
        try {
            String path = uri.getPath();
            // A URL with no path passes an empty method name.
            result = module.call(context, path == null ? "" : path.replaceFirst("^/", ""), uri);
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(ERROR_FAILED);
            }
            return;
        }
        if (listener != null) {
            // A null result is reported through the no-argument onComplete, and any other result
            // through onComplete(result).
            if (result == null) {
                listener.onComplete();
            } else {
                listener.onComplete(result);
            }
        }
    }
}
