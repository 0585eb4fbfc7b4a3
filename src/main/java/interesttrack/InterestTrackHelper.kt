package interesttrack

import tracker.TrackerBuilder
import tracker.TrackerModel

object InterestTrackHelper {
    /** An event on the page; a card target goes as a tag (its id and name) at its index. */
    @JvmStatic
    fun buildEvent(
        pageInstance: TrackerModel.PageInstance,
        action: TrackerModel.NormalizedAction,
        targetName: String?,
        targetId: String?,
        targetValue: String?,
        targetType: TrackerModel.TargetType,
        targetIndex: Int?,
        extra: String?
    ): TrackerBuilder {
        val builder = TrackerBuilder()
            .withPage { setPageInstance(pageInstance) }
            .withEvent { setAction(action); setTargetType(targetType); setExtraInfo(targetValue ?: extra ?: "") }
        if (targetId != null) builder.withTagTarget { setTagId(targetId); setTagTypeName(targetName) }
        if (targetIndex != null) builder.withIndex { setObjectPosition(targetIndex) }
        return builder
    }
}
