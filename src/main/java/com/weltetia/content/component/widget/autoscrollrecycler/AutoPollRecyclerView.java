/*
 * Scrolls a RecyclerView automatically by reposting a runnable every 10 ms, and each run moves the
 * list by a step derived from the speed given to setScrollV. start and stop control the loop from
 * outside, and start does nothing unless setSupportAutoScroll(true) was called. Touches pause the
 * loop on finger-down and resume it one second after release, unless stop was called in that
 * second. Two flags hold the shared state: canRun records an outside start, and running records
 * whether the task chain is currently posted.
 */
package com.weltetia.content.component.widget.autoscrollrecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.sdk.oklog.OKLog;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    private static String TAG = "AutoPollRecyclerView";
    private static final long TIME_AUTO_POLL = 10;
    AutoPollTask autoPollTask;
    /**
     * True while the poll chain is posted. Touch-down and stop clear it.
     */
    private boolean running;
    /**
     * Set only by start and cleared only by stop. Touch handling reads it to decide whether to
     * resume, so a touch never restarts a list that was stopped from outside.
     */
    private boolean canRun;
    private boolean supportAutoScroll;

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        autoPollTask = new AutoPollTask(this);
    }

    public boolean isSupportAutoScroll() {
        return supportAutoScroll;
    }

    public void setSupportAutoScroll(boolean supportAutoScroll) {
        this.supportAutoScroll = supportAutoScroll;
    }

    public void start() {
        // Stopping first removes any posted task, so calling start twice never leaves two chains
        // running at double speed.
        if (running) {
            stop();
        }
        if (!supportAutoScroll) {
            return;
        }
        canRun = true;
        running = true;
        if (OKLog.D) {
            OKLog.d(TAG, "start -- ");
        }
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        canRun = false;
        running = false;
        removeCallbacks(autoPollTask);
        if (OKLog.D) {
            OKLog.d(TAG, "stop -- ");
        }
    }

    private void startOnTouch() {
        if (running) {
            stop();
        }
        if (!supportAutoScroll) {
            return;
        }
        if (!canRun) {
            return;
        }
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
        if (OKLog.D) {
            OKLog.d(TAG, "startOnTouch -- ");
        }
    }

    private void stopOnTouch() {
        running = false;
        removeCallbacks(autoPollTask);
        if (OKLog.D) {
            OKLog.d(TAG, "stopOnTouch -- ");
        }
    }

    /**
     * 开启一个自动滚动Item的任务
     */
    class AutoPollTask implements Runnable {

        private final WeakReference<AutoPollRecyclerView> mReference;
        private float scrollV;

        public AutoPollTask(AutoPollRecyclerView reference) {
            this.mReference = new WeakReference<AutoPollRecyclerView>(reference);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = mReference.get();
            if (view != null && view.running && view.canRun) {
                // Converts the speed in pixels per second into pixels per 10 ms tick. For example,
                // scrollV 300 gives 300/1000*10 = 3 px. The int cast truncates, so any speed under
                // 100 gives 0 and the list does not move.
                int scrollBy = (int) ((scrollV / 1000) * TIME_AUTO_POLL);
                view.scrollBy(scrollBy, scrollBy);
                view.postDelayed(view.autoPollTask, TIME_AUTO_POLL);
            }
        }

        public void setScrollV(float scrollV) {
            this.scrollV = scrollV;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!supportAutoScroll) {
            return super.onTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stopOnTouch();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // The resume waits 1000 ms and checks canRun again when it fires, so a stop during
                // that second cancels it.
                if (canRun) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (canRun) {
                                startOnTouch();
                            }
                        }
                    }, 1000);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    public void setScrollV(float scrollV) {
        if (autoPollTask != null) {
            autoPollTask.setScrollV(scrollV);
        }
    }
}
