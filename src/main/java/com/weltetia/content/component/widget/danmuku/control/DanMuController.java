/*
 * The frame loop is one Runnable on the main Handler. schedule() posts it only after prepare() and
 * while neither paused nor sleeping, and it re-posts itself every FRAME_MILLIS while danmu are on
 * screen, waiting or still in the pool. Otherwise it stops until an add, a new second, a resume or
 * a wake calls schedule() again. A danmu goes from the pool to the waiting list, then to a lane's
 * list, where draw() paints it until it dies or is deleted. Until initChannels runs, frames only
 * collect danmu into the waiting list.
 */
package com.weltetia.content.component.widget.danmuku.control;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import com.weltetia.common.DpiUtil;
import com.weltetia.content.component.widget.danmuku.DanMuView;
import com.weltetia.content.component.widget.danmuku.control.dispatcher.DanMuDispatcher;
import com.weltetia.content.component.widget.danmuku.control.speed.CustomSpeedController;
import com.weltetia.content.component.widget.danmuku.control.speed.SpeedController;
import com.weltetia.content.component.widget.danmuku.model.DanMuModel;
import com.weltetia.content.component.widget.danmuku.model.channel.DanMuChannel;
import com.weltetia.content.component.widget.danmuku.model.collection.DanMuProducedPool;
import com.weltetia.content.component.widget.danmuku.model.painter.DanMuPainter;
import com.weltetia.content.component.widget.danmuku.outermodel.ShowTypeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Runs the danmu of one DanMuView on the main thread. Each frame takes the danmu due by the
 * current second from the pool, gives waiting danmu a free lane (each at its own speed, held to that of the danmu ahead), moves
 * the danmu on screen and redraws; lanes are made on the first draw, from the view's size.
 */
public class DanMuController {
    /**
     * The delay between frames in milliseconds, about sixty frames a second.
     */
    static final long FRAME_MILLIS = 16;

    private final DanMuView view;
    private final DanMuPainter painter = new DanMuPainter();
    private final DanMuProducedPool pool = new DanMuProducedPool();
    private final DanMuDispatcher dispatcher;
    /**
     * Danmu placed in order from the head; placing stops at the first one that gets no lane, so
     * the ones behind it keep their turn.
     */
    private final ArrayList<DanMuModel> waiting = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks(frame) cancels exactly the frame that was posted.
     */
    private final Runnable frame = this::onFrame;
    private SpeedController speedController = new CustomSpeedController();
    private DanMuChannel[] channels;
    /**
     * Each entry is the same list object as the danMus of the lane at that index (see
     * initChannels), so a change through either is seen by both.
     */
    private ArrayList<DanMuModel>[] danMuInChannels;
    private ShowTypeEntity showTypeRule;
    private long currentSecond;
    /**
     * Seconds are divided into cycles of zero or more, so -1 never matches; the first frame under
     * a discard rule always counts as a new cycle and clears the waiting list.
     */
    private long currentCycle = -1;
    private boolean prepared;
    private boolean paused;
    private boolean sleeping;

    public DanMuController(DanMuView view) {
        this.view = view;
        dispatcher = new DanMuDispatcher(view.getContext());
        pool.setDanMuDispatcher(dispatcher);
    }

    public void setSpeedController(SpeedController controller) {
        // A null falls back to the default controller, so speeds and lane sizes always have a
        // source.
        speedController = controller != null ? controller : new CustomSpeedController();
    }

    public void prepare() {
        prepared = true;
        schedule();
    }

    /** Queues a danmu to go on screen as soon as a lane is free, at index of the waiting queue (-1: first). */
    public void addDanMuView(int index, DanMuModel danMuModel) {
        if (danMuModel == null) {
            return;
        }
        // An index from 0 to the size is used as given, and any other index goes to the head; e.g.
        // with 3 waiting, 3 appends while 5 or -1 inserts at 0.
        waiting.add(index >= 0 && index <= waiting.size() ? index : 0, danMuModel);
        schedule();
    }

    public void jumpQueueMap(LinkedHashMap<String, ArrayList<DanMuModel>> danMuMap) {
        // The pool gets a HashMap copy of the map, so the caller's later changes don't reach it
        // and the LinkedHashMap's key order is not kept.
        pool.jumpQueueMap(new HashMap<>(danMuMap));
        schedule();
    }

    /** With DISCARD_BY_CYCLE and a cycle of n seconds, danmu still waiting when a new cycle starts are dropped. */
    public void addShowTypeRule(ShowTypeEntity showTypeEntity) {
        showTypeRule = showTypeEntity;
    }

    /**
     * Waking the loop here lets the next frame take the danmu due at this second from the pool.
     */
    public void setCurrentSecond(long second) {
        currentSecond = second;
        schedule();
    }

    /**
     * The lanes themselves stay, so they need no rebuilding; the loop is not stopped, but the next
     * frame finds nothing left and posts no more.
     */
    public void clear() {
        pool.clear();
        waiting.clear();
        if (channels != null) {
            for (DanMuChannel channel : channels) {
                channel.danMus.clear();
            }
        }
    }

    /**
     * Only painting is skipped; frames keep moving the danmu, so they are in their current places
     * when shown again.
     */
    public void hide(boolean hide) {
        painter.hideNormal(hide);
    }

    /**
     * The danmu keep their positions, so onDMResume continues from where they stopped.
     */
    public void onDMPause() {
        paused = true;
        handler.removeCallbacks(frame);
    }

    public void onDMResume() {
        paused = false;
        schedule();
    }

    /**
     * A separate flag from paused: frames run only when both are cleared.
     */
    public void forceSleep() {
        sleeping = true;
        handler.removeCallbacks(frame);
    }

    public void forceWake() {
        sleeping = false;
        schedule();
    }

    public boolean isChannelCreated() {
        return channels != null;
    }

    /** Makes the lanes once: as many lanes of the speed controller's height (dp) as fit, up to its maximum. */
    @SuppressWarnings("unchecked")
    public void initChannels(Canvas canvas) {
        if (channels != null) {
            return;
        }
        // Before layout the view can report 0, so the canvas size is used instead.
        int width = view.getWidth() > 0 ? view.getWidth() : canvas.getWidth();
        int height = view.getHeight() > 0 ? view.getHeight() : canvas.getHeight();
        int channelHeight = DpiUtil.dip2px(view.getContext(), speedController.getChannelHeight());
        // E.g. a height of 300 px and 40 px lanes gives 7 lanes, capped by the controller's
        // maximum. There is at least one lane even when the view is shorter than a lane, and the
        // max(1, …) divisor avoids dividing by zero when the dp converts to 0 px.
        int count = Math.max(1, Math.min(speedController.getMaxChannelCount(), height / Math.max(1, channelHeight)));
        speedController.setWidthPixels(width);
        channels = new DanMuChannel[count];
        danMuInChannels = new ArrayList[count];
        for (int i = 0; i < count; i++) {
            DanMuChannel channel = new DanMuChannel();
            channel.topY = i * channelHeight;
            channel.height = channelHeight;
            channel.width = width;
            channel.space = speedController.getSace(channelHeight);
            channels[i] = channel;
            danMuInChannels[i] = channel.danMus;
        }
        // With lanes in place, the loop is woken so queued danmu can be placed.
        schedule();
    }

    /**
     * Sets the right edge the lanes and speeds use; danmu already on screen keep their positions.
     */
    public void resetChannelWidth(int width) {
        speedController.setWidthPixels(width);
        if (channels != null) {
            for (DanMuChannel channel : channels) {
                channel.width = width;
            }
        }
    }

    public ArrayList<DanMuModel>[] getDanMuModelInChannels() {
        return danMuInChannels;
    }

    /**
     * Paints what the last frame left alive and not deleted, and moves nothing, so repeated draws
     * between frames show the same picture.
     */
    public void draw(Canvas canvas) {
        if (channels == null) {
            return;
        }
        for (DanMuChannel channel : channels) {
            for (DanMuModel model : channel.danMus) {
                if (model.isAlive() && !model.isDelected()) {
                    painter.execute(canvas, model, channel);
                }
            }
        }
    }

    /**
     * Afterwards prepare() must be called again before frames run, and the next initChannels
     * builds the lanes anew.
     */
    public void release() {
        prepared = false;
        handler.removeCallbacks(frame);
        clear();
        dispatcher.release();
        channels = null;
        danMuInChannels = null;
    }

    private void schedule() {
        // Removing first keeps at most one frame pending, so many schedule() calls in a row don't
        // speed the loop up.
        handler.removeCallbacks(frame);
        if (prepared && !paused && !sleeping) {
            handler.post(frame);
        }
    }

    private void onFrame() {
        ArrayList<DanMuModel> due = pool.dispatch(currentSecond);
        // E.g. with a 10 s cycle, second 9 is cycle 0 and second 10 is cycle 1: the waiting list
        // is cleared before that second's due danmu are added, so only they remain.
        if (showTypeRule != null && showTypeRule.showType == ShowTypeEntity.DISCARD_BY_CYCLE && showTypeRule.barrageCycle > 0) {
            long cycle = currentSecond / showTypeRule.barrageCycle;
            if (cycle != currentCycle) {
                currentCycle = cycle;
                waiting.clear();
            }
        }
        if (due != null) {
            waiting.addAll(due);
        }
        boolean onScreen = false;
        // Without lanes, danmu only pile up in the waiting list.
        if (channels != null) {
            Iterator<DanMuModel> next = waiting.iterator();
            while (next.hasNext()) {
                DanMuModel model = next.next();
                if (!dispatcher.dispatchDanMuToChannel(model, channels, danMuInChannels)) {
                    break;
                }
                // A newcomer never runs faster than the danmu ahead of it in its lane, so the two
                // never meet on screen.
                ArrayList<DanMuModel> lane = danMuInChannels[model.getChannelIndex()];
                float speed = speedController.getSpeed(model.getWidth());
                // The newcomer is last in its lane, so the danmu ahead of it sits at size - 2;
                // e.g. a speed of 6 behind a danmu at 4 becomes 4.
                model.setSpeed(lane.size() > 1 ? Math.min(speed, lane.get(lane.size() - 2).getSpeed()) : speed);
                // Removed from the waiting list only once a lane has taken it.
                next.remove();
            }
            for (DanMuChannel channel : channels) {
                Iterator<DanMuModel> models = channel.danMus.iterator();
                while (models.hasNext()) {
                    DanMuModel model = models.next();
                    // Moves the danmu by the lane's width rule, which marks it dead once its right
                    // edge passes 0; dead or deleted danmu leave the lane here.
                    model.move(channel.width);
                    if (!model.isAlive() || model.isDelected()) {
                        models.remove();
                    }
                }
                onScreen |= !channel.danMus.isEmpty();
            }
        }
        // The view is redrawn on every frame, so danmu removed this frame also vanish from the
        // screen.
        view.invalidate();
        // When nothing is on screen, waiting or pooled, no frame is posted and the loop rests
        // until schedule() is called again.
        if (onScreen || !waiting.isEmpty() || !pool.isEmpty()) {
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }
}
