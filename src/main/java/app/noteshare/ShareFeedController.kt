/*
 * Drives the share-user row of a note feed item. On attach it keeps the latest note from the
 * update stream and binds either share user info or a share jump from the widgets stream. It then
 * turns view clicks into tracked events that open the share list dialog, a user page or a chat.
 * currentNote, source and hasNavigated are shared between these subscriptions, so a click that
 * arrives before any note is ignored.
 */
package app.noteshare

import android.net.Uri
import android.os.Bundle
import attachment.buildNoteAttachment
import autotrack.TrackAction
import autotrack.clicks
import autotrack.withTrack
import com.xingin.android.xhscomm.router.Routers
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.shareguide.panel.ShareViewListDialog
import framework.BaseController
import gp4.s_2
import notesource.SourceProvider
import notetrack.getTrackNoteType
import rxextensions.subscribeNext
import rxextensions.subscribeWithScope
import sharetrack.ShareUserTrackHelper
import trackdata.TrackDataHelper
import widgets.WidgetsEntity
import wrapper.ContextWrapper
import io.reactivex.internal.functions.Functions

class ShareFeedController :
  BaseController<ShareFeedView, ShareFeedController, ShareFeedInteractor>() {

  lateinit var asyncWidgetsEntityObservable: s_2<Triple<() -> Int, NoteFeed, WidgetsEntity>>

  lateinit var contextWrapper: ContextWrapper
  lateinit var updateDateObservable: s_2<Triple<() -> Int, NoteFeed, Any>>
  lateinit var dataHelper: TrackDataHelper

  /**
   * Stays null until the update stream emits; while it is null, clicks are dropped and tracking
   * uses an empty id and type.
   */
  var currentNote: NoteFeed? = null
  var currentWidgetsEntity: WidgetsEntity? = null
  /**
   * Tracking source: open_list until a share jump is bound, then message for chat jumps and
   * user_page for any other jump type.
   */
  var source: String = "open_list"
  /**
   * Set after the first chat open, so the note attachment is appended only to the first chat URL
   * this controller opens.
   */
  var hasNavigated: Boolean = false

  override fun onAttach(savedInstanceState: Bundle?) {
    super.onAttach(savedInstanceState)

    // Update current note data when it changes
    updateDateObservable.subscribeWithScope(this) {
      currentNote = it.second
    }

    // Update UI based on share user info from widgets entity stream
    asyncWidgetsEntityObservable.R(wi.f.g)
      .M(
        rh.l(this, 13),
        Functions.emptyConsumer(),
        Functions.EMPTY_ACTION,
        Functions.EMPTY_ACTION
      )
      .subscribeWithScope(this) {
        // Share user info takes priority: when present, the share jump is neither bound nor used
        // to change source.
        val shareUserInfo = it.third.shareUserInfo
        if (shareUserInfo != null) {
          presenter.view.bindShareUser(shareUserInfo)
          return@subscribeWithScope
        }

        val shareJump = it.third.genericInfo?.shareJump
        if (shareJump != null) {
          presenter.view.bindShareJump(shareJump)
          source = if (shareJump.type == "chat") "message" else "user_page"
        }
      }

    // Handle clicks on the view with click tracking
    val clicks = presenter.view.clicks().withTrack(TrackAction.CLICK, 27136) {
      ShareUserTrackHelper.buildClick(
        currentNote?.id ?: "",
        getTrackNoteType(dataHelper, currentNote?.type ?: ""),
        source
      )
    }
    val scope = com.uber.autodispose.j.a(this) as com.uber.autodispose.i
    com.uber.autodispose.g(scope, clicks).subscribeNext {
      val activity = contextWrapper.getActivity() ?: return@subscribeNext
      val note = currentNote ?: return@subscribeNext

      val widgetsEntity = currentWidgetsEntity
      // With share user info the click opens the share list dialog. Otherwise the share jump
      // decides: profile opens the user page and chat opens a chat. Any other type, or a missing
      // jump, does nothing.
      if (widgetsEntity?.shareUserInfo != null) {
        // Show the share list dialog
        ShareViewListDialog.show(
          activity,
          note.id,
          getTrackNoteType(dataHelper, note.type),
          (dataHelper as SourceProvider).source
        )
      } else {
        // Navigate to profile or chat based on share jump type
        val shareJump = widgetsEntity?.genericInfo?.shareJump ?: return@subscribeNext
        val type = shareJump.type

        if (type == "profile") {
          Routers.build("xhsdiscover://other_user_page")
            .setCaller("com/xingin/matrix/detail/item/async/shareuser/DetailFeedShareUserController\$onAttach\$6#invoke")
            .withString("uid", shareJump.userId)
            .withString("nickname", shareJump.name)
            .open(contextWrapper.context)
        } else if (type == "chat") {
          // The nickname is URI-encoded so that spaces or ampersands in it cannot break the query,
          // e.g. a name "a b" becomes nickname=a%20b.
          val chatUrl = "pm/chat/" + shareJump.userId + "?nickname=" + Uri.encode(shareJump.name)
          Routers.build(
            if (!hasNavigated) {
              chatUrl + "&attachment=" + buildNoteAttachment(currentNote, true)
            } else {
              chatUrl
            }
          )
            .setCaller("com/xingin/matrix/detail/item/async/shareuser/DetailFeedShareUserController\$onAttach\$6#invoke")
            .withInt("chat_type", 1)
            .open(contextWrapper.context)
          hasNavigated = true
        }
      }
    }
  }


}
