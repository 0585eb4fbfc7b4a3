// Another name of the analytics SDK's tracker schema (stubs/tracker/TrackerModel.kt): the enums
// the app's code names under trackproto.TrackModel.
package trackproto

import tracker.TrackerModel as M

object TrackModel {
    typealias Action = M.Action
    typealias NoteType = M.NoteType
    typealias PageInstance = M.PageInstance
    typealias TagType = M.TagType
    typealias TargetDisplayType = M.TargetDisplayType
    typealias TargetType = M.TargetType
}
