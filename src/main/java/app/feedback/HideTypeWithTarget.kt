/*
 * Fills a hide-type builder from a content category and an id. The category value is the type
 * value, and it is also passed with the source, id and name into the extra info.
 */
package app.feedback

import ip2.ContentCategory
import tracker.TrackerModel

/**
 * 设置隐藏类型及其附加信息
 */
class HideTypeWithTarget(
    val target: ContentCategory,
    val id: String,
    val source: String,
    val name: String
) : (TrackerModel.HideType.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.HideType.Builder) {
        builder.setTypeValue(target.value)
        builder.setExtraInfo(
            FeedbackTrackHelper.buildHideExtraInfo(!id.isBlank(), false, target.value, source, id, "", name)
        )
    }
}
