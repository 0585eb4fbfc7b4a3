package detail.source

/** The note a page was opened from, and whether the tracking overrides the page's own source note. */
data class SourceNoteInfo(val isOverride: Boolean, val sourceNoteId: String)
