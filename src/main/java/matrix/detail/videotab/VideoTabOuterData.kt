/*
 * Groups the event streams and flags shared with the video tab. Each stream defaults to a fresh
 * instance, so every instance built without arguments gets its own. isLanding defaults to false
 * and landingType to NONE.
 */
package matrix.detail.videotab

import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.utils.SnapRvSlideHelper
import app.model2.SecondTabPushInfo
import detail.LeadInfo
import fq4.b
import fq4.d
import fq4.h_2
import landing.LandingType
import seekbar.ScrollEvent

data class VideoTabOuterData(
    /**
     * outer SeekBar更新RxEvent
     */
    val outerSeekBarUpdateEventSubject: h_2<ScrollEvent> = d(),
    /**
     * push落地页信息subject
     */
    val providePushLandingInfoSubject: b<SecondTabPushInfo> = b(),
    /**
     * 二刷页item滑动事件Subject
     */
    val provideVideoTabItemSlideEventSubject: d<SnapRvSlideHelper.SlideEvent> = d(),

    val leadInfoSubject: d<LeadInfo> = d(),

    val isLanding: Boolean = false, //是否是落地页发起

    val noteInfoSubject: d<Pair<NoteFeed, String>> = d(),

    val videoViewSubject: d<Boolean> = d(),

    val landingType: LandingType = LandingType.NONE
)
