/*
 * Shared values for the immersion banner: integer layout styles, string card type codes, and
 * string codes for the video play page type and the live origin channel.
 */
package com.weltetia.content.component.widget.immersionbanner

object Constants {
    /**
     * 普通文章样式，没有封面,默认样式
     */
    const val COMMON_STYLE = 0

    /**
     * 带封面,可折叠的样式
     */
    const val FOLD_STYLE = 1

    /**
     * 图文卡片
     */
    const val IMG_CARD_TYPE = "0"

    /**
     * 视频卡片
     */
    const val VIDEO_CARD_TYPE = "1"

    /**
     * 专题卡片
     */
    const val TOPIC_CARD_TYPE = "2"

    /**
     * 直播卡片
     */
    const val LIVE_CARD_TYPE = "3"
    /**
     * 视频播放pageType
     */
    const val VIDEO_PLAY_TYPE = "131"

    /**
     * 直播的场景来源渠道
     */
    const val LIVE_ORIGIN = "8"


}
