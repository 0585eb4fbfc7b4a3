/*
 * Shows a full-screen transparent popup with like and delete actions for one danmaku item, placed
 * under that item with an arrow over its center. showAtLocation keeps the model and fills in the
 * like icon and count. It measures the panel width, wires clicks to presenter requests and
 * computes constraint margins before showing the window. Presenter results come back through one
 * cached Observable; a success fades the content out over 200 ms, then notifies the callback and
 * dismisses, and a failure shows a toast and leaves the popup open.
 */
package com.weltetia.content.component.widget.danmuku.outerview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.weltetia.common.DpiUtil
import com.weltetia.common.listui.Observable
import com.weltetia.common.utils.ImageUtil
import com.weltetia.content.component.R
import com.weltetia.content.component.base.discovery.DiscoveryHeaderUtils
import com.weltetia.content.component.widget.danmuku.DanMuView
import com.weltetia.content.component.widget.danmuku.control.dispatcher.DanMuDispatcher
import com.weltetia.content.component.widget.danmuku.model.DanMuModel
import com.weltetia.content.component.widget.danmuku.model.utils.PaintUtils
import com.weltetia.content.component.widget.danmuku.outermodel.LikeObservableResponse
import com.weltetia.content.component.widget.danmuku.outermodel.RichTextParse
import com.weltetia.content.component.widget.danmuku.outerpresenter.DanmuActionPresenter
import com.weltetia.content.component.widget.danmuku.utils.LogUtil
import com.weltetia.sdk.baseinfo.BaseInfo
import com.weltetia.sdk.jdtoast.ToastUtils

class DanmuActionPanelPopWindow(val context: Context, val callBack: IDanMuActionCallBack?) : PopupWindow(context) {
    private var contentId: String? = null
    private var contentType: String? = null
    private var observable: Observable? = null
    private val presenter: DanmuActionPresenter by lazy {
        DanmuActionPresenter()
    }
    private var panelView: View? = null
    private var ivArrow: View? = null
    private var likeIv: ImageView? = null
    private var likeCountTv: TextView? = null
    private var likePanel: LinearLayout? = null
    private var divView: View? = null
    private var deletePanel: LinearLayout? = null
    private var danMuModel: DanMuModel? = null

    /**
     * Both dimensions are MATCH_PARENT, so the window covers the screen and the panel and arrow
     * are placed only through their margins; the transparent background lets outside touches
     * dismiss the window.
     */
    init {
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        contentView = ImageUtil.inflate(context.applicationContext, R.layout.light_danmu_action_panel_pop, null) as ViewGroup
        ivArrow = contentView.findViewById(R.id.top_rectangle)
        panelView = contentView.findViewById(R.id.ll_action_panel)
        likeIv = contentView.findViewById(R.id.iv_danmu_like)
        likeCountTv = contentView.findViewById(R.id.tv_danmu_like_count)
        divView = contentView.findViewById(R.id.view_delete_div)
        likePanel = contentView.findViewById(R.id.ll_like_panel)
        deletePanel = contentView.findViewById(R.id.ll_delete_panel)

        // A tap that reaches the full-screen root view closes the popup.
        contentView?.setOnClickListener { dismiss() }
    }

    /**
     * Built on first use and stored in observable by also, so every later click reuses the same
     * instance and its four subscriptions are never added twice.
     */
    private fun createObservable(): Observable {
        return observable ?:
        Observable().subscribe("likeOrCancelSuccess", object : Observable.Action<LikeObservableResponse> {
            override fun call(data: LikeObservableResponse?) {
                val barrageVo = danMuModel?.barrageVo
                danMuModel ?: return
                barrageVo ?: return
                //更新了点赞数
                barrageVo.likeFlag = !barrageVo.likeFlag
                if (barrageVo.selfFlag) {
                    deletePanel?.visibility = View.VISIBLE
                    divView?.visibility = View.VISIBLE
                } else {
                    deletePanel?.visibility = View.GONE
                    divView?.visibility = LinearLayout.GONE
                }
                // The displayed count is replaced by the value from the response, and the rich
                // text is rebuilt at 14sp below, so the item's measured width (recomputed at the
                // measuredWidth call) matches its new text.
                barrageVo.likeCount = data?.data
                danMuModel?.text = RichTextParse.parse(context, barrageVo.updateRichTextList(), DpiUtil.sp2px(context, 14.0F), false)
                if (barrageVo.textBackground != 0) {
                    danMuModel?.textBackground = ContextCompat.getDrawable(context, barrageVo.textBackground)
                } else {
                    danMuModel?.textBackground = null
                }
                DanMuDispatcher.measuredWidth(PaintUtils.getPaint(), danMuModel)
                // Only when the 200 ms fade ends is likeItem called and the popup dismissed, so
                // dismiss's cancel callback still gets the same model.
                val animation = AlphaAnimation(1f, 0f)
                animation.duration = 200L
                contentView.startAnimation(animation)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {

                    }

                    override fun onAnimationEnd(p0: Animation?) {
                        callBack?.likeItem(danMuModel)
                        dismiss()
                    }

                    override fun onAnimationRepeat(p0: Animation?) {

                    }

                })
            }

        }).subscribe("likeOrCancelFail", object : Observable.Action<String> {
            override fun call(data: String?) {
                // A failure message is shown as a centered toast and the popup stays open for
                // another try.
                showToast(data)
            }

        }).subscribe("deleteSuccess", object : Observable.Action<String> {
            override fun call(data: String?) {
                val animation = AlphaAnimation(1f, 0f)
                animation.duration = 200L
                contentView.startAnimation(animation)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {

                    }

                    override fun onAnimationEnd(p0: Animation?) {
                        // deleteItem gets the model before dismiss reports cancel and then clears
                        // it.
                        callBack?.deleteItem(danMuModel)
                        dismiss()
                    }

                    override fun onAnimationRepeat(p0: Animation?) {

                    }

                })
            }

        }).subscribe("deleteFail", object : Observable.Action<String> {
            override fun call(data: String?) {
                showToast(data)
            }

        }).also { observable = it }
    }

    /**
     * cancel always runs with the model currently held; after the model is cleared, a repeated
     * dismiss reports null.
     */
    override fun dismiss() {
        callBack?.cancel(danMuModel)
        danMuModel = null
        super.dismiss()
    }

    /**
     * The values are only forwarded to the delete request, so they must be set before the delete
     * panel is clicked.
     */
    fun setParams(contentId: String?, contentType: String?) {
        this.contentId = contentId
        this.contentType = contentType
    }

    fun showAtLocation(parentScreenWidth: Int, parentDanMuView: DanMuView?, danMuModel: DanMuModel?) {
        // With no model there is nothing to anchor to; dismiss still reports cancel for any model
        // left from an earlier show.
        if (danMuModel == null) {
            dismiss()
            return
        }
        this.danMuModel = danMuModel
        val barrageVo = danMuModel.barrageVo
        val ivArrowWidth = DpiUtil.dip2px(context, 24f)
        val width = ivArrowWidth
        barrageVo?.type = 0
        // Without the panel view the item is set moving again and the popup closes instead of
        // showing.
        if (panelView == null) {
            danMuModel.enableMoving(true)
            dismiss()
            return
        }
        // The starting width is 48dp (24dp plus 24dp); the label and delete widths are added
        // below.
        var panelWidth = width + DpiUtil.dip2px(context, 24f)
        //点赞按钮
        if (barrageVo?.likeFlag == true) {
            likeIv?.setImageResource(R.drawable.icon_danmu_like)
        } else {
            likeIv?.setImageResource(R.drawable.icon_danmu_unlike)
        }
        var likeCount: String? = barrageVo?.likeCount
        // An empty or "0" count shows the word 赞 instead, and that word is what gets measured for
        // the width.
        if (TextUtils.isEmpty(likeCount) || "0" == likeCount) {
            likeCount = "赞"
        }
        likeCountTv?.text = likeCount
        val paint = likeCountTv?.paint
        paint?.let {
            // Widths are measured with the count TextView's own paint so they match what is drawn.
            panelWidth += it.measureText(likeCount).toInt()
        }
        //删除按钮
        if (barrageVo?.selfFlag == true) {
            deletePanel?.visibility = View.VISIBLE
            divView?.visibility = View.VISIBLE
            paint?.let {
                //删除文字宽度再加49dp
                panelWidth += it.measureText("删除").toInt() + DpiUtil.dip2px(context, 49f)
            }
        } else {
            deletePanel?.visibility = View.GONE
            divView?.visibility = View.GONE
        }
        // Listeners are set again on every show, so each one captures this call's barrageVo and
        // its id.
        likePanel?.setOnClickListener {
            barrageVo ?: return@setOnClickListener
            presenter.barrageLikeRequest(createObservable(), barrageVo?.id, !barrageVo.likeFlag)
        }
        deletePanel?.setOnClickListener {
            barrageVo ?: return@setOnClickListener
            presenter.barrageDelRequest(createObservable(), barrageVo?.id, contentId, contentType)
        }
        //获取父控件左上角坐标
        val xy = intArrayOf(0, 0)
        // If there is no parent view, xy stays (0, 0) and the item's own coordinates are used
        // unchanged.
        parentDanMuView?.getLocationInWindow(xy)
        val layoutPanelParams = panelView?.layoutParams as? ConstraintLayout.LayoutParams
        val layoutArrowParams = ivArrow?.layoutParams as? ConstraintLayout.LayoutParams
        //弹出事发的区域
        val anchorX = danMuModel.x.toInt() + xy[0]
        val middleX = anchorX + danMuModel.width / 2
        val anchorY = -(DiscoveryHeaderUtils.getStatusBarHeight(context) - 10f) + xy[1] + danMuModel.bottomY
        // arrowWH (52dp) is used to center the arrow on middleX; topBarHeight (8dp) puts the panel
        // below the arrow's top.
        val arrowWH = DpiUtil.dip2px(context, 52f)
        val topBarHeight = DpiUtil.dip2px(context, 8f)
        layoutPanelParams?.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutPanelParams?.endToEnd = ConstraintLayout.LayoutParams.UNSET
        layoutArrowParams?.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutArrowParams?.endToEnd = ConstraintLayout.LayoutParams.UNSET
        // A non-positive width from the caller falls back to the device screen width.
        val targetScreenWidth = if (parentScreenWidth <= 0) BaseInfo.getScreenWidth() else parentScreenWidth
        //向右铺
        if ((anchorX + danMuModel.width <= targetScreenWidth) && (anchorX + panelWidth <= targetScreenWidth)) {
            //从中间向左边铺
            if (anchorX < 0 || ((anchorX + danMuModel.width) / 2f - panelWidth / 2f < 0)) {
                val firstLeftMargin = middleX - panelWidth / 2
                //第一个marginStart为0
                if (firstLeftMargin < 0) {
                    layoutPanelParams?.leftMargin = 0
                    layoutArrowParams?.leftMargin = 0
                    layoutArrowParams?.rightMargin = 0
                } else {
                    layoutPanelParams?.leftMargin = firstLeftMargin
                    layoutArrowParams?.leftMargin = middleX - arrowWH / 2
                    layoutArrowParams?.rightMargin = 0
                }
                layoutPanelParams?.rightMargin = 0
            } else {//从左边gone整体向左边中间位置靠拢
                layoutPanelParams?.leftMargin = middleX - panelWidth / 2
                layoutPanelParams?.rightMargin = 0
                layoutArrowParams?.leftMargin = middleX - arrowWH / 2
                layoutArrowParams?.rightMargin = 0
            }
        } else {//从右边gone整体向右边中间位置靠拢
            // Constraints switch to the end side, so margins here are measured from the right edge
            // of the screen.
            layoutPanelParams?.startToStart = ConstraintLayout.LayoutParams.UNSET
            layoutPanelParams?.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutArrowParams?.startToStart = ConstraintLayout.LayoutParams.UNSET
            layoutArrowParams?.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutPanelParams?.leftMargin = 0
            // Example: screen 1080, middleX 1000, panelWidth 300 gives 1000 + 150 > 1080, so the
            // panel sits flush right with zero margins.
            if (middleX + panelWidth / 2 > targetScreenWidth) {
                layoutPanelParams?.rightMargin = 0
                layoutArrowParams?.leftMargin = 0
                layoutArrowParams?.rightMargin = 0
            } else {
                // Otherwise the panel's center lands on middleX; for middleX 700 the right margin
                // is 1080 - 850 = 230, and the arrow's is 1080 - (700 + half of 52dp).
                layoutPanelParams?.rightMargin = targetScreenWidth - (middleX + panelWidth / 2)
                layoutArrowParams?.leftMargin = 0
                layoutArrowParams?.rightMargin = targetScreenWidth - (middleX + arrowWH / 2)
            }
        }
        LogUtil.showELog("leftMargin : " + layoutPanelParams?.leftMargin + " startX : " + anchorX +
                " middleX : " + middleX + " danMuModel.width : " + danMuModel.width)
        // The arrow starts at anchorY, and the panel begins topBarHeight lower so it sits below
        // the arrow.
        layoutPanelParams?.topMargin = (anchorY.toInt() + topBarHeight)
        layoutArrowParams?.topMargin = anchorY.toInt()
        // A layout pass applies the new params; the window is then shown at (0, 0) top-start
        // because all placement lives in the margins.
        contentView.requestLayout()
        showAtLocation(parentDanMuView, Gravity.TOP or Gravity.START, 0, 0)
    }

    /**
     * A null message is ignored and shows no toast.
     */
    fun showToast(msg: String?) {
        msg?.let {
            ToastUtils.showToastInCenter(context, msg)
        }
    }

    /**
     * cancel is called on every dismiss; likeItem and deleteItem are called only after a
     * successful request's fade-out ends.
     */
    interface IDanMuActionCallBack {
        fun cancel(danMuModel: DanMuModel?)
        fun likeItem(danMuModel: DanMuModel?)
        fun deleteItem(danMuModel: DanMuModel?)
    }

    companion object
}
