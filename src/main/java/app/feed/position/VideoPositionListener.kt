/*
 * Turns list position callbacks into video load tracking and preload signals. At position 0, a
 * shown first item closes the first-load stage as success and emits firstLoadSignal. Readiness at
 * position 0 emits the signal without tracking. Shown and ready at any position both push
 * PreLoadIdle.
 */
package app.feed.position

import app.common.subject.DetailStore
import app.common.subject.ObservableSubject
import app.common.track.TrackStage
import app.common.track.TrackStatus
import app.common.track.VideoTracker
import app.feedback.injection.PreLoadState

/**
 * @property eventSink DetailStore<PreLoadState>：预加载状态
 *
 */
class VideoPositionListener(val eventSink: DetailStore<PreLoadState>) : PositionListener {
    /**
     * 位置为 0 时发送
     */
    val firstLoadSignal = ObservableSubject<Unit>()

    override fun onScrollStart(position: () -> Int) {
    }

    override fun onFirstItemShown(position: () -> Int) {
        // 首个位置：记录首次加载埋点
        if (position.invoke() == 0) {
            // The status is set to SUCCESS before the FIRST_LOAD stage finishes and is then
            // reported.
            VideoTracker.updateStatus(TrackStatus.SUCCESS)
            VideoTracker.finishStage(TrackStage.FIRST_LOAD)
            VideoTracker.reportStatus(TrackStatus.SUCCESS)
            // If both shown and ready fire for position 0, subscribers receive the signal twice.
            firstLoadSignal.onNext(Unit)
        }
        eventSink.onNext(PreLoadState.PreLoadIdle)
    }

    override fun onFirstItemReady(position: () -> Int) {
        if (position.invoke() == 0) {
            firstLoadSignal.onNext(Unit)
        }
        eventSink.onNext(PreLoadState.PreLoadIdle)
    }

    override fun onVideoItemShown(position: () -> Int) {
        // 首个位置：记录视频加载阶段
        if (position.invoke() == 0) {
            // Only position 0 starts the VIDEO_LOAD stage; other positions track nothing here.
            VideoTracker.startStage(TrackStage.VIDEO_LOAD)
        }
    }

    override fun onScrollEnd(position: () -> Int) {
    }
}
