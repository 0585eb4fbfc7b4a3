/*
 * Fills a hide-type tracking builder from a feedback target. The feedback type picks the category
 * string written as the hide type. FeedbackTracker.resolveTargetIdForType derives the target id
 * from the type, the feedback bean, the page id and the extra string. Callers apply an instance,
 * as a Function1, to a HideType.Builder.
 */
package app.feedback

import feedbackmodel.ContentCategory
import feedbackmodel.FeedbackBean
import feedbacktype.FeedbackType
import trackermodel.TrackModel.HideType

class HideTypeTarget2(
    val targetType: FeedbackType?,
    val targetInfo: FeedbackBean,
    val pageId: String,
    val extra: String
) : Function1<HideType.Builder, Unit> {
    override fun invoke(target: HideType.Builder) {
        // NOTE reports the CONTENT category, and a null or unlisted type yields an empty string.
        val category: String =
            when (targetType) {
                FeedbackType.CONTENT -> ContentCategory.CONTENT.getValue()
                FeedbackType.USER -> ContentCategory.USER.getValue()
                FeedbackType.CATEGORY -> ContentCategory.CATEGORY.getValue()
                FeedbackType.TOPIC -> ContentCategory.TOPIC.getValue()
                FeedbackType.BRAND -> ContentCategory.BRAND.getValue()
                FeedbackType.FAKE -> ContentCategory.FAKE.getValue()
                FeedbackType.BAD -> ContentCategory.BAD.getValue()
                FeedbackType.NOTE -> ContentCategory.CONTENT.getValue()
                FeedbackType.ADS -> ContentCategory.ADS.getValue()
                else -> ""
            }
        target.setHideType(category)
        target.setTargetId(
            FeedbackTracker.resolveTargetIdForType(
                targetType,
                targetInfo,
                pageId,
                extra
            )
        )
    }
}
