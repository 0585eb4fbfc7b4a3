package com.xingin.matrix.detail.item.images.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.matrix.v2.notedetail.action.AutoPlayLoopEvent
import page.PageIntent
import playerpool.AnimPlayerView
import subjects.DetailStore

/**
 * The image gallery of an image note: its photo pages side by side in a horizontal list that
 * snaps to one page, with the page counter ("2/3") in the bottom container, the live-photo logo
 * and the player of the note's live photos.
 */
class DetailFeedImagesGalleryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val imageListView = RecyclerView(context)
    val bottomContainer = FrameLayout(context)
    val indicatorView = TextView(context)
    val animPlayerView = AnimPlayerView(context)
    val liveLogoView = TextView(context).apply { text = "LIVE"; visibility = View.GONE }

    /** Whether the bottom container sits in the tall layout (80dp above the bottom, else 15dp). */
    var isTallLayout = false

    init {
        addView(imageListView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(animPlayerView, LayoutParams(0, 0))
        liveLogoView.setTextColor(0xFFFFFFFF.toInt())
        addView(liveLogoView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        indicatorView.setTextColor(0xFFFFFFFF.toInt())
        bottomContainer.addView(indicatorView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(bottomContainer, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply { bottomMargin = (15 * resources.displayMetrics.density).toInt() })
    }
}

class DetailFeedImagesGalleryPresenter(view: DetailFeedImagesGalleryView) : BasePresenter<DetailFeedImagesGalleryView>(view) {

    @get:JvmName("pageIntentProperty")
    lateinit var pageIntent: PageIntent
    lateinit var imageGalleryActionSubject: DetailStore<Any>

    /** The page on screen. */
    var currentPosition = 0

    /** Set when the user starts dragging the list, cleared when the slide is read. */
    var isDragging = false

    /** Whether the pages may load their images' extra data (a live photo's video). */
    var requestImgData = false
        private set

    private val autoPlayClickEvent = DetailStore<Any>()
    private var note: NoteFeed? = null

    override fun didLoad() {
        val list = view.imageListView
        list.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        if (list.onFlingListener == null) PagerSnapHelper().attachToRecyclerView(list)
        // Auto-play started again from the first image: the list jumped there without scrolling,
        // so the page on screen and its counter are set here.
        autoPlayClickEvent.subscribe { if (it is AutoPlayLoopEvent) { currentPosition = 0; note?.let(::bindData) } }
    }

    fun getPageIntent(): PageIntent = pageIntent

    fun getAutoPlayClickEvent(): DetailStore<Any> = autoPlayClickEvent

    fun galleryView(): DetailFeedImagesGalleryView = view

    fun imageRecyclerView(): RecyclerView = view.imageListView

    fun imageCount(): Int = note?.imageList?.size ?: 0

    fun setRequestImgData(request: Boolean) {
        requestImgData = request
    }

    /** Shows the note's page counter at the current page; a note of one image shows none. */
    fun bindData(note: NoteFeed) {
        this.note = note
        val count = note.imageList.size
        view.indicatorView.text = if (count > 1) "${currentPosition.coerceIn(0, count - 1) + 1}/$count" else ""
    }

    fun bindNoteFeed(note: NoteFeed) = bindData(note)

    fun updateNoteFeed(note: NoteFeed) = bindData(note)

    /** The page the list has settled on, or the current one while it moves. */
    fun settledPosition(): Int =
        (view.imageListView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            .takeIf { it != RecyclerView.NO_POSITION } ?: currentPosition

    /** Whether the gallery keeps the size its page gave it (the compact video feed) instead of its first image's ratio. */
    fun hasFixedRatio(): Boolean = pageIntent.isCompactMode()

    /** Shows the live-photo logo while the image on screen is a live photo. */
    fun updateLiveLogo(note: NoteFeed) {
        view.liveLogoView.visibility = if (note.imageList.getOrNull(currentPosition)?.livePhoto != null) View.VISIBLE else View.GONE
    }

    /** Scrolls to its target page and stops there. */
    class CustomSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
    }
}
