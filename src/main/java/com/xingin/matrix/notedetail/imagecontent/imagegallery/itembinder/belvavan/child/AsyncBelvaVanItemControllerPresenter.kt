package com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child

import android.graphics.drawable.Animatable
import android.view.View
import apmtrack.NoteRouteHelper
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.matrix.notedetail.R
import com.xingin.widgets.XYImageView
import gp4.s_2
import imageloadconfig.ImageLoadConfig
import imagetrack.ImageLoadTracker
import photonoteitem.BelvaVanItemData

/**
 * The presenter of a photo page. Its view may come after it (inflated apart): an image asked for
 * before then loads once the view is there (dispatchLoad).
 */
class AsyncBelvaVanItemControllerPresenter : BasePresenter<AsyncBelvaVanItemControllerView>() {
    /** The view was inflated ahead, not for this presenter. */
    var isPreInflated = false
    /** An image load waits for the view. */
    var pendingLoad = false
        private set
    /** The page's scroll container reports its scroll states for this page. */
    var scrollSubjectEnabled = false

    lateinit var router: NoteRouteHelper
    /** The gallery list's scroll states, and the page container's. */
    lateinit var scrollStateSubject: s_2<Int>
    var pageScrollStateSubject: fq4.d<Int>? = null

    /** What a tap and a long press on the photo do. */
    var photoClickListener: ((View) -> Unit)? = null
    var photoLongClickListener: ((View) -> Unit)? = null

    /** The page's own listener of a load begun at the given time (its controller keeps an animated image). */
    var loadListener: ((Long) -> BaseControllerListener<Any?>)? = null

    private var pendingRequest: (() -> Unit)? = null
    private val loadTracker = ImageLoadTracker()
    private val playbackProgress = PlaybackProgress()

    private fun photoView(): XYImageView = view.findViewById(R.id.photoImageView)

    override fun didLoad() {
        val photo = photoView()
        photo.setOnClickListener { v -> photoClickListener?.invoke(v) }
        photo.setOnLongClickListener { v -> photoLongClickListener?.let { it(v); true } ?: false }
    }

    /**
     * Loads the page's image (config: the custom load, when on), showing it loading, then runs
     * listener once it shows. Before the view is there, the load waits for dispatchLoad.
     */
    fun loadImage(isCurrent: Boolean, position: Int, data: BelvaVanItemData, listener: () -> Unit, config: ImageLoadConfig?) {
        val load = {
            showLoading(true)
            val pageListener = loadListener?.invoke(System.currentTimeMillis())
            photoView().loadImage(data.imageBean.getRealUrl(), config ?: position, object : BaseControllerListener<Any?>() {
                override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
                    showLoading(false)
                    listener()
                    pageListener?.onFinalImageSet(id, imageInfo, animatable)
                }

                override fun onFailure(id: String?, throwable: Throwable?) {
                    showLoading(false)
                    showLoadFailed()
                    pageListener?.onFailure(id, throwable)
                }
            })
        }
        if (view == null) {
            pendingRequest = load
            pendingLoad = true
        } else {
            load()
        }
    }

    fun dispatchLoad() {
        pendingLoad = false
        pendingRequest?.invoke()
        pendingRequest = null
    }

    fun imageLoadTracker(): ImageLoadTracker = loadTracker

    /** The live photo's playback, as its player reports it. */
    fun progressTracker(): PlaybackProgress = playbackProgress

    /** Shows the photo loading, or stops showing it. */
    fun showLoading(show: Boolean) {
        view.findViewById<View>(R.id.photoLoadingView).visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Shows that the photo failed to load. */
    fun showLoadFailed() {
        view.findViewById<View>(R.id.photoLoadFailedView).visibility = View.VISIBLE
    }

    /** Where a live photo's playback is: its position and the position it was last sought to (ms). */
    class PlaybackProgress {
        var position = 0L
            private set
        var seekPosition = 0L
            private set

        fun onProgress(position: Long, seekPosition: Long) {
            this.position = position
            this.seekPosition = seekPosition
        }
    }

    /** The photo fits inside the page, whole. */
    fun updateImageStyle() {
        photoView().hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
    }
}
