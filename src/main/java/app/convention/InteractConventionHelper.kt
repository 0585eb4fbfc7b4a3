package app.convention

import account.UserInfo
import android.app.Activity
import autotrack.DialogTracker
import com.xingin.account.AccountManager
import com.xingin.android.redutils.base.XhsDialog
import com.xingin.matrix.comment.interactconvention.InteractConventionDialog
import fq4.d
import storage.LocalStore

/**
 * Helper for showing the interactive convention dialog.
 */
object InteractConventionHelper {

  /**
   * Shows the interactive convention dialog to leverage users who haven't agreed yet.
   *
   * Otherwise directly executes [onNotAgreed].
   * If the user declines, nothing happens (and resultCallback is called with false).
   * If the user agrees, saves the agreement state and executes [onNotAgreed].
   *
   * @param activity The activity context for showing the dialog
   * @param noteId The note ID for tracking
   * @param isVideo Whether the note is a video note
   * @param resultCallback Optional callback that receives true when the dialog is shown and false otherwise or once it closes
   * @param onNotAgreed The action to execute after agreement or if no dialog is shown
   */
  @JvmStatic
  fun showIfNotAgreed(
    activity: Activity,
    noteId: String,
    isVideo: Boolean,
    resultCallback: d<Boolean>?,
    onNotAgreed: () -> Unit
  ) {
    val accountManager = AccountManager

    // Check if user has already agreed to the convention
    val storageKey = "InteractConventionIsAgreed_${(accountManager.getUserInfo() as UserInfo).userid}"
    // The agreement flag is keyed by user id, so each account has to agree separately.
    val localStore = LocalStore.getInstance()

    // Only leverage users who have not agreed yet see the dialog
    if (!localStore.getBoolean(storageKey, false)) {
      val userid = (accountManager.getUserInfo() as UserInfo).userid
      // Only leverage users get the dialog; all other users fall through and the action runs at
      // once.
      if ((accountManager.getUserInfo() as UserInfo).userid == userid &&
        accountManager.getUserInfo().authorityInfo.isLeverageUser
      ) {
        // True is sent before the dialog shows, and ConventionResultCallback sends false when it
        // closes, so callers always get a true then a false.
        resultCallback?.a(true)

        // Show the interactive convention dialog
        val callback = ConventionResultCallback(resultCallback, onNotAgreed)
        val dialog: XhsDialog = InteractConventionDialog(activity, noteId, isVideo, callback)
        dialog.show()
        DialogTracker.trackShow(dialog)
        // Returning here defers onNotAgreed to the dialog callback. If the user declines, the
        // action never runs.
        return
      }
    }

    // The action runs before false is reported.
    onNotAgreed.invoke()
    resultCallback?.a(false)
  }

  /**
   * Shows the interactive convention dialog if the user hasn't agreed yet.
   *
   * This is a convenience overload without a result callback.
   *
   * @param activity The activity context for showing the dialog
   * @param noteId The note ID for tracking
   * @param isVideo Whether the note is a video note
   * @param onNotAgreed The action to execute after agreement or if no dialog is shown
   */
  @JvmStatic
  fun show(
    activity: Activity,
    noteId: String,
    isVideo: Boolean,
    onNotAgreed: () -> Unit
  ) {
    // With a null callback, no shown or closed notifications are sent.
    showIfNotAgreed(activity, noteId, isVideo, null, onNotAgreed)
  }
}
