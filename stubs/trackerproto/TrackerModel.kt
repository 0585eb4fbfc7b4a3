// Another name of the analytics SDK's tracker schema (stubs/tracker/TrackerModel.kt): the same
// enums and message builders, as the app's code names them under trackerproto.TrackerModel.
package trackerproto

import tracker.TrackerModel as M

object TrackerModel {
    typealias Action = M.Action
    typealias ActionType = M.ActionType
    typealias ComponentType = M.ComponentType
    typealias ErrorTarget = M.ErrorTarget
    typealias EventAction = M.EventAction
    typealias HideTargetType = M.HideTargetType
    typealias NormalizedAction = M.NormalizedAction
    typealias NoteSource = M.NoteSource
    typealias NoteSubType = M.NoteSubType
    typealias NoteTrackType = M.NoteTrackType
    typealias NoteType = M.NoteType
    typealias PageInstance = M.PageInstance
    typealias PageSource = M.PageSource
    typealias PageType = M.PageType
    typealias RichTargetType = M.RichTargetType
    typealias SettingType = M.SettingType
    typealias TagType = M.TagType
    typealias TargetDisplayType = M.TargetDisplayType
    typealias TargetType = M.TargetType
    /**
     * In this stub, Event and the wrapper classes below are empty classes of their own.
     * Event.Builder therefore builds a tracker.TrackerModel.Event, not this Event, unlike a
     * protobuf message, whose nested Builder builds that message.
     */
    class Event { typealias Builder = M.Event.Builder }
    class Page { typealias Builder = M.Page.Builder }
    class Index { typealias Builder = M.Index.Builder }
    class NoteTarget { typealias Builder = M.NoteTarget.Builder }
    class UserTarget { typealias Builder = M.UserTarget.Builder }
    class AdsTarget { typealias Builder = M.AdsTarget.Builder }
    class LiveTarget { typealias Builder = M.LiveTarget.Builder }
    class TagTarget { typealias Builder = M.TagTarget.Builder }
    class HideType { typealias Builder = M.HideType.Builder }
    class ChannelTabTarget { typealias Builder = M.ChannelTabTarget.Builder }
    class MusicTarget { typealias Builder = M.MusicTarget.Builder }
    class NoteCommentTarget { typealias Builder = M.NoteCommentTarget.Builder }
    class ChatTarget { typealias Builder = M.ChatTarget.Builder }
    class SearchTarget { typealias Builder = M.SearchTarget.Builder }
    class MessageTarget { typealias Builder = M.MessageTarget.Builder }
    class NnsTarget { typealias Builder = M.NnsTarget.Builder }
    class GoodsTarget { typealias Builder = M.GoodsTarget.Builder }
    class MallGoodsTarget { typealias Builder = M.MallGoodsTarget.Builder }
    class DanmakuTarget { typealias Builder = M.DanmakuTarget.Builder }
    class VoteStickerTarget { typealias Builder = M.VoteStickerTarget.Builder }
    typealias Tracker = M.Tracker
}
