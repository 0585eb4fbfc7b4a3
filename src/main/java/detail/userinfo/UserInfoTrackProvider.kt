/*
 * Builds the click-tracking data for the same author tap, checking the cases in the same order as
 * UserInfoClickHandler: live, red house, own profile, then an ordinary profile click. Each tracked
 * case picks a numeric track id from whether the note is trackable, pinned or the source note. It
 * picks a TrackBuilder from NoteFeedTrackHelper for video notes and from CommentRouteHelper
 * otherwise. Only the CommentRouteHelper calls also get the page source and source id, as a
 * PageSourceInfo. The own-profile case returns ClickTrackData(false, 0) with no builder.
 */
package detail.userinfo

import comment.CommentRouteHelper
import notedata.NoteSourceProvider
import notedata.PageSourceInfo
import notetrack.NoteFeedTrackHelper
import notetrack.NoteTrackUtils
import notetype.NoteTypeUtils
import redhouse.RedHouseStatus
import trackmodel.TrackBuilder
import tracker.ClickTrackData
import userentities.LiveStatus

class UserInfoTrackProvider(private val controller: UserInfoController) : (Any) -> ClickTrackData {
  override fun invoke(param: Any): ClickTrackData {
    return if (LiveStatus.isLive(controller.note.user.live)) {
      // The id starts at the default for non-trackable notes. A trackable note replaces it with
      // the pinned id, or with one of two ids depending on whether it is the data helper's source
      // note.
      var trackApiId = 3043
      if (NoteTrackUtils.isTrackableNote(controller.note)) {
        if (controller.dataHelper.isPinned()) {
          trackApiId = 22959
        } else {
          // The cast requires dataHelper to also implement NoteSourceProvider; otherwise it throws
          // ClassCastException.
          trackApiId = if ((controller.dataHelper as NoteSourceProvider).sourceNoteId == controller.note.id) {
            3045
          } else {
            3047
          }
        }
      }

      val builder: TrackBuilder
      if (NoteTypeUtils.isVideoNote(controller.note)) {
        builder = NoteFeedTrackHelper.userLiveClick(
          controller.note,
          position = controller.positionProvider(),
          dataHelper = controller.dataHelper,
          liveInfo = controller.note.user.live
        )
      } else {
        builder = CommentRouteHelper.userLiveClick(
          note = controller.note,
          dataHelper = controller.dataHelper,
          liveInfo = controller.note.user.live,
          position = controller.positionProvider(),
          impressionGroup = PageSourceInfo(
            controller.pageIntentImpl.pageSource(),
            controller.pageIntentImpl.pageSourceId()
          ),
        )
      }

      return ClickTrackData(trackApiId, builder)
    } else if (RedHouseStatus.isRedHouse(controller.note.user.redHouse)) {
      // Red house reverses that shape: the trackable id is the default, and only non-trackable
      // notes switch. Pinned and source status play no part here.
      var trackApiId = 24121
      if (!NoteTrackUtils.isTrackableNote(controller.note)) {
        trackApiId = 24259
      }

      val builder: TrackBuilder
      if (NoteTypeUtils.isVideoNote(controller.note)) {
        builder = NoteFeedTrackHelper.userRedHouseClick(
          dataHelper = controller.dataHelper,
          note = controller.note,
          position = controller.positionProvider(),
          redHouse = controller.note.user.redHouse,
        )
      } else {
        builder = CommentRouteHelper.userRedHouseClick(
          note = controller.note,
          dataHelper = controller.dataHelper,
          redHouseData = controller.note.user.redHouse,
          position = controller.positionProvider(),
          impressionGroup = PageSourceInfo(
            controller.pageIntentImpl.pageSource(),
            controller.pageIntentImpl.pageSourceId()
          ),
        )
      }
      return ClickTrackData(trackApiId, builder)
    } else if (controller.pageIntentImpl.isFromProfile()
      && controller.pageIntentImpl.profileUserId() == controller.note.user.id
    ) {
      // This matches the handler's finish-activity case, where the author is the profile the page
      // came from.
      return ClickTrackData(false, 0)
    } else {
      // Example: a trackable, unpinned note whose id equals sourceNoteId gets 2125, another
      // unpinned note in the same list gets 2126, and a non-trackable note keeps 2567.
      var resultTypes = 2567
      if (NoteTrackUtils.isTrackableNote(controller.note)) {
        if (controller.dataHelper.isPinned()) {
          resultTypes = 22266
        } else {
          resultTypes = if ((controller.dataHelper as NoteSourceProvider).sourceNoteId == controller.note.id) {
            2125
          } else {
            2126
          }
        }
      }
      val trackBuilder =
        if (NoteTypeUtils.isVideoNote(controller.note)) {
          NoteFeedTrackHelper.userInfoClick(
            controller.note,
            position = controller.positionProvider(),
            dataHelper = controller.dataHelper,
          )
        } else {
          CommentRouteHelper.userInfoClick(
            note = controller.note,
            dataHelper = controller.dataHelper,
            position = controller.positionProvider(),
            impressionGroup = PageSourceInfo(
              controller.pageIntentImpl.pageSource(),
              controller.pageIntentImpl.pageSourceId()
            ),
          )
        }

      return ClickTrackData(resultTypes, trackBuilder)
    }
  }

}
