package contextprovider;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.xingin.android.redutils.base.XhsActivity;

import gp4.s_2;

/** Gives a page's units their host activity, its context and its lifecycle events. */
public interface ActivityContextProvider {
    AppCompatActivity getActivity();

    Context getContext();

    s_2<Lifecycle.Event> lifecycleEvents();

    XhsActivity getXhsActivity();
}
