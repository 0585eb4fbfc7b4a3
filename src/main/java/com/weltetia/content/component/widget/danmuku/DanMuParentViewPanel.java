/*
 * Hosts a danmaku layer: it inflates a layout holding a DanMuView for moving barrages and a
 * HoverDanMuView for the selected one. As an IDanMuPanelControl, it forwards lifecycle and timing
 * calls to the DanMuView. DanMuItemHelper turns incoming BarrageVo data into DanMuModel items,
 * either as a time-keyed batch or one at once. Tapping a moving normal barrage freezes it, dims
 * the layer and opens an action popup, and its cancel, delete and like callbacks all restore the
 * layer. setParams supplies the activity, content ids and screen width that the login check and
 * popup placement rely on.
 */
package com.weltetia.content.component.widget.danmuku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.content.component.R;
import com.weltetia.content.component.widget.danmuku.control.speed.CustomSpeedController;
import com.weltetia.content.component.widget.danmuku.model.DanMuModel;
import com.weltetia.content.component.widget.danmuku.outermodel.BarrageVo;
import com.weltetia.content.component.widget.danmuku.outermodel.ShowTypeEntity;
import com.weltetia.content.component.widget.danmuku.outerview.DanmuActionPanelPopWindow;
import com.weltetia.content.component.widget.danmuku.utils.LogUtil;
import com.weltetia.content.component.widget.danmuku.view.IDanMuMtaListener;
import com.weltetia.content.component.widget.danmuku.view.IDanMuPanelControl;
import com.weltetia.content.component.widget.danmuku.view.OnDanMuParentViewTouchCallBackListener;
import com.weltetia.sdk.utils.DPIUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 轻量版 - 弹幕父式界面
 */
public class DanMuParentViewPanel extends RelativeLayout implements IDanMuPanelControl {
    private DanMuItemHelper mDanMuItemHelper;
    private DanmuActionPanelPopWindow panelPopWindow;
    private HoverDanMuView hoverDanMuView;
    private DanMuView danMuRootView;
    private DanmuActionPanelPopWindow.IDanMuActionCallBack iDanMuActionCallBack;
    /**
     * Weak, so the panel does not keep the activity alive. It is the only source for the login
     * prompt and for the width in screenSizeChange.
     */
    private volatile WeakReference<BaseActivity> mActivity;
    public String contentId;
    public String contentType;
    /**
     * Set by setParams and screenSizeChange, and used to place the action popup.
     */
    private int screenWidth;
    /**
     * Last position given to setProcessPos, returned unchanged by getProcessPos.
     */
    private long processPos;

    /**
     * Public so a caller can assign its own listener. initDanMuView builds the default listener
     * only when this is null.
     */
    public OnDanMuParentViewTouchCallBackListener touchCallBackListener;

    private IDanMuMtaListener onMtaListener;

    public DanMuParentViewPanel(Context context) {
        super(context);
        init(context);
    }

    public DanMuParentViewPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LogUtil.showLog("DanMuParentViewPanel", " init ");
        mDanMuItemHelper = new DanMuItemHelper(context);
        LayoutInflater.from(getContext()).inflate(R.layout.light_danmu_parent_view, this);
        danMuRootView = findViewById(R.id.danmu_view);
        hoverDanMuView = findViewById(R.id.hover_danmu_view);
        initDanMuView(context);
    }

    private void initDanMuView(Context context) {
        // Called from init and again from prepare. The null check keeps a single listener
        // instance, and the last line registers it with the DanMuView again on each call.
        if (touchCallBackListener == null) {
            touchCallBackListener = new OnDanMuParentViewTouchCallBackListener() {
                @Override
                public void onItemClick(DanMuModel baseDanMuModel) {
                    if (baseDanMuModel == null) {
                        return;
                    }
                    // Only an item that is still moving and carries a barrage of type 0 opens the
                    // action panel. A tap on anything else does nothing.
                    if (baseDanMuModel.isMoving() && baseDanMuModel.getBarrageVo() != null && baseDanMuModel.getBarrageVo().type == 0) {
                        //在movingList中，未露出的卡片无法点击 type=0 普通弹幕
                        // 在移动，并且有值，
                        if (!LoginUserBase.hasLogin() && mActivity != null && mActivity.get() != null) {
                            LoginUserHelper.getInstance().executeLoginRunnable(
                                    (IMyActivity) mActivity.get(),
                                    () -> {
                                    });
                            return;
                        }

                        // The layer is dimmed while the panel is open, and onPopWindowClose brings
                        // it back to full opacity.
                        danMuRootView.setAlpha(0.5f);

                        // The callback and popup are built on the first qualifying tap and reused
                        // afterwards, so the popup keeps the context passed on that first tap.
                        if (iDanMuActionCallBack == null) {
                            iDanMuActionCallBack = new DanmuActionPanelPopWindow.IDanMuActionCallBack() {
                                @Override
                                public void cancel(@Nullable DanMuModel model) {
                                    onPopWindowClose(model);
                                }

                                // Delete removes the item from the DanMuView before the close
                                // handling. It reports the removal only for a non-null model.
                                @Override
                                public void deleteItem(@Nullable DanMuModel model) {
                                    if (danMuRootView != null) {
                                        danMuRootView.deleteSingleItem(model);
                                    }
                                    onPopWindowClose(model);
                                    if(onMtaListener != null && model != null) {
                                        onMtaListener.onDelete(model.getBarrageVo());
                                    }
                                }

                                // Like redraws the paused view, closes the panel, then reports the
                                // barrage's current likeFlag.
                                @Override
                                public void likeItem(@Nullable DanMuModel model) {
                                    if (danMuRootView != null) {
                                        danMuRootView.refreshWhilePause();
                                    }
                                    onPopWindowClose(model);
                                    if(onMtaListener != null && model != null && model.getBarrageVo() != null) {
                                        onMtaListener.onLike(model.getBarrageVo(), model.getBarrageVo().likeFlag);
                                    }
                                }
                            };
                        }
                        if (panelPopWindow == null) {
                            panelPopWindow = new DanmuActionPanelPopWindow(context, iDanMuActionCallBack);
                        }
                        panelPopWindow.setParams(contentId, contentType);
                        if (panelPopWindow != null) {
                            // Stopping the item keeps it in place while the popup is open, and the
                            // hover view shows the same model while the layer is dimmed.
                            baseDanMuModel.enableMoving(false);
                            if(onMtaListener != null) {
                                onMtaListener.onClickItem(baseDanMuModel.getBarrageVo());
                            }
                            if (hoverDanMuView != null) {
                                hoverDanMuView.show(baseDanMuModel);
                            }

                            // The popup position uses screenWidth, which stays 0 until setParams
                            // or screenSizeChange has set it.
                            panelPopWindow.showAtLocation(screenWidth, danMuRootView, baseDanMuModel);
                        }
                    }
                }

                @Override
                public void onItemLongClick(DanMuModel baseDanMuModel) {
                }
            };
        }
        danMuRootView.setOnDanMuParentViewTouchCallBackListener(touchCallBackListener);
    }

    /**
     * Undoes the tap state: it hides the hover view, restores full opacity and lets the item move
     * again. With a null model nothing is restored, so the layer stays at half opacity.
     */
    private void onPopWindowClose(DanMuModel model) {
        if (model != null) {
            if (hoverDanMuView != null) {
                hoverDanMuView.hide();
            }
            if (danMuRootView != null) {
                danMuRootView.setAlpha(1.0f);
            }
            model.enableMoving(true);
        }
    }

    @Override
    public void addBarrageMap(LinkedHashMap<String, ArrayList<BarrageVo>> barrageMap) {
        LogUtil.showLog("DanMuParentViewPanel", " addBarrageMap size " + barrageMap.size() + " , contentId : " + contentId);
        // Builds a map with the same time keys, in the input's iteration order, each mapped to its
        // converted models. Keys whose list is null are left out. The whole result goes to the
        // DanMuView in one jumpQueueMap call.
        LinkedHashMap<String, ArrayList<DanMuModel>> jumpmap = new LinkedHashMap<String, ArrayList<DanMuModel>>();
        ArrayList<String> sortedEntity = new ArrayList<String>(barrageMap.keySet());
        for (String time : sortedEntity) {
            ArrayList<BarrageVo> voList = barrageMap.get(time);
            if (voList == null) {
                continue;
            }
            ArrayList<DanMuModel> models = new ArrayList<DanMuModel>();
            for (int i = 0; i < voList.size(); i++) {
                DanMuModel itemModel = mDanMuItemHelper.createBarrageView(voList.get(i));
                models.add(itemModel);
            }
            jumpmap.put(time, models);
        }
        danMuRootView.jumpQueueMap(jumpmap);
    }

    @Override
    public void addBarrageNow(BarrageVo barrageVo) {
        LogUtil.showLog("DanMuParentViewPanel", " addBarrageNow  contentId : " + contentId);
        // Unlike addBarrageMap, this path returns quietly when the helper or the view is missing.
        if (mDanMuItemHelper == null) {
            return;
        }
        if (danMuRootView == null) {
            return;
        }
        DanMuModel itemModel = mDanMuItemHelper.createBarrageView(barrageVo);
        danMuRootView.addNow(itemModel);
    }

    @Override
    public void clear() {
        LogUtil.showLog("DanMuParentViewPanel", " clear contentId : " + contentId);
        if (danMuRootView != null) {
            // The popup is dismissed first so no action panel stays open over items that are being
            // cleared. Without a DanMuView neither step happens.
            dismissPop();
            danMuRootView.clear();
        }
    }

    @Override
    public void dismissPop() {
        LogUtil.showLog("DanMuParentViewPanel", " dismissPop ");
        if (panelPopWindow != null) {
            panelPopWindow.dismiss();
        }
    }

    public long getProcessPos() {
        return this.processPos;
    }

    @Override
    public void hidePanel(boolean isHide) {
        LogUtil.showLog("DanMuParentViewPanel", " hidePanel " + isHide);
        if (danMuRootView != null) {
            danMuRootView.hideNormalDanMuView(isHide);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        LogUtil.showLog("DanMuParentViewPanel", " onAttachedToWindow contentId : " + contentId);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        LogUtil.showLog("DanMuParentViewPanel", " onDetachedFromWindow contentId : " + contentId);
        super.onDetachedFromWindow();
    }

    @Override
    public void pause() {
        LogUtil.showLog("DanMuParentViewPanel", " pause contentId : " + contentId);
        if (danMuRootView != null) {
            danMuRootView.onPause();
        }
    }

    @Override
    public void prepare() {
        LogUtil.showLog("DanMuParentViewPanel", " prepare contentId : " + contentId);
        // On every call, registers the touch listener again, then prepares the DanMuView with a
        // new CustomSpeedController.
        initDanMuView(getContext());
        danMuRootView.prepare(new CustomSpeedController());
    }

    @Override
    public void release() {
        LogUtil.showLog("DanMuParentViewPanel", " release contentId : " + contentId);
        if (danMuRootView != null) {
            danMuRootView.release();
        }
    }

    @Override
    public void resume() {
        LogUtil.showLog("DanMuParentViewPanel", " resume contentId : " + contentId);
        if (danMuRootView != null) {
            danMuRootView.onResume();
        }
    }

    /**
     * 对于横竖屏切换，需要重新设置宽度
     */
    public void screenSizeChange() {
        // Does nothing until setParams has stored an activity that is still alive. Then it
        // recomputes the width and resizes the DanMuView channels to match.
        if (danMuRootView != null && mActivity != null && mActivity.get() != null) {
            screenWidth = DPIUtil.getAppWidth(mActivity.get());
            danMuRootView.resetChannelWidth(screenWidth);
        }
    }

    @Override
    public void setOnMtaListener(IDanMuMtaListener danMuMtaListener) {
        this.onMtaListener = danMuMtaListener;
        // The listener is also handed to the helper, which forwards exposure events from the
        // models it builds.
        if(mDanMuItemHelper != null) {
            mDanMuItemHelper.setOnMtaListener(danMuMtaListener);
        }
    }

    @Override
    public void setParams(BaseActivity activity, String contentId, String contentType, ShowTypeEntity showTypeEntity) {
        // The first activity is kept. A later one replaces it only after the earlier reference has
        // been cleared.
        if (mActivity == null || mActivity.get() == null) {
            mActivity = new WeakReference<BaseActivity>(activity);
        }
        this.contentId = contentId;
        this.contentType = contentType;
        // The width is recomputed from the passed activity on every call, even when that activity
        // was not stored.
        screenWidth = DPIUtil.getAppWidth(activity);
        LogUtil.showLog("DanMuParentViewPanel", " setParams contentId : " + contentId);
        if (danMuRootView != null) {
            danMuRootView.addShowTypeRule(showTypeEntity != null ? showTypeEntity : null);
        }
    }

    @Override
    public void setProcessPos(long pos) {
        LogUtil.showLog("DanMuParentViewPanel", " setProcessPos " + pos);
        // The position is stored even when there is no DanMuView, and otherwise passed to it as
        // the current second.
        this.processPos = pos;
        if (danMuRootView != null) {
            danMuRootView.setCurrentSecond(pos);
        }
    }
}
