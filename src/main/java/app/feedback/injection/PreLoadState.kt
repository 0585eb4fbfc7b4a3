/*
 * A sealed set of preload states (idle, a first-note state, or a finished cache list), so a when
 * over them can be exhaustive.
 */
package app.feedback.injection

import com.xingin.entities.notedetail.NoteFeed

sealed class PreLoadState {
    data class PreRenderCover(val firstNote: NoteFeed) :
            PreLoadState()

    data class PreLoadFinish(val cacheList : List<Any>) : PreLoadState()
    object PreLoadIdle : PreLoadState()
}
