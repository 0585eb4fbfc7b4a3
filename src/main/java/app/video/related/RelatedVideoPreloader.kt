/*
 * Decides when a related-note video item's player is prepared, driven by the base manager's
 * will-appear and after-bind callbacks. The item right after the source note is held back at bind
 * time and prepared only when it is about to appear, while the source note is prepared at once.
 * Any other item has its controller reset, then is prepared inline, through a high-priority
 * preload task or not here at all, depending on two experiment values.
 */
package app.video.related

import abtest.AbConfig
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.redplayer.ui.RedPlayerView
import executor.TaskExecutor
import logging.Logger
import page.PageIntent
import player.cache.RelatedPreloadTask
import playercontrol.PlayerControl
import prefetch.PrefetchUtils
import scheduling.TaskPriority
import util.pair.IntPair

class RelatedVideoPreloader(
    adapter: MultiTypeAdapter,
    itemSubject: fq4.h<IntPair>,
    pageIntentImpl: PageIntent
) : RelatedVideoTaskManager(adapter, itemSubject, pageIntentImpl){


    /**
     * Only the item preceded by the source note is prepared here; it is the one
     * attemptPrepareAfterBind skips at bind time, so any other item just logs.
     */
    override fun onWillAppear(pos: () -> Int, feed: NoteFeed, playerView: RedPlayerView) {
        if (isPrecededBySource(pos, feed)) {
            Logger.debug("RedVideo_related_preload", "Payloads.ITEM_WILL_APPEAR 是首篇相关笔记 bindVideo pos: ${pos()}")
            prepareVideoIfAllowed(pos, playerView, PrepareTrigger.ON_WILL_APPEAR)
        }else{
            Logger.info("RedVideo_related_preload", "Payloads.ITEM_WILL_APPEAR 不是首篇相关笔记 pos: ${pos()}")
        }
    }

    override fun attemptPrepareAfterBind(pos: () -> Int, feed: NoteFeed, playerView: RedPlayerView, itemCount: Int) {
        // Every non-source item resets its player controller before any prepare decision; the
        // source note's player is left untouched.
        if (!isSourceNote(feed.id)) {
            val player = playerView.player
            if (player != null) {
                (player.controller() as PlayerControl).reset()
            }
        }

        // Because run is inline, the return below leaves attemptPrepareAfterBind itself, not just
        // this block.
        kotlin.run {
            // This is checked before isSourceNote, so deferral wins if both conditions hold.
            if (isPrecededBySource(pos, feed)) {
                Logger.info("RedVideo_related_preload", "[VideoItemPlayerController].onBindData 是首个相关笔记：${pos()},${feed.title} 暂缓prepare，等待 Payloads.IjkRelatedPrepare")
            } else if (isSourceNote(feed.id)) {
                Logger.verbose(
                    "RedVideo_related_preload",
                    "[VideoItemPlayerController].onBindData 是首篇笔记：${pos()},${feed.title} 直接prepare "
                )
                prepareVideoIfAllowed(
                    pos,
                    playerView,
                    PrepareTrigger.IMMEDIATELY_AFTER_BIND_DATA
                )
            } else {
                Logger.verbose(
                    "RedVideo_related_preload",
                    "[VideoItemPlayerController].onBindData 不是首个相关笔记：${pos()},${feed.title} 直接prepare "
                )
                val runnable = Runnable {prepareVideoIfAllowed(
                    pos,
                    playerView,
                    PrepareTrigger.IMMEDIATELY_AFTER_BIND_DATA
                )
                }
                // Any value above zero ends the method here, so this path does not prepare the
                // item.
                var delay = AbConfig.experiments.enableDelayMomentPreloadInRelated()
                if (delay > 0) {
                    return
                }
                if (AbConfig.experiments.relatedPrepareOpt()) {
                    // the prepare runs from a high-priority preload task instead of right away
                    val src = PrefetchUtils.buildPrefetchTask(feed)
                    // A null task means no prepare happens for this item; there is no fallback to
                    // running inline.
                    if(src!=null){
                        src.noteId = feed.id
                        // This holds the adapter position from pos, not the page index.
                        src.position = pos()
                        src.runnable = runnable
                        TaskExecutor.execute(
                            RelatedPreloadTask(src), null, TaskPriority.EXTRA_HIGH, true
                        )
                    }
                } else {
                    runnable.run()
                }

            }
        }
    }

}
