/*
 * A small event bus. Listeners register under an event name, and each post runs them later on the
 * main thread. Registration and the read at delivery share one lock.
 */
package com.weltetia.common.listui;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named events: actions subscribe to an event name, and a post hands the data to each of them on
 * the main thread.
 */
public class Observable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Map<String, List<Action<?>>> actions = new HashMap<>();

    public interface Action<T> {
        void call(T data);
    }

    /**
     * Returns this so that subscriptions can be chained; an action added twice is called twice for
     * each post.
     */
    public synchronized <T> Observable subscribe(String event, Action<T> action) {
        List<Action<?>> list = actions.get(event);
        if (list == null) {
            list = new ArrayList<>();
            actions.put(event, list);
        }
        list.add(action);
        return this;
    }

    @SuppressWarnings("unchecked")
    public void postMainThread(String event, Object data) {
        // Delivery always goes through the main looper, even when posting from the main thread, so
        // actions run after the current message.
        MAIN.post(() -> {
            List<Action<?>> list;
            synchronized (this) {
                // Copies the list under the lock, so a subscribe during delivery cannot disturb
                // this loop; an event name with no subscribers calls nothing.
                list = actions.containsKey(event) ? new ArrayList<>(actions.get(event)) : new ArrayList<>();
            }
            for (Action<?> action : list) {
                ((Action<Object>) action).call(data);
            }
        });
    }
}
