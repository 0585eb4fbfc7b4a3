package android.xingin.com.spi.matrix

import android.app.Activity

/** The report page, from the app's report module. */
interface IReportProxy {
    /** Opens the report page of a note (targetType "note", targetId) seen at position on page. */
    fun jumpToRNReportPage(
        activity: Activity,
        position: Int,
        page: String,
        noteId: String,
        targetType: String,
        targetId: String,
        trackSource: String,
        source: String,
        tabName: String,
        fromList: Boolean,
        sourceNoteId: String,
        isFromFriendFeed: Boolean,
        clickAuthorId: String,
        isFromRedtube: Boolean,
        adsTrackId: String
    )
}
