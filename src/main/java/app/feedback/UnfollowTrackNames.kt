// The track blocks of the unfollow popup's success event, under the names that event gives them.
package app.feedback

internal typealias AdsTargetTrackConfig = AdsTargetNullable
typealias HideReasonTrack = HideTypeWithTarget
typealias IndexTrack = IndexWithNameAndType
internal typealias NoteTargetVideoTrack = VideoNoteTarget
typealias UserTargetDefaultTrack = UserTargetDefaultAction
