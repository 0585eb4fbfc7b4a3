package wrapper;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.xingin.android.redutils.base.XhsActivity;

import app.lifecycle.ActivityLifecycleBridge;
import contextprovider.ActivityContextProvider;
import gp4.s_2;
import kotlin.Unit;

/**
 * The context a page hands its units: the host activity and its lifecycle events (as its
 * ActivityLifecycleBridge gives them) and, for a page shown in a dialog, the dialog's dismissals.
 * The activity getters all answer the host activity.
 */
public class ContextWrapper implements ActivityContextProvider {
    private final XhsActivity activity;
    private final ActivityLifecycleBridge bridge;
    @Nullable
    private final s_2<Unit> dismissObservable;

    public ContextWrapper(XhsActivity activity) {
        this(activity, null);
    }

    public ContextWrapper(XhsActivity activity, @Nullable s_2<Unit> dismissObservable) {
        this.activity = activity;
        this.bridge = new ActivityLifecycleBridge(activity);
        this.dismissObservable = dismissObservable;
    }

    @Override
    public XhsActivity getActivity() {
        return activity;
    }

    public XhsActivity activity() {
        return activity;
    }

    @Override
    public XhsActivity getXhsActivity() {
        return activity;
    }

    public XhsActivity xhsActivity() {
        return activity;
    }

    public XhsActivity findXhsActivity() {
        return activity;
    }

    public XhsActivity hostActivity() {
        return activity;
    }

    public XhsActivity currentActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    /** The host activity's lifecycle events. */
    @Override
    public s_2<Lifecycle.Event> lifecycleEvents() {
        return bridge.lifecycleEvents();
    }

    /** The events of this context: its activity's lifecycle events. */
    public s_2<Lifecycle.Event> eventObservable() {
        return bridge.lifecycleEvents();
    }

    /** The hosting dialog's dismissals, or null when the page is not shown in a dialog. */
    @Nullable
    public s_2<Unit> getDismissObservable() {
        return dismissObservable;
    }
}
