/*
 * Hosts a main view and a drawer view side by side and lets the user drag the drawer in from the
 * right edge, or, when enabled, drag the whole layout away to finish the hosting activity. Touch
 * events enter through dispatchTouchEvent, which also feeds a nested-touch dispatcher, then reach
 * onInterceptTouchEvent and onTouchEvent. Those two share the down position, the active pointer
 * and the mIsDragging and mIsTranslating flags, and handleDragMove decides which gesture starts.
 * Drawer drags and snap animations both change mCurrentOffset through slideTo, and onLayout turns
 * that offset into child positions. Open, close, slide, drag-start and exit events go to
 * mOnSlideListener.
 */
package pelladex

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import anim.DrawerUpdateListener
import anim.ScaleXListener
import anim.ScaleYListener
import anim.TranslateXListener
import anim.TranslateYListener
import app.textspan.LonglinkHelper
import com.xingin.bzutils.R
import com.xingin.utils.core.ScreenUtils
import config.DebugConfig
import device.DeviceFlags
import nested.NestedTouchDispatcher
import viewutil.ViewTransformUtils

/**
 * Needs exactly two children, index 0 as the main view and index 1 as the drawer; it implements
 * TouchPriorityListener so other code can tell it to leave moves to children.
 */
class PellaDexLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), TouchPriorityListener {

    /**
     * Target for showPage: Content animates the offset to 0 and Drawer animates it to the full
     * drawer width.
     */
    enum class SlidePage {
        Content,
        Drawer
    }

    /**
     * LEFT and RIGHT tag the drawer state and the drag direction; TOP and BOTTOM tag the vertical
     * direction of a drag-away gesture.
     */
    enum class Edge {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM
    }

    /**
     * onOpened and onClosed fire only when the open state flips. onDragStart receives true for
     * finger drags and false for snaps that animateToPosition starts.
     */
    interface SlideListener {
        fun onClosed()
        fun onOpened()
        fun onMoved()
        fun onSlide(edge: Edge)
        fun onDragStart(edge:Edge, isDrag:Boolean)
        fun onExit(edge: Edge)
    }

    var mOnSlideListener: SlideListener? = null

    /**
     * Fraction of the drawer's movement that slideTo also applies to the main view, clamped to
     * 0..1; for example 1.5 is stored as 1 and -0.2 as 0.
     */
    var mScrollCoefficient = 1.0f
        set(value) {
            field = if (value > 1f) 1f else if (value < 0f) 0f else value
        }

    /**
     * While true, handleDragMove ignores movement so children keep the gesture;
     * setChildPriorHandleTouchEvent sets it, and touch-down and release reset it.
     */
    private var mChildOnTouchHandle = false

    /**
     * Sees every event in dispatchTouchEvent before the children do, and supplies the nested
     * children that get touch priority while the drawer is open.
     */
    private val mNestedChildCompat by lazy { NestedTouchDispatcher(this, 0) }

    /**
     * Attached to every snap animator that animateToPosition creates.
     */
    private val mAnimationUpdateListener: ValueAnimator.AnimatorUpdateListener by lazy { DrawerUpdateListener(this, 2) }
    private val mAnimationListener by lazy { SlideAnimationListener(this) }

    /**
     * Lets a rightward, mostly horizontal move start the drag-away gesture, unless a child under
     * the finger can still scroll that way.
     */
    var enableDragExit = false
    /**
     * Lets a mostly vertical move start the drag-away gesture, unless a child under the finger can
     * still scroll vertically.
     */
    var enableVerticalDrag = false

    /**
     * When false, onInterceptTouchEvent does not intercept moves that would start a drawer drag,
     * so children receive them.
     */
    var enableHorizonLeftDrag = true

    private var mMainView: View? = null

    private var mDrawerView: View? = null
    /**
     * Set in onLayout to this layout's width. It is the largest value of mCurrentOffset, reached
     * when the drawer is fully open.
     */
    private var mDrawerWidth: Int = 0
    private var mDrawerHeight: Int = 0

    // 最大尺寸的一半
    private var mHalfWidth: Int = 0

    // 按下时的X坐标，用于判断移动方向
    private var mDownX: Float = 0f
    private var mDownY: Float = 0f

    private val mTouchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop }
    private val mMaxVelocity by lazy { ViewConfiguration.get(context).scaledMaximumFlingVelocity.toFloat() }
    /**
     * 400 dp per second converted to pixels. A release slower than this snaps by position instead
     * of by fling direction.
     */
    private val mMinimumVelocity by lazy { 400 * context.resources.displayMetrics.density }

    /**
     * Together with the device flags, makes onLayout keep a fully open drawer fully open when the
     * width changes.
     */
    private var mSupportLandscape = false

    /**
     * True while a finger drag moves the drawer through slideTo.
     */
    private var mIsDragging: Boolean = false

    /**
     * True while the whole layout follows the finger in the drag-away gesture; it stays set until
     * the next touch-down.
     */
    private var mIsTranslating: Boolean = false

    /**
     * Stored after up or cancel; move events are then ignored until the next down.
     */
    private val INVALID_POINTER = -1

    // 当前手指ID
    private var mActivePointerId: Int = 0

    private val mAnimDuration = 250

    /**
     * Created on the first event after a down and recycled after a release that does not end a
     * drag-away.
     */
    private var mVelocityTracker: VelocityTracker? = null

    /**
     * Kept so that a new touch-down can cancel a running snap and grab the drawer, and so that
     * detaching can stop it.
     */
    private var mAnimator: ValueAnimator? = null

    /**
     * Last open state reported to the listener, so onOpened and onClosed fire only on a change.
     */
    private var mOpened = false

    /**
     * How far the drawer has slid in from the right edge: 0 is closed and mDrawerWidth is fully
     * open.
     */
    private var mCurrentOffset = 0

    /**
     * How far the main view is shifted left; slideTo keeps it equal to -mMainView.left.
     */
    private var mContentOffset = 0

    /**
     * When true, dispatchSlideEvent reports the open or close change before onSlide; when false,
     * onSlide comes first.
     */
    var dispatchStateOpt = false

    private val mInterpolator = AccelerateDecelerateInterpolator()


    /**
     * Searches children from the topmost (last index) down, shifting the point into each child's
     * coordinates plus the parent's scroll, and returns true if any view under the point can
     * scroll against the finger's motion.
     */
    private fun canChildScrollHorizontally(view: View, checkV: Boolean, dx: Float, x: Float, y: Float): Boolean {
        if (view is ViewGroup) {
            val scrollX = view.scrollX
            val scrollY = view.scrollY
            for (i in view.childCount - 1 downTo 0) {
                val child = view.getChildAt(i)
                // Hit test in content coordinates, so a scrolled parent maps the point onto the
                // child that is actually drawn there.
                if (x + scrollX >= child.left && x + scrollX < child.right
                        && y + scrollY >= child.top && y + scrollY < child.bottom
                        && canChildScrollHorizontally(child, true, dx, x + scrollX - child.left, y + scrollY - child.top)) {
                    return true
                }
            }
        }

        // The root call passes checkV false, so this layout's own canScrollHorizontally is not
        // counted. For dx = +30 (finger moving right) the check is canScrollHorizontally(-30),
        // meaning the view can scroll back toward its start.
        return checkV && view.canScrollHorizontally(-dx.toInt())
    }

    /**
     * Same top-down search as canChildScrollHorizontally, on the vertical axis with dy.
     */
    private fun canChildScrollVertically(view: View, checkV: Boolean, dy: Float, x: Float, y: Float): Boolean {
        if (view is ViewGroup) {
            val scrollX = view.scrollX
            val scrollY = view.scrollY
            for (i in view.childCount - 1 downTo 0) {
                val child = view.getChildAt(i)
                if (x + scrollX >= child.left && x + scrollX < child.right
                        && y + scrollY >= child.top && y + scrollY < child.bottom
                        && canChildScrollVertically(child, true, dy, x + scrollX - child.left, y + scrollY - child.top)) {
                    return true
                }
            }
        }

        return checkV && view.canScrollVertically(-dy.toInt())
    }


    /**
     * Reports the state after a snap or when no move is needed: anything short of mDrawerWidth
     * counts as closed with edge LEFT, and full width counts as open with edge RIGHT.
     */
    internal fun dispatchSlideEvent() {
        if (dispatchStateOpt) {
            if (mCurrentOffset < mDrawerWidth) {
                if (mOpened) {
                    mOpened = false
                    mOnSlideListener?.onClosed()
                }
                mOnSlideListener?.onSlide(Edge.LEFT)
            } else {
                if (!mOpened) {
                    mOpened = true
                    mOnSlideListener?.onOpened()
                }
                mOnSlideListener?.onSlide(Edge.RIGHT)
            }
        } else {
            // Default order: onSlide first, then onClosed or onOpened only if the state changed.
            if (mCurrentOffset < mDrawerWidth) {
                mOnSlideListener?.onSlide(Edge.LEFT)
                if (mOpened) {
                    mOpened = false
                    mOnSlideListener?.onClosed()
                }
            } else {
                mOnSlideListener?.onSlide(Edge.RIGHT)
                if (!mOpened) {
                    mOpened = true
                    mOnSlideListener?.onOpened()
                }
            }
        }
    }

    /**
     * Returns false unless there are exactly two children, and callers then fall back to plain
     * FrameLayout behaviour; the first successful call caches the children.
     */
    private fun ensureChildren(): Boolean {
        if (childCount != 2) {
            // More than two children is an error only in debug builds; release builds just disable
            // the drawer.
            if (childCount > 2 && DebugConfig.isDebug()) {
                throw RuntimeException("PellaDexLayout can only have two child Views!!")
            }
            return false
        }

        // The two views are looked up once and reused, so children swapped later are not picked
        // up.
        if (mMainView != null && mDrawerView != null) {
            return true
        }

        mMainView = getChildAt(0) ?: throw Resources.NotFoundException("PellaDexLayout must have a child view which id is main layout!")
        mDrawerView = getChildAt(1) ?: throw Resources.NotFoundException("PellaDexLayout must have a child view which id is drawer layout!")

        // A drawer without layout params gets full height and the screen width.
        mDrawerView?.let {
            //如果用户没配就自己来
            if (it.layoutParams == null) {
                val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutParams.width = ScreenUtils.getScreenWidth(context)
                it.layoutParams = layoutParams
            }
        }

        return true
    }

    /**
     * Runs the normal dispatch, then gives nested children touch priority whenever the drawer is
     * partly or fully open.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!ensureChildren()) {
            return super.dispatchTouchEvent(ev)
        }
        // The nested dispatcher sees the event before the children and before interception.
        mNestedChildCompat.handleTouchEvent(ev)
        var ret = true
        // An exception from child dispatch is logged and swallowed; ret stays true, so the event
        // still counts as consumed.
        try {
            ret = super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            LonglinkHelper.logMatrixException(e)
        }

        val maxContentOffset = mDrawerWidth
        // Both conditions together mean mCurrentOffset is in 1..maxContentOffset; at 0, with the
        // drawer closed, children keep normal handling.
        val needDisableChildTouch = mCurrentOffset in 1..(maxContentOffset - 1) || mCurrentOffset == maxContentOffset

        if (needDisableChildTouch){
            // Each nested child must implement TouchPriorityListener, or the cast throws
            // ClassCastException.
            mNestedChildCompat.getNestedChildren().forEach {
                (it as TouchPriorityListener).setChildPriorHandleTouchEvent(true)
            }
        }

        return ret
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ensureChildren()
    }

    /**
     * A drag needs a mostly horizontal move. When closed, only a leftward move of at least the
     * touch slop counts; when partly or fully open, either direction counts. With slop 16 and
     * offset 0, dx = -20 and dy = 5 start a drag, while dx = +20 does not.
     */
    private fun shouldStartDrag(dx: Float, dy: Float): Boolean {
        val absDx = Math.abs(dx)
        val absDy = Math.abs(dy)

        if (absDx < absDy) {
            return false
        }

        return (mCurrentOffset == 0 && dx <= -mTouchSlop) || (mCurrentOffset > 0 && Math.abs(dx) >= mTouchSlop)
    }

    /**
     * Moves the drawer by the change in offset and the main view by a share of it set by
     * mScrollCoefficient. For example, width 1080, coefficient 0.5, offset 0 and target 200 give
     * dragDelta -200 and mainDelta -100, so the drawer's left goes from 1080 to 880 and the main
     * view's left goes to -100.
     */
    internal fun slideTo(tarPos: Int) {
        if (!ensureChildren()) {
            return
        }
        mOnSlideListener?.onMoved()
        val dragDelta = mCurrentOffset - tarPos
        var mainDelta: Int = when {
            mScrollCoefficient == 1f -> {
                dragDelta
            }

            mScrollCoefficient == 0f -> {
                0
            }

            else -> {
                // With a partial coefficient, reaching offset 0 puts the main view back at left 0
                // exactly, so rounding errors from earlier steps do not build up.
                if (tarPos <= 0) {
                    0 - mMainView!!.left
                } else {
                    Math.round(dragDelta * mScrollCoefficient )
                }
            }
        }

        // The main view never moves right of its home position.
        if (mMainView!!.left + mainDelta > 0) {
            mainDelta = 0 - mMainView!!.left
        }

        if (mainDelta != 0) {
            ViewCompat.offsetLeftAndRight(mMainView!!, mainDelta)
        }
        ViewCompat.offsetLeftAndRight(mDrawerView!!, dragDelta)

        mCurrentOffset = tarPos
        // Read back from the view, so onLayout can rebuild the same position later.
        mContentOffset = -mMainView!!.left
    }

    /**
     * If the lifted finger was the tracked one, tracking moves to the other finger at index 0 or
     * 1.
     */
    private fun handlePointerUp(ev: MotionEvent) {
        val actionIndex = ev.actionIndex
        if (ev.getPointerId(actionIndex) != mActivePointerId) {
            return
        }

        val index = if (actionIndex == 0) 1 else 0
        mActivePointerId = ev.getPointerId(index)
    }

    /**
     * Reports a full open (LEFT) or a full close (RIGHT) as a non-finger drag start, then animates
     * mCurrentOffset toward position over 250 ms through the shared listeners.
     */
    private fun animateToPosition(position: Int) {
        if (mCurrentOffset == 0 && position == mDrawerWidth) {
            mOnSlideListener?.onDragStart(Edge.LEFT, false)
        } else if (mCurrentOffset == mDrawerWidth && position == 0) {
            mOnSlideListener?.onDragStart(Edge.RIGHT, false)
        }

        // Nothing to animate, but listeners still receive the final state.
        if (mCurrentOffset == position) {
            dispatchSlideEvent()
            return
        }

        val animator = ValueAnimator.ofInt(mCurrentOffset, position).apply {
            addUpdateListener(mAnimationUpdateListener)
            addListener(mAnimationListener)
            interpolator = mInterpolator
            duration = mAnimDuration.toLong()
        }

        mAnimator = animator
        animator.start()
    }

    /**
     * Animated counterpart of a finger drag; it can be called at any time, including before
     * layout, when mDrawerWidth is still 0.
     */
    fun showPage(page: SlidePage) {
        when (page) {
            SlidePage.Content -> animateToPosition(0)
            SlidePage.Drawer -> animateToPosition(mDrawerWidth)
        }
    }

    /**
     * x,y 触摸坐标
     */
    private fun handleDragMove(x: Float, y: Float) {
        // Decides once per gesture whether a move starts a drawer drag or a drag-away; once either
        // flag is set, later calls do nothing.
        if(mChildOnTouchHandle) return
        // 已经进入拖拽

        if (mIsDragging ||mIsTranslating) {
            return
        }

        // 处理可能触发的拖拽
        val dx = x - mDownX
        val dy  = y - mDownY
        // These are absolute distances from the down point, not velocities.
        val vx =  Math.abs(x - mDownX)
        val vy = Math.abs( y - mDownY)

        if (!mIsDragging && shouldStartDrag(dx, dy)) {
            mIsDragging = true

            // The edge is reported only for a drag that opens from closed or closes from fully
            // open, not for one that starts halfway.
            if (mCurrentOffset == 0 && x < mDownX) {
                mOnSlideListener?.onDragStart(Edge.LEFT, true)
            } else if (mCurrentOffset == mDrawerWidth && x > mDownX) {
                mOnSlideListener?.onDragStart(Edge.RIGHT, true)
            }

            invalidate()
        }else if (!mIsTranslating && (vx >= mTouchSlop || vy>= mTouchSlop)) {
            //手势往右滑动超过阈值且 1.水平滑动距离大于垂直滑动距离 ，则判定为可退出手势滑动
            //当下列情况，不可判定为可退出手势滑动
            //1.抽屉容器内的子view，当前仍然要相应水平方向上的X坐标差值
            if (enableDragExit &&
                dx >= mTouchSlop &&
                vx >= vy &&
                !canChildScrollHorizontally(this, false, dx, x, y)){
                // A rightward drag-away is allowed only when no child under the finger could
                // scroll back to the left instead.
                mIsTranslating = true
            }else if(enableVerticalDrag &&
                vy >= mTouchSlop &&
                vx < vy &&
                !canChildScrollVertically(this, false, dy, x, y)){
                LonglinkHelper.logMatrixTagged("PFSlipDetailFeedItemPresenter", "${top.toString()} --${y - mDownY}")
                // The vertical edge is reported only while this layout sits at top 0: TOP for a
                // downward move, BOTTOM for an upward one.
                if (top == 0 && y > mDownY) {
                    mOnSlideListener?.onDragStart(Edge.TOP, true)
                }else if (top == 0 && y < mDownY) {
                    mOnSlideListener?.onDragStart(Edge.BOTTOM, true)
                }
                // From here onTouchEvent moves the whole layout instead of the drawer.
                mIsTranslating = true
            }
        }
    }

    /**
     * 1. If it is already in the slide state, it directly returns to true and intercepts the touch event.
     * 2. If it is not in the sliding state, then determine the move. If the horizontal move and the move distance exceed a certain range (touchslop), then intercept the touch.
     * 3. The second step is to prevent the nested sliding view from dragging, and the nested sliding layer intercepts the event and processes it by itself. If it is not handled at this time, it should be touched all the time and the trigger should be disconnected.
     *
     * @param ev
     * @return
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }

        if (!ensureChildren()) {
            return super.onInterceptTouchEvent(ev)
        }


        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mActivePointerId = ev.getPointerId(0)
                val index = ev.findPointerIndex(mActivePointerId)
                if (index < 0) {
                    return false
                }

                mIsDragging = false
                mIsTranslating = false
                mDownX = ev.getX(index)
                mDownY = ev.getY(index)

                // Touching during a snap stops it where it is and takes over at once, so the
                // finger picks up the drawer mid-flight.
                val anim = mAnimator
                if (anim?.isRunning == true) {
                    anim.cancel()
                    mIsDragging = true
                    return true
                }

                mChildOnTouchHandle = false
            }

            MotionEvent.ACTION_MOVE -> {
                val pointerId = mActivePointerId
                if (pointerId == INVALID_POINTER) {
                    return false
                }

                val index = ev.findPointerIndex(pointerId)
                if (index < 0) {
                    return false
                }

                val x = ev.getX(index)
                val y = ev.getY(index)

                // 没拖动判断是否该拖动
                if (!enableHorizonLeftDrag && shouldStartDrag(x - mDownX, y - mDownY)) {
                    // With left drags disabled, a move that shouldStartDrag accepts is left to the
                    // children.
                    return false
                }

                handleDragMove(x,y)
                // Intercepts as soon as handleDragMove has chosen a gesture, so the children get
                // ACTION_CANCEL.
                return mIsDragging || mIsTranslating || super.onInterceptTouchEvent(ev)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                handlePointerUp(ev)
                return mIsDragging || mIsTranslating || super.onInterceptTouchEvent(ev)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clears the pointer so that stray moves before the next down are ignored.
                mActivePointerId = INVALID_POINTER
                mIsDragging = false

                // A release seen here that is past half the width snaps the drawer open; nothing
                // here snaps it closed.
                if (mCurrentOffset > mHalfWidth) {
                    animateToPosition(mDrawerWidth)
                }
                mChildOnTouchHandle = false
            }

            else -> {
                return mIsDragging || mIsTranslating || super.onInterceptTouchEvent(ev)
            }
        }

        return mIsDragging || mIsTranslating || super.onInterceptTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the snap animator so it does not keep running after the view leaves the window.
        mAnimator?.cancel()
    }

    /**
     * Sets the drawer size from this layout's bounds, then places both children using clamped
     * copies of the offsets; the stored offsets are not changed by the clamping.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!ensureChildren()) {
            return
        }
        val oldWidth = mDrawerWidth
        mDrawerWidth = right - left
        mDrawerHeight = bottom - top

        mHalfWidth = mDrawerWidth / 2

        // 支持横屏适配
        if (mSupportLandscape || DeviceFlags.forceAdapt || DeviceFlags.isLargeScreen(context)) {
            // On a width change, a drawer that was fully open at the old width stays fully open at
            // the new one, with the main view reset to left 0.
            if (mDrawerWidth != oldWidth) {
                if (mCurrentOffset == oldWidth && oldWidth > 0) {
                    mCurrentOffset = mDrawerWidth
                    mContentOffset = 0
                }
            }
        }

        // Keeps the drawer within 0..mDrawerWidth, even if the width shrank since the last drag.
        val currentOffset = when {
            mCurrentOffset >= mDrawerWidth -> {
                mDrawerWidth
            }
            mCurrentOffset <= 0 -> {
                0
            }
            else -> {
                mCurrentOffset
            }
        }

        val contentOffset = when {
            mContentOffset >= mDrawerWidth -> mDrawerWidth
            mContentOffset <= 0 -> 0
            else -> mContentOffset
        }

        // With width 1080, offset 0 places the drawer at 1080..2160 (off screen to the right), and
        // offset 1080 places it at 0..1080 over the main view.
        mMainView?.layout(-contentOffset, 0, mDrawerWidth - contentOffset, mDrawerHeight)
        mDrawerView?.layout(mDrawerWidth - currentOffset, 0, 2 * mDrawerWidth - currentOffset, mDrawerHeight)
    }

    /**
     * Ignores direction: it reports scrollable only while the drawer is partly open, so it is
     * false both when closed and when fully open.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return mCurrentOffset in 1..(mDrawerWidth - 1)
    }

    /**
     * mDownX:
     * 1. If ACTION_DOWN, it is recorded for side judgment.
     * 2. If this ACTION_MOVE is a lateral scroll that conforms to the state of the slide layout, it will be taken to block the propagation of subsequent points.
     * 3. If the return is false, it means the child control needs to handle the propagation of subsequent events. () In fact, the setOnTouchListener here has no treatment, it is returned by default.
     *
     * If you have nestedScrollView, it also requires judgment. If the nested scroll view has a scroll in this direction, then the return is false, the event is handed over to the nestedScrollView, and it processes the subsequent event. Otherwise, itself Intercept
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }

        if (!ensureChildren()) {
            return super.onTouchEvent(event)
        }

        when (event.actionMasked) {
            // Returning true here keeps later events of the gesture coming to this view even if no
            // child took the down.
            MotionEvent.ACTION_DOWN -> {
                mActivePointerId = event.getPointerId(0)
                val index = event.findPointerIndex(mActivePointerId)
                if (index < 0) {
                    return false
                }

                mIsDragging = false
                mIsTranslating = false
                mDownX = event.getX(index)
                mDownY = event.getY(index)

                // As in onInterceptTouchEvent, a running snap is stopped and the drawer is
                // grabbed.
                if (mAnimator?.isRunning == true) {
                    mAnimator?.cancel()
                    mIsDragging = true
                }
                mChildOnTouchHandle = false
                return true
            }
        }

        // Every event after the down, including the release, is added to the tracker.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }

        mVelocityTracker?.addMovement(event)

        when(event.actionMasked){

            MotionEvent.ACTION_MOVE -> {
                val pointerId = mActivePointerId
                if (pointerId == INVALID_POINTER) {
                    return false
                }

                val index = event.findPointerIndex(pointerId)
                if (index<0){
                    return false
                }
                // Uses screen coordinates from this point on; mDownX and mDownY are then updated
                // with them as the gesture goes on.
                val x = event.rawX
                val y = event.rawY

                if (mIsTranslating){
                    val dx = x - mDownX
                    val dy = y - mDownY
                    // The down point is moved forward each time, so each move adds only its own
                    // delta to the translation.
                    mDownX = x
                    mDownY = y
                    this.translationX += dx
                    this.translationY+=dy

                    // The larger of the horizontal and vertical translation sets the strength of
                    // the drag effect.
                    val v = Math.max(Math.abs(translationX),Math.abs(translationY))
                    val maxDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics)
                    val maxEffect = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics)
                    // On a 2.0-density screen, maxDistance is 100 px and maxEffect is 16 px; v =
                    // 50 gives 50 * 16 / 100 = 8, and any v above 100 gives 16.
                    ViewTransformUtils.applyDragEffect(this, if (v > maxDistance.toInt()) maxEffect else v * maxEffect.toInt() / maxDistance.toInt())
                    // Shrinks by up to 15%, reaching the limit at half the width or height; with
                    // width 1080 and translationX 270, 270 * 2 / 1080 = 0.5, so the scale is 1 -
                    // 0.075 = 0.925. The smaller of the two axis scales is used.
                    val scale = Math.min(1-Math.min((Math.abs(translationX) * 2 / width) * 0.15, 0.15), 1 -  Math.min((Math.abs(translationY) * 2 / height) * 0.15, 0.15))
                    // The backdrop alpha starts at 0.8 * 255 = 204 and falls to 0.35 * 255, about
                    // 89; translationX 270 on width 1080 gives 255 * (0.8 - 0.225) = 146. The axis
                    // giving the lower value is used.
                    val alpha = Math.min(255 * (0.8 - Math.min((Math.abs(translationX) * 2 / width) * 0.45, 0.45)), 255 * (0.8 -  Math.min((Math.abs(translationY) * 2 / height) * 0.45, 0.45))).toFloat()
                    this.setPivotX(left.toFloat())
                    this.setPivotY((bottom - (height / 2)).toFloat())
                    this.scaleX = scale.toFloat()
                    this.scaleY = scale.toFloat()
                    // Dims the activity window behind the layout; the context must be a
                    // FragmentActivity, or the cast throws.
                    val decorView = (context as FragmentActivity).window.decorView
                    val background = ColorDrawable(Color.BLACK)
                    background.alpha = alpha.toInt()
                    decorView.background = background
                    return true
                }else{
                    handleDragMove(x,y)
                    if (mIsDragging) {
                        val dx = x - mDownX
                        // A leftward finger move (negative dx) raises the offset and opens the
                        // drawer; the result is clamped to 0..mDrawerWidth.
                        var targetPos = (mCurrentOffset - dx).toInt()
                        when{
                            targetPos > mDrawerWidth -> targetPos = mDrawerWidth
                            targetPos < 0 -> targetPos = 0
                        }
                        slideTo(targetPos)

                        // Moving the down point makes each move an increment from the previous
                        // one.
                        mDownX = x
                        mDownY= y
                    }
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                handlePointerUp(event)

                if (mIsDragging || mIsTranslating) {
                    val pointerId = mActivePointerId
                    if (pointerId == INVALID_POINTER) {
                        return false
                    }

                    val index = event.findPointerIndex(pointerId)
                    if (index < 0) {
                        return false
                    }

                    // The anchor is reset to the finger that now drives the gesture, so the drawer
                    // does not jump when fingers switch.
                    mDownX = event.getX(index)
                    mDownY = event.getY(index)
                }
            }

            MotionEvent.ACTION_CANCEL,MotionEvent.ACTION_UP -> {
                mIsDragging = false
                if (mIsTranslating){
                    // The vertical direction is reported on every release of a drag-away, whether
                    // or not it exits.
                    if (translationY > 0) {
                        mOnSlideListener?.onSlide(Edge.TOP)
                    }else if (translationY <0 ){
                        mOnSlideListener?.onSlide(Edge.BOTTOM)
                    }
                    // Exits after a right shift of more than a third of the width (360 px on width
                    // 1080) or a vertical shift of more than 50 dp in either direction.
                    if (translationX > width / 3 || Math.abs(translationY) > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics)){
                        val edge =   if (translationY > 0) Edge.TOP else Edge.BOTTOM
                        // Turns the translation into real bounds before clearing it, so the layout
                        // stays where the finger left it.
                        left += translationX.toInt()
                        right += translationX.toInt()
                        top += translationY.toInt()
                        bottom += translationY.toInt()
                        // The current scale is stored in a view tag under R.id.matrix_start_scale
                        // as the view finishes.
                        setTag(R.id.matrix_start_scale, scaleX)
                        translationX = 0f
                        translationY = 0f
                        // Hides the drawer child before the listener and the finishing activity
                        // take over.
                        getChildAt(1).visibility = View.GONE
                        mOnSlideListener?.onExit(edge)
                        (context as FragmentActivity).supportFinishAfterTransition()
                    }else{
                        // Below the threshold, four separate animators take translation back to 0
                        // and scale back to 1.
                        ValueAnimator.ofFloat(translationX, 0F).apply {
                            addUpdateListener(TranslateXListener(this@PellaDexLayout, 1))
                            start()
                        }
                        ValueAnimator.ofFloat(translationY, 0F).apply {
                            addUpdateListener(TranslateYListener(this@PellaDexLayout, 2))
                            start()
                        }
                        ValueAnimator.ofFloat(scaleX, 1f).apply {
                            addUpdateListener(ScaleXListener(this@PellaDexLayout, 2))
                            start()
                        }
                        ValueAnimator.ofFloat(scaleY, 1f).apply {
                            addUpdateListener(ScaleYListener(this@PellaDexLayout, 2))
                            start()
                        }
                    }
                }else{
                    // Velocity is in pixels per second, capped at the system's maximum fling
                    // velocity.
                    mVelocityTracker?.computeCurrentVelocity(1000, mMaxVelocity)
                    val velocity: Float = mVelocityTracker?.getXVelocity(mActivePointerId) ?: 0f

                    // A fast fling decides by direction (rightward closes, leftward opens);
                    // otherwise the drawer snaps to whichever side of the half width it is on, so
                    // offset 600 on width 1080 opens.
                    if (Math.abs(velocity) > mMinimumVelocity) {
                        animateToPosition(if (velocity > 0) 0 else mDrawerWidth)
                    } else if (mCurrentOffset > mHalfWidth) {
                        animateToPosition(mDrawerWidth)
                    } else {
                        animateToPosition(0)
                    }

                    mActivePointerId = INVALID_POINTER
                    mVelocityTracker?.clear()
                    mVelocityTracker?.recycle()
                    mVelocityTracker = null
                    mChildOnTouchHandle = false
                }
            }
        }
        // Keeps the gesture while a drag is active; otherwise FrameLayout decides.
        return mIsDragging || mIsTranslating || super.onTouchEvent(event)
    }

    override fun setChildPriorHandleTouchEvent(disabled: Boolean) {
        // Called by the nested-touch machinery; while true, this layout will not start a gesture
        // from moves.
        mChildOnTouchHandle = disabled
    }

    fun setSupportLandscape(support: Boolean) {
        // Read only in onLayout, when the width changes.
        mSupportLandscape = support
    }
}
