package profile.noteguide

import trackermodel.TrackerModel

/**
 * Tag-target action that copies the guide's topic id into the tag id only when it is non-null and
 * non-empty; otherwise the builder is left untouched.
 */
object TopicIdTagTarget : (TrackerModel.TagTarget.Builder) -> Unit {
    override fun invoke(target: TrackerModel.TagTarget.Builder) {
        val id = NoteGuideTracker.guideBean?.topicId
        if (id != null && id.isNotEmpty()) {
            target.setTagId(NoteGuideTracker.guideBean?.topicId)
        }
    }
}
