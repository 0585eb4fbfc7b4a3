/*
 * A self-hiding horizontal ticker of strings, driven by a main-looper Handler that sends itself a
 * message every 10 ms and scrolls the RecyclerView on each tick. initRv must run first: it
 * installs the layout manager and an adapter with blank ends, creates or clears the handler, and
 * hides the view. startScroll shows the view and starts the tick chain. stopScroll, or detaching
 * from the window, clears pending ticks and hides the view. When the content can scroll no
 * further, looping jumps back to position 0; otherwise the ticker stops.
 */
package com.weltetia.content.component.widget.recyclerviewDanmu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.content.component.R;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

public class SimpleDanmuLinearLayout extends LinearLayout implements SimpleDanmuIView, Handler.Callback{

    private RecyclerView danmuRv;
    private int defaultEmptyHeader = 0;
    /**
     * Each tick scrolls mSpeed/100 pixels, truncated, so 400 moves 4 px every 10 ms. A value of 50
     * scrolls 0 px but keeps ticking.
     */
    private float mSpeed = 400;
    private boolean isScrolling = false;
    private boolean isSupportLoop = false;
    private Handler handler;
    private static int MSG_WHAT = 719;
    long lastScrollTime = 0;
    private List<String> list;

    /**
     * This constructor skips initView, so danmuRv stays null and initRv just hides the view.
     */
    public SimpleDanmuLinearLayout(Context context) {
        super(context);
    }

    public SimpleDanmuLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDanmuLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_simple_danmu_parent_view, this);
        danmuRv = findViewById(R.id.danmaku_rv);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims every touch for this layout, so the RecyclerView never receives drags or taps.
        return true;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {

        if (msg.what != MSG_WHAT) {
            return false;
        }

        // A tick that arrives after scrolling has ended hides the view instead of scrolling.
        if (danmuRv == null || !isScrolling) {
            stopScroll();
            return false;
        }

        if (!danmuRv.canScrollHorizontally(1)) {
            if (isScrolling && isSupportLoop) {
                // 滚动到末尾后回到开头继续
                if (danmuRv.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) danmuRv.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                }
                // After the jump back, the next tick waits 10 ms. A non-positive speed ends the
                // chain here and leaves the view visible.
                if (mSpeed > 0){
                    handler.sendEmptyMessageDelayed(MSG_WHAT, 10);
                }
            } else {
                stopScroll();
            }
        } else {
            if (mSpeed > 0 && isScrolling) {
                danmuRv.scrollBy((int) (mSpeed / 100), 0);
                handler.sendEmptyMessageDelayed(MSG_WHAT, 10);
            }
        }

        return false;
    }

    @Override
    public void initRv(Context context, List<String> widgetList, int emptyWidth) {

        if (danmuRv == null) {
            setVisibility(View.GONE);
            return;
        }

        list = widgetList;

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        danmuRv.setLayoutManager(manager);

        SimpleDanmuAdapter adapter = new SimpleDanmuAdapter(context);
        // Width fallback order: the argument, then the measured width (0 before the first
        // measure), then the design value 340.
        int width = emptyWidth > 0 ? emptyWidth : getMeasuredWidth();
        adapter.bindEmptyView(true, true, width > 0 ? width : DPIUtil.getWidthByDesignValue750(context, 340));
        adapter.setData(widgetList);

        danmuRv.setAdapter(adapter);

        // A reused handler drops any pending tick, so an older chain cannot scroll the newly set
        // adapter.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), this);
        } else {
            handler.removeMessages(MSG_WHAT);
        }

        // The view stays hidden until startScroll.
        setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the tick chain so the handler does not keep scrolling a detached view.
        stopScroll();
    }

    @Override
    public void setDanmuSpeed(float speed) {
        this.mSpeed = speed;
    }

    @Override
    public void setSupportLoop(boolean supportLoop) {
        isSupportLoop = supportLoop;
    }

    @Override
    public void startScroll() {

        // An empty or null list keeps the view hidden and posts no tick.
        if (list == null || list.size() <= 0) {
            setVisibility(View.GONE);
            return;
        }

        if (handler != null) {
            // Clearing first keeps a single tick chain, so repeated calls do not double the speed.
            handler.removeMessages(MSG_WHAT);
        }

        setVisibility(View.VISIBLE);

        isScrolling = true;
        if (handler != null) {
            // The first tick runs right away. Without initRv the handler is null, so the view
            // shows but never moves.
            handler.sendEmptyMessage(MSG_WHAT);
        }
    }

    @Override
    public void stopScroll() {

        if (handler != null) {
            handler.removeMessages(MSG_WHAT);
        }

        isScrolling = false;
        setVisibility(View.GONE);
    }

}
