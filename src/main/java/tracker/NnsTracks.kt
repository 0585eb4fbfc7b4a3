/*
 * Builds the NNS detail page's events without sending them. Most start from page(), which fills
 * the page, NNS target and event parts, and each public method then adds more fields. A builder
 * keeps one part per kind, so a later withPage or withNnsTarget adds to the part page() already
 * made. The config classes below each fill a single part on their own, for callers that assemble
 * enter and stay-duration events.
 */
package tracker

import tracker.TrackerModel.NormalizedAction
import tracker.TrackerModel.PageInstance

/** Builds the NNS detail page's events; the caller sends them. */
object NnsTracker {

    /**
     * nnsType is sent by its enum constant's name, and the target type is always nns.
     */
    private fun page(nnsId: String, nnsType: Enum<*>, tagId: String?, isFromSearch: Boolean, action: NormalizedAction) =
        TrackerBuilder()
            .withPage { setPageInstance(PageInstance.nns_detail_page); setPageId(nnsId) }
            .withNnsTarget { setNnsId(nnsId); setType(nnsType.name); setTagId(tagId); setFromSearch(isFromSearch) }
            .withEvent { setAction(action); setTargetType(TrackerModel.TargetType.nns) }

    /**
     * A pageview event: pageIndex becomes the index position, and previousPage becomes the page
     * source.
     */
    @JvmStatic
    fun trackPageStart(nnsId: String, nnsType: Enum<*>, sourceId: String?, previousPage: String?, pageIndex: Int, tagId: String?,
                       isFromSearch: Boolean): TrackerBuilder =
        page(nnsId, nnsType, tagId, isFromSearch, NormalizedAction.pageview)
            .withPage { setSourceNoteId(sourceId); setSource(previousPage) }
            .withIndex { setPosition(pageIndex) }

    /** duration: how long the page stayed, in milliseconds. */
    @JvmStatic
    fun trackPageLeave(nnsId: String, nnsType: Enum<*>, sourceId: String?, duration: Int, tagId: String?, isFromSearch: Boolean): TrackerBuilder =
        page(nnsId, nnsType, tagId, isFromSearch, NormalizedAction.page_end)
            .withPage { setSourceNoteId(sourceId); setDuration(duration) }

    /**
     * An impression event: sectionId is added to the NNS target that page() already holds.
     */
    @JvmStatic
    fun trackCardShow(nnsId: String, nnsType: Enum<*>, sectionId: String?, previousPage: String?, pageIndex: Int, extra: String?,
                      tagId: String?, isFromSearch: Boolean, isCardShow: Boolean): TrackerBuilder =
        page(nnsId, nnsType, tagId, isFromSearch, NormalizedAction.impression)
            .withNnsTarget { setSectionId(sectionId) }
            .withPage { setSource(previousPage) }
            .withIndex { setPosition(pageIndex) }

    /** A click on the NNS's collect popup; the page was entered as pageEntranceType from the note originalNoteId. */
    @JvmStatic
    fun nnsTrack(nnsId: String, typeName: String, pageEntranceType: String, originalNoteId: String): TrackerBuilder =
        TrackerBuilder()
            .withPage { setPageInstance(PageInstance.nns_detail_page); setPageId(nnsId); setSource(pageEntranceType); setSourceNoteId(originalNoteId) }
            .withNnsTarget { setNnsId(nnsId); setType(typeName) }
            .withEvent { setAction(NormalizedAction.click); setTargetType(TrackerModel.TargetType.nns) }

    /** collected: the state when the user clicked, so a collected NNS is being uncollected. */
    @JvmStatic
    fun trackCollect(nnsType: Enum<*>, nnsId: String, collected: Boolean, tagId: String?, isFromSearch: Boolean): TrackerBuilder =
        page(nnsId, nnsType, tagId, isFromSearch, if (collected) NormalizedAction.unfav else NormalizedAction.fav)
}

// Event parts of the NNS detail page's enter and stay-duration events.

class EnterPageConfig(private val nnsId: String) : (TrackerModel.Page.Builder) -> Unit {
    /**
     * Fills the page part only: the NNS detail instance, with nnsId as the page id.
     */
    override fun invoke(page: TrackerModel.Page.Builder) {
        page.setPageInstance(PageInstance.nns_detail_page)
        page.setPageId(nnsId)
    }
}

/**
 * Sets only the pageview action, with no target type, unlike NnsTracker.page.
 */
object EnterEventConfig : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackerModel.Event.Builder) {
        event.setAction(NormalizedAction.pageview)
    }
}

/**
 * The source is the enum constant's name, nns_detail_page.
 */
object EnterIndexConfig : (TrackerModel.Index.Builder) -> Unit {
    override fun invoke(index: TrackerModel.Index.Builder) {
        index.setSource(PageInstance.nns_detail_page.name)
    }
}

/**
 * The stay-duration event reuses the enter configs for its page and index parts, so only its event
 * part differs.
 */
typealias DurationPageConfig = EnterPageConfig
typealias DurationIndexConfig = EnterIndexConfig

/** duration: the stay on the page, in milliseconds. */
class DurationEventConfig(private val duration: Int) : (TrackerModel.Event.Builder) -> Unit {
    /**
     * Sets page_end and passes duration through unchanged, so any unit is the caller's.
     */
    override fun invoke(event: TrackerModel.Event.Builder) {
        event.setAction(NormalizedAction.page_end)
        event.setDuration(duration)
    }
}
