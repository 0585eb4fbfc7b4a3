/*
 * Builds the content page from its route: the last path segment is the content id and the type
 * query is the content type. onCreate wires the views, a clock player that drives the barrage
 * panel's position, and two named events. load sends the barrage request through the shared async
 * group, and its listener posts a success or failure event that the subscriptions handle on the
 * main thread. show spreads one barrage map over the panel, ticker, list and banner. The lifecycle
 * callbacks start and stop the panel, player, ticker and list together.
 */
package com.weltetia.content.component.page

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.weltetia.common.BaseActivity
import com.weltetia.common.listui.Observable
import com.weltetia.common.network.HttpGroupUtils
import com.weltetia.content.component.R
import com.weltetia.content.component.widget.autoscrollrecycler.AutoPollRecyclerView
import com.weltetia.content.component.widget.danmuku.DanMuParentViewPanel
import com.weltetia.content.component.widget.danmuku.outermodel.BarrageListEntity
import com.weltetia.content.component.widget.danmuku.outermodel.BarrageVo
import com.weltetia.content.component.widget.danmuku.outermodel.ShowTypeEntity
import com.weltetia.content.component.widget.danmuku.view.IDanMuMtaListener
import com.weltetia.content.component.widget.diacovery.TopToastSnackBar
import com.weltetia.content.component.widget.immersionbanner.Constants
import com.weltetia.content.component.widget.immersionbanner.CustomViewPager
import com.weltetia.content.component.widget.recyclerviewDanmu.SimpleDanmuAdapter
import com.weltetia.content.component.widget.recyclerviewDanmu.SimpleDanmuLinearLayout
import com.weltetia.jdsdk.config.Configuration
import com.weltetia.jdsdk.network.toolbox.HttpError
import com.weltetia.jdsdk.network.toolbox.HttpGroup
import com.weltetia.jdsdk.network.toolbox.HttpResponse
import com.weltetia.jdsdk.network.toolbox.HttpSetting
import tracker.TrackerBuilder
import tracker.TrackerModel.NormalizedAction
import tracker.TrackerModel.TargetType
import videoplayer.ClockPlayer

/**
 * The content page, opened by route (xhsdiscover://content/<contentId>?type=<contentType>): the
 * content's video with its barrage panel, which follows the player's position; a ticker and a
 * self-scrolling list of its barrages and a banner of the hot ones. A failed load shows a top tip.
 */
class ContentPageActivity : BaseActivity() {
    /**
     * All views are set in onCreate, before anything reads them.
     */
    private lateinit var panel: DanMuParentViewPanel
    private lateinit var ticker: SimpleDanmuLinearLayout
    private lateinit var list: AutoPollRecyclerView
    private lateinit var banner: CustomViewPager
    private lateinit var topToast: TopToastSnackBar
    private lateinit var player: ClockPlayer
    /**
     * Carries the request's outcome from the request thread to the main thread, where the
     * subscribed handlers touch views.
     */
    private val events = Observable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.content_page)
        panel = requireViewById(R.id.contentDanmuPanel)
        ticker = requireViewById(R.id.contentTicker)
        list = requireViewById(R.id.contentBarrageList)
        banner = requireViewById(R.id.contentBanner)
        topToast = requireViewById(R.id.contentTopToast)
        val contentId = intent.data?.lastPathSegment.orEmpty()
        val contentType = intent.data?.getQueryParameter("type") ?: Constants.VIDEO_CARD_TYPE
        panel.setParams(this, contentId, contentType, ShowTypeEntity())
        // Clicks, exposures, deletes and likes on the panel's barrages go to BarrageTracker.
        panel.setOnMtaListener(BarrageTracker)
        panel.prepare()
        // Each position the player reports goes to panel.setProcessPos, so the barrages follow
        // playback; the player first starts in onResume, not here.
        player = ClockPlayer(DURATION_SECONDS) { panel.setProcessPos(it) }
        list.layoutManager = LinearLayoutManager(this)
        // The list scrolls itself at LIST_SPEED and the ticker loops; both start moving only in
        // onResume or in show while playing.
        list.setSupportAutoScroll(true)
        list.setScrollV(LIST_SPEED)
        ticker.setSupportLoop(true)
        // Both events are raised by load's listener off the main thread, and postMainThread brings
        // the handlers back onto it.
        events.subscribe("barrages", Observable.Action<LinkedHashMap<String, ArrayList<BarrageVo>>> { show(it) })
            .subscribe("barragesFail", Observable.Action<String> { topToast.showSnackBar(this, it, TIP_MILLIS) })
        load(contentId, contentType)
    }

    private fun load(contentId: String, contentType: String) {
        val setting = HttpSetting()
        // A POST of the id and type as JSON to the portal host's barrageList function, parsed with
        // the fast JSON parser into BarrageListEntity.
        setting.functionId = "barrageList"
        setting.putJsonParam("contentId", contentId)
        setting.putJsonParam("contentType", contentType)
        setting.isPost = true
        setting.setHost(Configuration.getPortalHost())
        setting.setUseFastJsonParser(true)
        setting.setListener(object : HttpGroup.OnCommonNewListener<BarrageListEntity?> {
            override fun onReady(settingParams: HttpGroup.HttpSettingParams?) {}
            // A transport failure shows the generic load-failed text.
            override fun onError(error: HttpError?) {
                events.postMainThread("barragesFail", getString(R.string.content_barrages_load_failed))
            }

            override fun onEnd(httpResponse: HttpResponse?, entity: BarrageListEntity?) {
                // Success needs an entity whose isSuccess is true; a successful answer with no
                // result is shown as an empty map.
                if (entity?.isSuccess == true) {
                    events.postMainThread("barrages", entity.result ?: LinkedHashMap<String, ArrayList<BarrageVo>>())
                } else {
                    // Otherwise the server's message is shown when it is non-empty, else the
                    // generic text; a null entity also gives the generic text.
                    events.postMainThread("barragesFail", entity?.message?.takeIf { it.isNotEmpty() } ?: getString(R.string.content_barrages_load_failed))
                }
            }
        })
        // Hands the request to the shared async group, so onCreate does not wait for the answer.
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting)
    }

    /**
     * Gives one barrage map to all views: the panel gets the map itself, the ticker and list get
     * every barrage's text, and the banner gets only the hot ones.
     */
    private fun show(barrages: LinkedHashMap<String, ArrayList<BarrageVo>>) {
        panel.addBarrageMap(barrages)
        // flatten follows the LinkedHashMap's insertion order; for example, {a:[x,y], b:[z]} gives
        // x, y, z.
        val all = barrages.values.flatten()
        // A null content becomes an empty string, so texts has one entry per barrage, in the same
        // order as all.
        val texts = all.map { it.content.orEmpty() }
        ticker.initRv(this, texts, 0)
        list.adapter = SimpleDanmuAdapter(this).apply { setData(texts) }
        banner.adapter = BannerAdapter(all.filter { it.hotFlag }.map { it.content.orEmpty() })
        // onResume may have started the ticker and list before any data arrived. While the player
        // runs they are started again here with the data; while paused they wait for onResume.
        if (player.isPlaying) {
            ticker.startScroll()
            list.start()
        }
    }

    /**
     * Panel, player, ticker and list resume together, and onPause stops the same four in the same
     * order.
     */
    override fun onResume() {
        super.onResume()
        panel.resume()
        player.start()
        ticker.startScroll()
        list.start()
    }

    override fun onPause() {
        super.onPause()
        panel.pause()
        player.pause()
        ticker.stopScroll()
        list.stop()
    }

    override fun onDestroy() {
        // The panel is released before the activity's own teardown runs.
        panel.release()
        super.onDestroy()
    }

    /** The hot barrages, one page each. */
    private class BannerAdapter(private val texts: List<String>) : PagerAdapter() {
        override fun getCount() = texts.size

        /**
         * Each page object is the TextView itself, so identity is the match and destroyItem
         * removes that same view.
         */
        override fun isViewFromObject(view: View, page: Any) = view === page

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            TextView(container.context).apply {
                text = texts[position]
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, R.color.content_danmu_text))
                container.addView(this)
            }

        override fun destroyItem(container: ViewGroup, position: Int, page: Any) = container.removeView(page as View)
    }

    /** Sends what is done with the barrages to the tracker. */
    private object BarrageTracker : IDanMuMtaListener {
        override fun onClickItem(vo: BarrageVo?) = track(vo, NormalizedAction.click)
        override fun onExpo(vo: BarrageVo?) = track(vo, NormalizedAction.impression)
        override fun onDelete(vo: BarrageVo?) = track(vo, NormalizedAction.delete)
        /**
         * The flag picks the action: true sends like and false sends unlike.
         */
        override fun onLike(vo: BarrageVo?, outter: Boolean) = track(vo, if (outter) NormalizedAction.like else NormalizedAction.unlike)

        /**
         * Every callback sends one danmaku event; when vo is null, its id and content are passed
         * on as null.
         */
        private fun track(vo: BarrageVo?, action: NormalizedAction) = TrackerBuilder()
            .withEvent { setAction(action).setTargetType(TargetType.danmaku) }
            .withDanmakuTarget { setDanmakuId(vo?.id).setContent(vo?.content) }
            .track()
    }

    private companion object {
        /**
         * Length given to the ClockPlayer.
         */
        const val DURATION_SECONDS = 60L
        /**
         * Scroll speed handed to the list's setScrollV.
         */
        const val LIST_SPEED = 300f
        /**
         * How long the failure tip stays, as given to showSnackBar.
         */
        const val TIP_MILLIS = 3000L
    }
}
