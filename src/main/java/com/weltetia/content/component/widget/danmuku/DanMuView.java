/*
 * A View that shows bullet comments by handing all channel setup and drawing to a DanMuController,
 * and passes taps on those items to a touch listener. The controller calls lockDraw, which posts a
 * redraw and blocks the caller on a shared lock until onDraw runs and unLockDraw sets drawFinished
 * and wakes it, so each controller step waits for a finished frame. While the view is paused,
 * methods that change what is shown post a redraw themselves. prepare must run before items
 * appear; release drops the controller, after which most calls do nothing until prepare builds a
 * new one.
 */
package com.weltetia.content.component.widget.danmuku;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.content.component.widget.danmuku.control.DanMuController;
import com.weltetia.content.component.widget.danmuku.control.speed.SpeedController;
import com.weltetia.content.component.widget.danmuku.model.DanMuModel;
import com.weltetia.content.component.widget.danmuku.outermodel.ShowTypeEntity;
import com.weltetia.content.component.widget.danmuku.utils.LogUtil;
import com.weltetia.content.component.widget.danmuku.view.IDanMuParent;
import com.weltetia.content.component.widget.danmuku.view.OnDanMuParentViewTouchCallBackListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 承载弹幕显示的View
 */
public class DanMuView extends View implements IDanMuParent{

    /** 弹幕逻辑控制器 */
    private DanMuController danMuController;

    /** 控件上弹幕显示隐藏  */
    private boolean hide;

    /** 弹幕view仅承载弹幕绘制, 此变量反馈弹幕是否绘制完成 */
    private boolean drawFinished = false;

    /** 控件触摸回调监听 */
    private OnDanMuParentViewTouchCallBackListener onDanMuParentViewTouchCallBackListener;

    /** 控件是否处于暂停中 */
    private boolean isInPause;

    /**
     * Monitor shared by lockDraw and unLockDraw; drawFinished is only read and written under it in
     * the waiting path.
     */
    private Object lock = new Object();

    public DanMuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Same forwarding as addNow, with -1 as the first argument, but null models are dropped here
     * before reaching the controller.
     */
    private void addDanMuView(DanMuModel danMuModel) {
        if (danMuModel == null) {
            return;
        }
        if (danMuController != null) {
            danMuController.addDanMuView(-1, danMuModel);
        }
    }

    /**
     * Creates the controller only when none exists, so prepare after release gets a fresh one;
     * hide is reset to false only at that moment.
     */
    private void init(Context context) {
        if (danMuController == null) {
            danMuController = new DanMuController(this);
            hide = false;
        }
    }

    /**
     * Runs at the end of every onDraw. The flag is set before notifyAll so that a lockDraw caller
     * that has not yet reached wait sees it and skips waiting.
     */
    private void unLockDraw() {
        synchronized (lock) {
            drawFinished = true;
            lock.notifyAll();
        }
    }

    /**
     * 添加一个加速后即将上屏的 弹幕
     * @param time
     * @param danMuModel
     */
    @Override
    public void add(long time,DanMuModel danMuModel){
        if (danMuModel!=null){
            // Wraps the single model in a one-entry map keyed by the time as a decimal string
            // (time 1500 gives key "1500") and sends it down the jumpQueueMap path.
            final LinkedHashMap<String,ArrayList<DanMuModel>> map=new LinkedHashMap<>();
            ArrayList<DanMuModel> list=new ArrayList<>();
            list.add(danMuModel);
            map.put(time+"",list);
            jumpQueueMap(map);
        }
    }
    /**
     * 立即上屏添加弹幕
     * @param danMuModel
     */
    @Override
    public void addNow(DanMuModel danMuModel){
        if(danMuController!=null)
            danMuController.addDanMuView(-1, danMuModel);
    }
    public void addShowTypeRule(ShowTypeEntity showTypeEntity) {
        if (danMuController != null)
            danMuController.addShowTypeRule(showTypeEntity);
    }
    @Override
    public void remove(DanMuModel danMuModel){

    }
    @Override
    public void clear() {
        if (danMuController != null) {
            danMuController.clear();
        }
        //如果没有刷新则清理了对象但是已经显示的动画还是保持在其中
        refreshWhilePause();
    }
    /**
     * Only flags the model as deleted instead of removing it from any list; onTouchEvent then
     * ignores it through isDelected, and a redraw is posted only while paused.
     */
    public void deleteSingleItem(DanMuModel dataSource) {
        if(dataSource != null)
            dataSource.setDelected(true);
        if(isInPause) {
            postInvalidate();
        }
    }

    @Override
    public void forceSleep() {
        if (danMuController != null) {
            danMuController.forceSleep();
        }
    }

    @Override
    public void forceWake() {
        if (danMuController != null) {
            danMuController.forceWake();
        }
    }

    @Override
    public void hideNormalDanMuView(boolean hide) {
        if (danMuController != null) {
            this.hide = hide;
            danMuController.hide(hide);
        }
        //如果触摸了隐藏则记得刷新界面
        refreshWhilePause();
    }
    public void jumpQueueMap(LinkedHashMap<String, ArrayList<DanMuModel>> danmuMap) {
        if (danMuController!=null){
            danMuController.jumpQueueMap(danmuMap);
        }
    }
    /**
     * 只作用于view的锁， 控制器使用此方法，外部请求刷新应该用 refreshWhilePause
     */
    @Override
    public void lockDraw() {
        LogUtil.showLog("DanMuView"," "+" lockDraw ");

        // Before channels exist, a redraw is posted so onDraw can create them, and the caller
        // returns at once without waiting; drawFinished is cleared so a later call waits for a new
        // frame.
        if (danMuController != null && !danMuController.isChannelCreated()) {  // 移到init操作放在onDraw中，在draw中获得画布会因为多次post请求出现画布不足的情况
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { // 16
                postInvalidateOnAnimation();
            } else {
                postInvalidate();
            }

            drawFinished = false;
            return;
        }
        synchronized (lock) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            } else {
                postInvalidate();
            }

            // If onDraw has already finished since the last reset, the caller does not block at
            // all.
            if (!drawFinished) {

                try {
                    lock.wait();
                } catch (InterruptedException e) {

                }
            }
            // Cleared again so the next lockDraw waits for the next onDraw rather than reusing
            // this frame.
            drawFinished = false;
        }

    }

    /**
     * 针对全屏切换的时候调用
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (danMuController!=null){
            // Resizes channels to the width the view reports at this point.
            danMuController.resetChannelWidth(getWidth());
        }
        LogUtil.showELog("111onConfigurationChanged 1 : " + getWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After release the controller is null and nothing is drawn, but unLockDraw still runs so
        // a waiting lockDraw caller is not left blocked.
        if (danMuController != null) {
//          初始化通道只能在onDraw中操作   添加参数canvas出现过画布不够的情况
            danMuController.initChannels(canvas);
            danMuController.draw(canvas);
        }
        unLockDraw();
    }

    @Override
    public void onPause() {
        LogUtil.showLog("DanMuView"," DanMuView onPause ");
        // isInPause is set only when a controller exists, so pausing a released view leaves it
        // unpaused.
        if (danMuController!=null){
            danMuController.onDMPause();
            isInPause=true;
        }
    }
    @Override
    public void onResume() {
        LogUtil.showLog("DanMuView"," DanMuView onResume isInPause : "+isInPause);
        // Resumes only after a matching pause, so repeated onResume calls do not resume the
        // controller twice.
        if(danMuController!=null && isInPause){
            danMuController.onDMResume();
            isInPause=false;
        }
    }

    /** 控件触摸进行弹幕点击回调判断 */
    boolean isLongClick=false;
    /**
     * Kept as fields because DOWN, MOVE and UP arrive in separate calls of the same gesture.
     */
    long timeDown=0,timeMove=0;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            ArrayList<DanMuModel> canTouchedDanMuModels = new ArrayList<>();
            if (hide) {
                return false;
            }

            if (danMuController == null) {
                return false;
            }
            // Flattens every channel's list into canTouchedDanMuModels, skipping null channels, so
            // the hit test below scans one list.
            ArrayList<DanMuModel>[] danMuArray = danMuController.getDanMuModelInChannels();
            if (danMuArray == null) {
                return false;
            }

                for (int m = 0; m < danMuArray.length; m++) {
                    ArrayList<DanMuModel> danmuInChannelArray = danMuArray[m];
                    if (danmuInChannelArray == null) {
                        LogUtil.showLog("onTouchEvent ", "danmuInChannelArray[" + m + "]  : " + "null");
                        continue;
                    }
                    canTouchedDanMuModels.addAll(danmuInChannelArray);
                }
            int listCanTouchedDanMuModelsize = canTouchedDanMuModels.size();
            // Returning false here, as on the hide and null paths, means Android does not send the
            // rest of this gesture to the view when it happens on DOWN.
            if (listCanTouchedDanMuModelsize <= 0) {
                return false;
            }

            // 保证viewmanger触发滑动事件
            getParent().requestDisallowInterceptTouchEvent(true);
            // Masking drops the pointer index bits so multi-touch actions still match these cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: // 0

                    timeDown = System.currentTimeMillis();
                    isLongClick = false;

                    break;
                case MotionEvent.ACTION_MOVE: // 2
                    timeMove = System.currentTimeMillis();

                    // Long press only if a MOVE arrives more than 500 ms after DOWN: down at 1000
                    // and move at 1600 gives 600, a long click; a press with no MOVE is always a
                    // plain click.
                    if (timeMove - timeDown > 500) {  // 长按
                        isLongClick = true;
                    }

                    break;
                case MotionEvent.ACTION_UP: // 1
                    if (danMuController != null) {
                        for (int i = 0; i < listCanTouchedDanMuModelsize; i++) {
                            DanMuModel model = canTouchedDanMuModels.get(i);
                            // A hit needs the point inside the model, the model attached and not
                            // flagged deleted; the first match in channel order wins.
                            boolean canTouched = model != null && model.onTouch(event.getX(), event.getY()) && model.isAttached() && !model.isDelected();
                            if (canTouched) {
                                if (onDanMuParentViewTouchCallBackListener != null) {

                                    if (isLongClick) {
                                        onDanMuParentViewTouchCallBackListener.onItemLongClick(model);

                                    } else {
                                        onDanMuParentViewTouchCallBackListener.onItemClick(model);

                                    }
                                    return true; // 1.防止发生两次点击事件
                                }
                            }
                        }
                    }
                    break;
            }
        }catch (Exception ex){
            // Any exception is logged and the event reported as not consumed.
            LogUtil.showELog("onTouchEvent : " + ex);
            return false;
        }

        // Events handled without an exception are reported as consumed.
        return true;
    }
    public void prepare() {
        // No speed controller is passed, so the controller gets null for it.
        prepare(null);
    }
    public void prepare(SpeedController backSpeedController) {
        LogUtil.showLog("DanMuView"," DanMuView prepare ");
        if (danMuController == null) {
            init(getContext());
        }
        // Checked again because init may have created the controller just above.
        if (danMuController != null) {
            danMuController.setSpeedController(backSpeedController);
            danMuController.prepare();
        }
    }

    /**
     * 直播 回放模式时候刷新界面
     */
    public void refreshWhilePause(){
        if(isInPause) {
            postInvalidate();
        }
    }

    @Override
    public void release() {
        LogUtil.showLog("DanMuView"," DanMuView release ");
        // Listener is dropped first so no callback reaches the owner during teardown; clear also
        // redraws if paused, before the controller is released and nulled.
        onDanMuParentViewTouchCallBackListener = null;
        clear();
        if (danMuController != null) {
            danMuController.release();
        }
        danMuController=null;

    }

    /** 针对onConfigurationChanged使用  */
    public void resetChannelWidth(int width){
        if(danMuController!=null)
            danMuController.resetChannelWidth(width);
        LogUtil.showELog("resetmDanmuParentView 1 : " + width);
    }

    public void setCurrentSecond(long second) {
        if(danMuController!=null){
            danMuController.setCurrentSecond(second);
        }
    }

    public interface  OnDetectHasCanTouchedDanMusListener{
        /**检测当前是否有可点击的弹幕*/
        void hasNoCanTouchedDanMus(boolean yesOrNo);
    }


    /**
     * 描述：记得在对象destory的时候解除此引用
     */
    public void setOnDanMuParentViewTouchCallBackListener(OnDanMuParentViewTouchCallBackListener l){
        this.onDanMuParentViewTouchCallBackListener = l;
    }
}
