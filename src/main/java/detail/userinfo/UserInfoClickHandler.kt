/*
 * Handles a tap on the author header, with the cases tried in priority order. A live user opens
 * the live link, and a red-house user opens its deeplink. Otherwise the profile opens, either in a
 * drawer through a PageEvent or by routing to the profile page; if the author is the profile the
 * page was opened from, the host activity finishes instead. After any of these, the click_author
 * action type is recorded with the timely-rec helper, and an instant recommendation may be
 * requested. All state is read from the controller passed in.
 */
package detail.userinfo

import attachment.NoteAttachmentUtils
import com.xingin.android.xhscomm.router.Routers
import com.xingin.bzutils.experiment.NoteDetailExpUtils
import eventbus.AppEventBus
import events.UserDefaultTabEvent
import instantrec.InstantRecommendManager
import logging.logMatrixTagged
import pageevent.PageEvent
import pageevent.PageEventType
import redhouse.RedHouseStatus
import timelyrec.TimelyRecInterfaceParamHelper
import tracker.ClickEvent
import userentities.LiveStatus

class UserInfoClickHandler(private val controller: UserInfoController) :
  (ClickEvent) -> Unit {
  override fun invoke(event: ClickEvent) {
    if (LiveStatus.isLive(controller.note.user.live)) {
      Routers.build(controller.note.user.live.liveLink).setCaller(
        "com/xingin/matrix/detail/item/common/user/DetailFeedUserInfoController\$listenClickEvent\$4#invoke"
      ).open(controller.contextWrapper.getContext())
    } else if (RedHouseStatus.isRedHouse(controller.note.user.redHouse)) {
      Routers.build(controller.note.user.redHouse.deeplink).setCaller(
        "com/xingin/matrix/detail/item/common/user/DetailFeedUserInfoController\$listenClickEvent\$4#invoke"
      ).open(controller.contextWrapper.getContext())
    } else {
      // Example: a page opened from profile u1, on a note whose author is also u1, skips to the
      // else branch and finishes the activity.
      if (!controller.pageIntentImpl.isFromProfile() || controller.pageIntentImpl.profileUserId() != controller.note.user.id) {
        // When the page forbids jumping to a profile, the drawer event is sent whatever the
        // experiment says.
        if (controller.pageIntentImpl.canJumpProfilePage()) {
          if (NoteDetailExpUtils.useDrawerForProfile()) {
            controller.pageEventsObserver.onNext(
              PageEvent(
                webstressId = PageEventType.OPEN_DRAWER,
                note = controller.note,
                position = controller.positionProvider()
              )
            )
          } else {
            // The tab parameter becomes an empty string when the user page has no default tab.
            Routers.build("xhsdiscover://other_user_page")
              .setCaller("com/xingin/matrix/detail/item/common/user/DetailFeedUserInfoController#jumpProfilePage")
              .withString("uid", controller.note.user.id)
              .withString("nickname", controller.note.user.nickname)
              .withString(
                "tab",
                controller.note.user.userPage?.defaultTab ?: ""
              )
              .withString("attachment", NoteAttachmentUtils.buildAttachment(controller.note))
              .withString("previousPageNoteId", controller.note.id)
              .open(controller.contextWrapper.getContext())
          }
        } else {
          controller.pageEventsObserver.onNext(
            PageEvent(
              webstressId = PageEventType.OPEN_DRAWER,
              note = controller.note,
              position = controller.positionProvider()
            )
          )
        }
      } else {
        controller.contextWrapper.hostActivity()?.finish()
      }

      // This runs after both the profile branch and the finish branch, but only for a non-blank
      // default tab. It posts user.userid, a separate field from the user.id compared above.
      controller.note.user.userPage?.defaultTab?.let {
        if (it.isNotBlank()) {
          AppEventBus.post(UserDefaultTabEvent(it, controller.note.user.userid))
        }
      }
    }
    val timelyRecParamHelper: TimelyRecInterfaceParamHelper = controller.timelyRecInterfaceParamHelper
    val id: String = controller.note.id
    // True when the manager's last request was for this note, and that blocks a repeat request
    // below.
    val canRequestInstantRecommend = InstantRecommendManager.lastRequestNoteId == id
    val valueLocal = InstantRecommendManager.actionType("click_author")
    // A null action type skips updating the helper; the update result is only logged.
    if (valueLocal != null) {
      val updateResult = timelyRecParamHelper.updateActionType(id, valueLocal)
      logMatrixTagged(
        "TimelyRecInterfaceParamHelper",
        " canRequestInstantRecommend:" + updateResult.toString()
      )
    }
    // actionType is queried again here. The codes 0, 1, 2, 3, 4 and 7 count as instant-recommend
    // actions; any other value, or null, does not.
    val isInstantRecommendAction = when (InstantRecommendManager.actionType("click_author")) {
      0, 1, 2, 3, 4, 7 -> true
      else -> false
    }
    // Example: if the last request was for note A, this note is B and the code is 2, a request is
    // made for B. If the last request was already B, none is made.
    if (!canRequestInstantRecommend && isInstantRecommendAction) {
      InstantRecommendManager.requestInstantRecommend(id)
    }
  }
}
