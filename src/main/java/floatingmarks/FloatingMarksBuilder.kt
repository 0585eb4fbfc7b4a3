package floatingmarks

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import behavior.CommentRelay
import com.xingin.entities.tags.FloatingMarkData
import com.xingin.matrix.R
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseComponent2
import framework.BaseController
import framework.BasePresenter
import hashtag.TagEvent
import rxext.subscribeWithScope
import sticker.FloatingStickerClickInfo
import sticker.FloatingStickerData
import sticker.FloatingStickerTrackEvent

/**
 * The stickers floating over a video: each one shows while the video plays through its time, its
 * first showing is sent to the item to be tracked, and a tap on one is sent as a sticker click.
 */
class FloatingMarksBuilder(dependency: FloatingMarksDependency) :
    BaseBuilder2<LinearLayout, FloatingMarksLinker, FloatingMarksBuilder.FloatingMarksDependency>(dependency) {

    interface FloatingMarksDependency {
        /** The stickers to float, as the item sends them. */
        fun getDataSubject(): fq4.h_2<FloatingStickerData>

        /** Where a sticker's tap goes. */
        fun getEventSubject(): fq4.h_2<Any>

        fun provideVideoNoteBehavior(): fq4.b<CommentRelay>
    }

    fun build(parentViewGroup: ViewGroup): FloatingMarksLinker {
        val view = LinearLayout(parentViewGroup.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        val controller = FloatingMarksController()
        return FloatingMarksLinker(view, controller, object : BaseComponent<FloatingMarksController> {
            override fun inject(controller: FloatingMarksController) {
                controller.presenter = FloatingMarksPresenter(view)
                controller.stickerData = dependency.getDataSubject()
                controller.stickerActions = dependency.getEventSubject()
                controller.videoNoteBehavior = dependency.provideVideoNoteBehavior()
            }
        })
    }
}

class FloatingMarksLinker(view: LinearLayout, controller: FloatingMarksController, component: BaseComponent<FloatingMarksController>) :
    BaseComponent2<LinearLayout, FloatingMarksController, FloatingMarksLinker, BaseComponent<FloatingMarksController>>(view, controller, component)

class FloatingMarksPresenter(view: LinearLayout) : BasePresenter<LinearLayout>(view) {

    /** Shows the stickers of [items] whose time holds [time]; a tap on one calls [onClick]. */
    fun show(items: List<FloatingMarkData>, time: Long, onClick: (Int, FloatingMarkData) -> Unit) {
        view.removeAllViews()
        items.forEachIndexed { index, item ->
            if (time < item.startTime || time > item.endTime) return@forEachIndexed
            view.addView(TextView(view.context).apply {
                text = item.uiType
                setTextColor(resources.getColor(R.color.reds_AlwaysWhite))
                setBackgroundResource(R.drawable.red_view_bg_light_secondaryfill_corner8dp)
                setPadding(24, 12, 24, 12)
                setOnClickListener { onClick(index, item) }
            })
        }
    }
}

class FloatingMarksController : BaseController<FloatingMarksPresenter, FloatingMarksController, FloatingMarksLinker>() {
    lateinit var stickerData: fq4.h_2<FloatingStickerData>
    lateinit var stickerActions: fq4.h_2<Any>
    lateinit var videoNoteBehavior: fq4.b<CommentRelay>

    private var items: List<FloatingMarkData> = emptyList()
    private var time = 0L
    /** The stickers of the current set already tracked as shown. */
    private val impressed = HashSet<Int>()

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        stickerData.subscribeWithScope(this) {
            items = it.items
            impressed.clear()
            render()
        }
        videoNoteBehavior.subscribeWithScope(this) {
            if (it is CommentRelay.ProgressUpdate) {
                time = it.time
                render()
            }
        }
    }

    private fun render() {
        presenter.show(items, time) { index, item ->
            stickerActions.a(FloatingStickerClickInfo(TagEvent("", item.uiType, item.uiType, "", item.event.value.link), time, index))
        }
        // A sticker's first showing is tracked once.
        items.forEachIndexed { index, item ->
            if (time in item.startTime..item.endTime && impressed.add(index)) stickerActions.a(FloatingStickerTrackEvent("impression", index))
        }
    }
}
