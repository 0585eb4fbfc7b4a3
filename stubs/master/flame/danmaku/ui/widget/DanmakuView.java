// Stand-in for the danmaku engine's (DanmakuFlameMaster's) view, with its shrunk member names: it
// draws nothing, but keeps the items it is given with their times, and counts an item as shown (P
// = 1, callback told) once the engine's clock passes its time while the view plays and shows. The
// clock advances on the main-thread clock from prepare, start, seek and resume, and stops on
// pause and release. A test taps an item with click(item).
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements pu4.a0 {
    /** How often a playing view draws, in ms. */
    public static final long FRAME_MS = 100;

    /** Whether the view draws on its own thread. */
    public boolean o;
    /** j: drawing is on; q: the items are hidden. */
    public boolean j;
    public boolean q;
    /** The draw handler, made when the view is prepared and dropped when it is released. */
    public DrawHandler c;
    public final Config g = new Config();
    /** Frames skipped since the last resume. */
    public long r;
    /** Resumes drawing. */
    public final Runnable s = this::k;
    public boolean frameSyncEnabled;
    public boolean initialized;

    private pu4.s_2.b callback;
    private pu4.a0.a clickListener;
    private BaseDanmakuParser parser;
    private ru4.d context;
    private final List<qu4.b> items = new ArrayList<>();
    private final List<qu4.b> shownItems = new ArrayList<>();
    private long from;
    private long base;
    private long startedAt;
    private boolean playing;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            long now = currentTime();
            if (j && !q) {
                for (qu4.b item : new ArrayList<>(items)) {
                    if (item.P == 0 && item.getTime() >= from && item.getTime() <= now) {
                        item.P = 1;
                        shownItems.add(item);
                        if (callback != null) {
                            callback.d(item);
                        }
                    }
                }
            }
            if (callback != null) {
                callback.b(FRAME_MS, now, 0, startedAt);
            }
            c.postDelayed(this, FRAME_MS);
        }
    };

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The engine's drawing options. */
    public static class Config {
        /** Whether items may overlap. */
        public boolean f;
    }

    /** Runs the drawing; f is whether it is paused. */
    public class DrawHandler extends Handler {
        public boolean f = true;
        /** Whether its preparation is done (the callback is told then, as the engine's prepare is async). */
        boolean prepared;

        DrawHandler() {
            super(Looper.getMainLooper());
        }

        /** Shows the items, from position when one is given. */
        public void f(Long position) {
            j = true;
            q = false;
            if (position != null) {
                n(position);
            }
        }
    }

    public void setCallback(pu4.s_2.b callback) {
        this.callback = callback;
    }

    public void setOnDanmakuClickListener(pu4.a0.a listener) {
        clickListener = listener;
    }

    /** Takes the items parser makes and tells the callback the view is prepared. */
    public void prepareDanmaku(BaseDanmakuParser parser, ru4.d context) {
        this.parser = parser;
        this.context = context;
        p();
        post(() -> {
            if (c != null) {
                c.prepared = true;
                if (callback != null) {
                    callback.e();
                }
            }
        });
    }

    /** Prepares again from the last parser, when the view was released. */
    public void p() {
        if (parser == null || context == null) {
            return;
        }
        stopClock();
        items.clear();
        shownItems.clear();
        items.addAll(parser.parse(context));
        c = new DrawHandler();
        from = 0;
        base = 0;
    }

    public boolean isDanmakuPrepared() {
        return i();
    }

    /** Whether the view is prepared: from the turn its callback is told. */
    public boolean i() {
        return c != null && c.prepared;
    }

    /** Starts drawing from the start. */
    public void o() {
        if (c == null) {
            return;
        }
        n(0);
        k();
    }

    /** Resumes drawing. */
    public void k() {
        if (c == null || playing) {
            return;
        }
        c.f = false;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        c.post(frame);
    }

    /** Pauses drawing. */
    public void pause() {
        if (c == null) {
            return;
        }
        c.f = true;
        stopClock();
    }

    /** Moves the clock to time: the items from there on are drawn as it passes them. */
    public void n(long time) {
        from = time;
        base = time;
        startedAt = SystemClock.uptimeMillis();
        for (qu4.b item : items) {
            if (item.getTime() >= time) {
                item.P = 0;
                shownItems.remove(item);
            }
        }
    }

    /** Hides the items. */
    public void f() {
        j = false;
        q = true;
    }

    /** Adds an item. */
    public void e(qu4.b item) {
        items.add(item);
    }

    /** Redraws an item whose look changed. */
    public void h(qu4.b item) {
        invalidate();
    }

    /** Clears the items off the screen. */
    public void clear() {
        shownItems.clear();
    }

    public void clearDanmakus() {
        clear();
    }

    /** Stops drawing and drops the items and the draw handler. */
    public void m() {
        stopClock();
        if (c != null) {
            c.removeCallbacksAndMessages(null);
        }
        c = null;
        items.clear();
        shownItems.clear();
    }

    public void releaseView() {
        m();
    }

    /** Taps item, as a touch on it would. */
    public void click(qu4.b item) {
        if (clickListener != null) {
            clickListener.c(new qu4.j(Collections.singletonList(item)));
        }
    }

    /** The engine's clock, in ms. */
    public long currentTime() {
        return playing ? base + SystemClock.uptimeMillis() - startedAt : base;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Whether the items show. */
    public boolean isDanmakuShown() {
        return j && !q;
    }

    public List<qu4.b> getItems() {
        return Collections.unmodifiableList(items);
    }

    /** The items drawn so far, in the order they were. */
    public List<qu4.b> getShownItems() {
        return Collections.unmodifiableList(shownItems);
    }

    private void stopClock() {
        base = currentTime();
        playing = false;
        if (c != null) {
            c.removeCallbacks(frame);
        }
    }
}
