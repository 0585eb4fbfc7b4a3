/*
 * Buffers danmaku models by playback second and hands out those that are due. jumpQueueMap merges
 * batches into a map keyed by second strings. dispatch is called with the current second: it moves
 * due lists into a pending list, then drains that list into a new list for the caller. clear,
 * dispatch and jumpQueueMap share both collections under the object's monitor.
 */
package com.weltetia.content.component.widget.danmuku.model.collection;

import com.weltetia.content.component.widget.danmuku.control.dispatcher.IDanMuDispatcher;
import com.weltetia.content.component.widget.danmuku.model.DanMuModel;
import com.weltetia.content.component.widget.danmuku.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class DanMuProducedPool {

    /**
     * 生产弹幕
     */
    // 按秒存储的弹幕
    private volatile HashMap<String, ArrayList<DanMuModel>> danMuViewQueueMap = new HashMap<>();
    /**
     * Holds only lists collected during a dispatch call, since each call empties it before
     * returning.
     */
    private volatile ArrayList<DanMuModel> fastDanMuViewPendingQueue = new ArrayList<>();
    private ReentrantLock reentrantLock = new ReentrantLock();
    /**
     * sortType also defaults to 0, so by default the current second's list is taken together with
     * the overdue ones.
     */
    public int SORT_CURRENT_FIRST = 0;

    /**
     * 分发器
     */
    private IDanMuDispatcher iDanMuDispatcher;

    // 每个通道的弹幕的宽度
    private int danMuChannelWidth;
    // 当前秒弹幕的排序方式
    private int sortType;

    /**
     * 清空所有待分发的弹幕
     */
    public synchronized void clear() {
        fastDanMuViewPendingQueue.clear();
        danMuViewQueueMap.clear();
    }

    /**
     * 取出到当前秒为止应分发的弹幕
     *
     * @param currentSecond 当前秒
     * @return 待分发的弹幕，没有时返回 null
     */
    public synchronized ArrayList<DanMuModel> dispatch(long currentSecond) {
        // Both collections are empty, so nothing can be due.
        if (isEmpty()) {
            return null;
        }

        LogUtil.showLog("ProducerHandler dispatch  currentSecond :  " + currentSecond);

        //提取出合适的弹幕信息，并整理成视图list
        if (!danMuViewQueueMap.isEmpty() && currentSecond >= 0) {
            // 把已到时间的弹幕移入待分发队列
            Iterator<Map.Entry<String, ArrayList<DanMuModel>>> iterator = danMuViewQueueMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ArrayList<DanMuModel>> map = iterator.next();
                ArrayList<DanMuModel> danMuViews = map.getValue();
                try {
                    long dataTime = Integer.parseInt(map.getKey());
                    // With currentSecond 5, key "3" is appended and removed, key "5" goes to the
                    // front when the sort type matches, and key "7" waits. HashMap order is
                    // unspecified, so overdue seconds arrive in no fixed order.
                    if (dataTime < currentSecond) {
                        fastDanMuViewPendingQueue.addAll(danMuViews);
                        iterator.remove();
                    } else {
                        if (dataTime == currentSecond && sortType == SORT_CURRENT_FIRST) {
                            //把时间为当前秒的弹幕优先放置
                            fastDanMuViewPendingQueue.addAll(0, danMuViews);
                            iterator.remove();
                        }
                    }
                } catch (Exception e) {
                    // 非数字的时间键被忽略
                }
            }
        }

        ArrayList<DanMuModel> fastQueue = fastDanMuViewPendingQueue;
        ArrayList<DanMuModel> validateDanMuViews = new ArrayList<>();

        // Moving items front to back keeps their order and leaves the shared pending list empty.
        // The caller gets its own list.
        while (fastQueue.size() > 0) {
            validateDanMuViews.add(fastQueue.get(0));
            fastQueue.remove(0);
        }

        if (validateDanMuViews.size() > 0) {
            LogUtil.showLog("DanMuProducedPool DanMuProducedPool dispatch validateDanMuViews.size ：" + validateDanMuViews.size());
            return validateDanMuViews;
        }

        // Only future seconds remain, so the caller gets null, not an empty list.
        return null;
    }

    public boolean isEmpty() {
        // A map holding only future seconds counts as non-empty even though dispatch returns null.
        return fastDanMuViewPendingQueue.size() == 0 && danMuViewQueueMap.isEmpty();
    }

    public synchronized void jumpQueueMap(HashMap<String, ArrayList<DanMuModel>> danMuDamakuModelArrayList) {
        //插队
        reentrantLock.lock();
        try {
            if (danMuViewQueueMap == null) {
                danMuViewQueueMap = new HashMap<>();
            }
            if (danMuViewQueueMap != null) {
                // putAll replaces any list already stored under the same second rather than
                // appending to it.
                danMuViewQueueMap.putAll(danMuDamakuModelArrayList);
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    public void setDanMuDispatcher(IDanMuDispatcher iDanMuDispatcher) {
        this.iDanMuDispatcher = iDanMuDispatcher;
    }
}
