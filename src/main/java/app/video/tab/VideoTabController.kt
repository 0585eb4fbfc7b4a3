package app.video.tab

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.detail.volume.VolumeRuleType
import app.detail.volume.VolumeTipEvent
import app.feedback.injection.PreLoadState
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.foundation.framework.v2.Controller
import com.xingin.matrix.detail.feed.R
import config.ConfigManager
import event.FeedEvent
import event.NoteEvent
import pageevent.PageEvent
import rxext.subscribeWithScope
import shared.PreloadSignal
import storage.LocalStore
import wrapper.ContextWrapper

/** The video tab's component under the name its linker casts to. */
typealias VideoTabComponentImpl = DetailComponent

/**
 * The video tab page: its feed (the first note's cover first, then the page), reloaded by a pull,
 * and the volume tip when the device's volume meets a tip's rule.
 */
class VideoTabController : Controller<VideoTabPresenter, VideoTabController, VideoTabLinker>() {
    lateinit var contextWrapper: ContextWrapper
    lateinit var fragmentEventSubject: fq4.h_2<FeedEvent>
    lateinit var bindSubject: fq4.d<Unit>
    lateinit var drawerLayoutPublishSubject: fq4.d<PageEvent>
    lateinit var enableSwipeRefreshSubject: fq4.d<NoteEvent>
    lateinit var volumeTipShowSubject: fq4.b<VolumeTipEvent>
    lateinit var videoTabPreRenderSubject: fq4.d<PreLoadState>

    private val adapter = MultiTypeAdapter()
    private val refreshLayout get() = presenter.view.findCachedViewById(R.id.refreshLayout) as SwipeRefreshLayout

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        adapter.register(NoteFeed::class.java, NoteTitleBinder())
        (presenter.view.findCachedViewById(R.id.videoTabList) as RecyclerView).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        refreshLayout.setOnRefreshListener {
            PreloadSignal.post()
            linker?.component?.getTabRepository()?.loadFirstPage()
        }
        videoTabPreRenderSubject.subscribeWithScope(this) { onPreLoad(it) }
        volumeTipShowSubject.subscribeWithScope(this, TabAttachFunction(this))
        checkVolumeTip()
    }

    private fun onPreLoad(state: PreLoadState) {
        when (state) {
            is PreLoadState.PreRenderCover -> show(listOf(state.firstNote))
            is PreLoadState.PreLoadFinish -> {
                show(state.cacheList)
                refreshLayout.isRefreshing = false
            }
            PreLoadState.PreLoadIdle -> Unit
        }
    }

    private fun show(notes: List<Any>) {
        adapter.items = notes
        adapter.notifyDataSetChanged()
    }

    /**
     * Sends the volume tip of the rule the media volume meets (muted, at or below the low rule's
     * percent, at or above the loud rule's), unless that rule's tip showed within its interval. A
     * loud volume on a landing page always gets the landing tip.
     */
    private fun checkVolumeTip() {
        val config = ConfigManager.getConfig().videoVolumeRule ?: return
        val audio = presenter.view.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        val percent = volume * 100 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC).coerceAtLeast(1)
        val landing = linker?.component?.getPageIntent()?.isLandingPage() == true
        val (type, rule, key) = when {
            volume == 0 -> Triple(VolumeRuleType.RULE_MUTE, config.ruleMute, "volume_mute_interval_time")
            percent <= config.ruleVolumeLow.percent -> Triple(VolumeRuleType.RULE_VOLUME_LOW, config.ruleVolumeLow, "volume_low_interval_time")
            percent < config.ruleVolumeHigh.percent -> return
            landing -> return volumeTipShowSubject.a(VolumeTipEvent(VolumeRuleType.RULE_VOLUME_HIGH_LANDING, config))
            else -> Triple(VolumeRuleType.RULE_VOLUME_HIGH, config.ruleVolumeHigh, "volume_high_interval_time")
        }
        if (System.currentTimeMillis() - LocalStore.getDefault().getLong(key, 0) < rule.interval) return
        volumeTipShowSubject.a(VolumeTipEvent(type, config))
    }

    /** A note of the tab's feed: its title. */
    private class NoteTitleBinder : ItemViewBinder<NoteFeed, NoteTitleBinder.Holder>() {
        class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            Holder(inflater.inflate(R.layout.matrix_video_tab_note_item, parent, false) as TextView)

        override fun onBindViewHolder(holder: Holder, item: NoteFeed) {
            holder.title.text = item.title
        }
    }
}
