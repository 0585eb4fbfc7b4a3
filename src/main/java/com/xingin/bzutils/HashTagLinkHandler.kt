/*
 * Both entry points take the same ten tag fields and make one router call. Only link and clickName
 * are read; the rest are accepted and ignored.
 */
package com.xingin.bzutils

import android.content.Context
import com.xingin.android.xhscomm.router.Routers

/** Opens a hashtag's link through the app's router; a tag without a link opens nothing. */
object HashTagLinkHandler {
    @Suppress("UNUSED_PARAMETER")
    fun openTagLink(
        context: Context, id: String?, type: String?, name: String?, subtitle: String?, link: String?,
        noteId: String?, tagSource: String?, clickName: String?, channel: String?
    ) {
        if (!link.isNullOrEmpty()) {
            // clickName goes only into the caller tag that the router logs when no page matches
            // the link. A null clickName shows as "HashTagLinkHandler#null".
            Routers.build(link).setCaller("HashTagLinkHandler#$clickName").open(context)
        }
    }

    fun handleTagClick(
        context: Context, id: String?, type: String?, name: String?, subtitle: String?, link: String?,
        noteId: String?, tagSource: String?, clickName: String?, channel: String?
    ) = openTagLink(context, id, type, name, subtitle, link, noteId, tagSource, clickName, channel)
}
