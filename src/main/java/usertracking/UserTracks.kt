package usertracking

typealias UserIndexInfo = targettracking.TargetIndexInfo
typealias UserImpressionEvent = targettracking.TargetImpressionEvent
typealias UserImpressionPage = targettracking.TargetImpressionPage

/** The user target of an impression; its arguments come trackId first. */
class UserTargetInfo(trackId: String, userId: String) : (tracker.TrackerModel.UserTarget.Builder) -> Unit by targettracking.TargetUserInfo(userId, trackId)
