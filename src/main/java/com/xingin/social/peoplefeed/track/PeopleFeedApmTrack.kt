package com.xingin.social.peoplefeed.track

import xytrack.TrackerUploader

/** The people feed's load stages, reported as each is reached. */
object PeopleFeedApmTrack {
    enum class Stage { VIDEO_PLAY }

    class StageReached(@JvmField val stage: Stage)

    @JvmStatic
    fun markStage(stage: Stage) {
        TrackerUploader.sendApm(StageReached(stage))
    }
}
