// The unfollow dialog's success-event blocks: the same blocks its click events use.
package app.feedback

typealias AdsTargetTrackConfig = AdsTargetSetAction
typealias HideReasonTrack = HideTypeWithTarget
typealias IndexTrack = IndexWithNameAndType
typealias NoteTargetVideoTrack = NoteTargetConditional
typealias UserTargetDefaultTrack = UserTargetDefaultAction
