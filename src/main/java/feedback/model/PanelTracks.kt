package feedback.model

/** Where the feedback panel was opened, as its click tracks tell it apart. */
enum class PanelSource(
    @JvmField val dislikePointId: Int,
    @JvmField val withdrawPointId: Int,
    @JvmField val reportPointId: Int
) {
    NOTE_DETAIL(24460, 24461, 24462),
    VIDEO_FEED(24470, 24471, 24472),
    REDTUBE(24480, 24481, 24482),
}

fun getPanelSource(bean: FeedbackBean): PanelSource = when {
    bean.isFromRedtube -> PanelSource.REDTUBE
    bean.currentPage == "video_feed" -> PanelSource.VIDEO_FEED
    else -> PanelSource.NOTE_DETAIL
}

/** The tracking point of a click on a dislike row. */
fun getDislikePointId(source: PanelSource): Int = source.dislikePointId

/** The tracking point of a click on the withdraw row. */
fun getDislikeWithdrawPointId(bean: FeedbackBean): Int = getPanelSource(bean).withdrawPointId

/** The tracking point of a click on the report entry. */
fun getReportPointId(source: PanelSource): Int = source.reportPointId
