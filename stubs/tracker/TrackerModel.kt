// Stand-in for the analytics SDK's tracker event schema (protobuf-lite messages, not served): the
// enums the app's code names and the Builder of each message part it fills (page, event, index,
// note/user/... targets). Each setX writes the field and calls y(), the change notification.
// Tracker is one whole event as the uploader (xytrack.TrackerUploader) keeps it.
@file:Suppress("EnumEntryName")

package tracker

import xytrack.com.google.protobuf.p

object TrackerModel {

    enum class NormalizedAction {
        UNRECOGNIZED, click, impression, pageview, page_end, modal_show, long_pressed, back_to_previous,
        target_select_one, target_deselect_one, target_submit_attempt, target_submit_success,
        fav_api, unfav_api, like, like_api, unlike, unlike_api, follow_api, unfollow_api,
        unfollow_confirm, unfollow_cancel, feedback_not_interested, feedback_not_interested_attempt,
        feedback_not_interested_cancel, goto_channel_tab, login_attempt, music_play, music_pause,
        share_to_im_user, share_to_wechat_user_link_mzhan,
        turn_on, turn_off, fav, unfav, share,
        delete, slide_to_next, slide_to_prev,
    }
    typealias Action = NormalizedAction
    typealias ActionType = NormalizedAction
    typealias EventAction = NormalizedAction
    typealias NoteTrackType = NormalizedAction

    enum class PageInstance {
        UNRECOGNIZED, note_detail_r10, video_feed, video_home_feed, explore_feed, follow_feed, nearby_feed,
        note_related_notes, note_error_page, note_comment_page, comment_image_view_page,
        ai_search_image_view_page, community_hotlist_page, music_page, profile_page, report_page,
        mall_home, live_square_page, live_view_page, liveroom_card_feed_page, search_result_goods,
        search_result_notes,
        author_helper_setting_page, nns_detail_page,
    }
    typealias PageType = PageInstance
    typealias PageSource = PageInstance
    typealias NoteSource = PageInstance

    enum class TargetType {
        UNRECOGNIZED, note, user, live, tag, note_target, note_music, comment_image, channel_tab_target,
        ads_video_target, interactive_convention_popup, message_card_target, qa_target, report_reason,
        wechat_friends, mall_goods, more_tab,
        volume_tip, notification_switch, share_user, comment, vote_sticker, vote_sticker_statistics, nns, note_image, danmaku, comment_entry, comment_input, comment_quick_send, emoji_button, at_button, image_button, image_picker,
    }
    typealias RichTargetType = TargetType

    enum class TargetDisplayType {
        UNRECOGNIZED, popup, popup_display, display_condition, message_card_note, note_source,
        reason_in_note_report, goods_in_mall_home_rec,
    }

    enum class NoteType { UNRECOGNIZED, short_note, video_note }
    enum class NoteSubType { UNRECOGNIZED }
    enum class HideTargetType { UNRECOGNIZED, note_target, live_target }
    enum class TagType { UNRECOGNIZED, tag_poi, tag_user, tag_goods, tag_movie }
    enum class SettingType { UNRECOGNIZED, speed, transparency }
    enum class ComponentType { UNRECOGNIZED, user_in_live_page_user_card }
    enum class ErrorTarget { UNRECOGNIZED, target_upload_fail }

    /**
     * Event, like each message class in this stub, holds only its Builder; none of a protobuf-lite
     * message's own members exist here, such as newBuilder(), getDefaultInstance() or the field
     * getters.
     */
    class Event {
        class Builder : p.a() {
            /**
             * Enum fields start at UNRECOGNIZED here. In a proto3 message, an enum field that was
             * never set reads as the schema's zero-numbered entry, and protobuf gives UNRECOGNIZED
             * only for a number the schema does not define.
             */
            @JvmField var action = NormalizedAction.UNRECOGNIZED
            @JvmField var targetType = TargetType.UNRECOGNIZED
            @JvmField var targetDisplayType = TargetDisplayType.UNRECOGNIZED
            @JvmField var componentType = ComponentType.UNRECOGNIZED
            @JvmField var pointId = 0
            @JvmField var eventType = 0
            @JvmField var eventIndex = 0
            @JvmField var gotoType = 0
            @JvmField var moduleId = 0
            /**
             * The String fields here accept null: setTraceId(null) stores null, and so does every
             * other String setter in this file. A protobuf-lite builder's String setter throws
             * NullPointerException on null.
             */
            @JvmField var traceId: String? = ""
            @JvmField var extraInfo: String? = ""
            @JvmField var duration: Int = 0
            /**
             * Here setAction(NormalizedAction.UNRECOGNIZED) is stored like any other entry. A
             * generated protobuf setter reads the entry's number, and UNRECOGNIZED has no number,
             * so that setter throws IllegalArgumentException.
             */
            fun setAction(v: NormalizedAction) = apply { action = v; y() }
            fun setTargetType(v: TargetType) = apply { targetType = v; y() }
            fun setTargetDisplayType(v: TargetDisplayType) = apply { targetDisplayType = v; y() }
            fun setComponentType(v: ComponentType) = apply { componentType = v; y() }
            /** The tracking point's id; setEventId is its other name. */
            fun setPointId(v: Int) = apply { pointId = v; y() }
            fun setEventId(v: Int) = setPointId(v)
            fun setEventType(v: Int) = apply { eventType = v; y() }
            fun setEventIndex(v: Int) = apply { eventIndex = v; y() }
            fun setGotoType(v: Int) = apply { gotoType = v; y() }
            fun setModuleId(v: Int) = apply { moduleId = v; y() }
            fun setTraceId(v: String?) = apply { traceId = v; y() }
            fun setExtraInfo(v: String?) = apply { extraInfo = v; y() }
            fun setDuration(v: Int) = apply { duration = v; y() }
        }
    }

    class Page {
        class Builder : p.a() {
            @JvmField var pageInstance = PageInstance.UNRECOGNIZED
            @JvmField var pageId: String? = ""
            @JvmField var pageName: String? = ""
            @JvmField var source: String? = ""
            @JvmField var instanceId: String? = ""
            @JvmField var sourceNoteId: String? = ""
            @JvmField var pageIndex = 0
            @JvmField var duration = 0
            @JvmField var subPageId: String? = ""
            @JvmField var subPageSource: String? = ""
            fun setPageInstance(v: PageInstance) = apply { pageInstance = v; y() }
            fun setPageType(v: PageInstance) = setPageInstance(v)
            fun setPageId(v: String?) = apply { pageId = v; y() }
            fun setPageName(v: String?) = apply { pageName = v; y() }
            fun setSource(v: String?) = apply { source = v; y() }
            fun setInstanceId(v: String?) = apply { instanceId = v; y() }
            fun setSourceNoteId(v: String?) = apply { sourceNoteId = v; y() }
            fun setPageIndex(v: Int) = apply { pageIndex = v; y() }
            fun setDuration(v: Int) = apply { duration = v; y() }
            fun setSubPageId(v: String?) = apply { subPageId = v; y() }
            fun setSubPageSource(v: String?) = apply { subPageSource = v; y() }
        }
    }

    class Index {
        class Builder : p.a() {
            @JvmField var position = 0
            @JvmField var objectPosition = 0
            @JvmField var trackId: String? = ""
            @JvmField var objectId: String? = ""
            @JvmField var objectLabel: String? = ""
            @JvmField var channelTabId: String? = ""
            @JvmField var channelTabName: String? = ""
            @JvmField var channelTabIndex = 0
            @JvmField var channelType: String? = ""
            @JvmField var keyword: String? = ""
            @JvmField var title: String? = ""
            @JvmField var style: String? = ""
            @JvmField var source: String? = ""
            @JvmField var sourceName: String? = ""
            @JvmField var resortKey: String? = ""
            @JvmField var label: String? = ""
            @JvmField var onlineStatus: String? = ""
            @JvmField var index: Int = 0
            @JvmField var contentIndex: Int = 0
            @JvmField var content: String? = ""
            fun setPosition(v: Int) = apply { position = v; y() }
            fun setPosition(v: String?) = setPosition(v?.toIntOrNull() ?: 0)
            fun setObjectPosition(v: Int) = apply { objectPosition = v; y() }
            fun setTrackId(v: String?) = apply { trackId = v; y() }
            fun setObjectId(v: String?) = apply { objectId = v; y() }
            fun setObjectLabel(v: String?) = apply { objectLabel = v; y() }
            fun setChannelTabId(v: String?) = apply { channelTabId = v; y() }
            fun setChannelTabName(v: String?) = apply { channelTabName = v; y() }
            fun setChannelTabIndex(v: Int) = apply { channelTabIndex = v; y() }
            fun setChannelType(v: String?) = apply { channelType = v; y() }
            fun setKeyword(v: String?) = apply { keyword = v; y() }
            fun setTitle(v: String?) = apply { title = v; y() }
            fun setStyle(v: String?) = apply { style = v; y() }
            fun setStyle(v: Int) = setStyle(v.toString())
            fun setSource(v: String?) = apply { source = v; y() }
            fun setSourceName(v: String?) = apply { sourceName = v; y() }
            fun setResortKey(v: String?) = apply { resortKey = v; y() }
            fun setLabel(v: String?) = apply { label = v; y() }
            fun setOnlineStatus(v: String?) = apply { onlineStatus = v; y() }
            fun setIndex(v: Int) = apply { index = v; y() }
            fun setContentIndex(v: Int) = apply { contentIndex = v; y() }
            fun setContent(v: String?) = apply { content = v; y() }
        }
    }

    class NoteTarget {
        class Builder : p.a() {
            @JvmField var noteId: String? = ""
            @JvmField var noteType = NoteType.UNRECOGNIZED
            @JvmField var noteSubType = NoteSubType.UNRECOGNIZED
            @JvmField var trackId: String? = ""
            @JvmField var title: String? = ""
            @JvmField var sourceNoteId: String? = ""
            @JvmField var channelId: String? = ""
            @JvmField var channelName: String? = ""
            @JvmField var channelTabName: String? = ""
            @JvmField var shareSource: String? = ""
            @JvmField var shareTargetId: String? = ""
            @JvmField var typeCode = 0
            @JvmField var typeName: String? = ""
            @JvmField var effLoadSource: String? = ""
            @JvmField var imageFileId: String? = ""
            @JvmField var description: String? = ""
            @JvmField var topicId: String? = ""
            @JvmField var source: String? = ""
            @JvmField var fileId: String? = ""
            @JvmField var authorId: String? = ""
            @JvmField var channelType: String? = ""
            @JvmField var imageCount: Int = 0
            @JvmField var noteAuthor: Boolean = false
            fun setNoteId(v: String?) = apply { noteId = v; y() }
            fun setNoteType(v: NoteType) = apply { noteType = v; y() }
            fun setNoteSubType(v: NoteSubType) = apply { noteSubType = v; y() }
            fun setTrackId(v: String?) = apply { trackId = v; y() }
            fun setTitle(v: String?) = apply { title = v; y() }
            fun setSourceNoteId(v: String?) = apply { sourceNoteId = v; y() }
            fun setChannelId(v: String?) = apply { channelId = v; y() }
            fun setChannelName(v: String?) = apply { channelName = v; y() }
            fun setChannelTabName(v: String?) = apply { channelTabName = v; y() }
            fun setShareSource(v: String?) = apply { shareSource = v; y() }
            fun setShareTargetId(v: String?) = apply { shareTargetId = v; y() }
            fun setTypeCode(v: Int) = apply { typeCode = v; y() }
            fun setTypeName(v: String?) = apply { typeName = v; y() }
            fun setImageFileId(v: String?) = apply { imageFileId = v; y() }
            fun setDescription(v: String?) = apply { description = v; y() }
            fun setTopicId(v: String?) = apply { topicId = v; y() }
            fun setSource(v: String?) = apply { source = v; y() }
            fun setFileId(v: String?) = apply { fileId = v; y() }
            fun setAuthorId(v: String?) = apply { authorId = v; y() }
            fun setChannelType(v: String?) = apply { channelType = v; y() }
            fun setImageCount(v: Int) = apply { imageCount = v; y() }
            fun setNoteAuthor(v: Boolean) = apply { noteAuthor = v; y() }
        }
    }

    class UserTarget {
        class Builder : p.a() {
            @JvmField var userId: String? = ""
            @JvmField var userType: String? = ""
            @JvmField var followed = false
            @JvmField var userFlag: String? = ""
            @JvmField var flag: Boolean = false
            @JvmField var trackId: String? = ""
            fun setUserId(v: String?) = apply { userId = v; y() }
            fun setUserType(v: String?) = apply { userType = v; y() }
            fun setFollowed(v: Boolean) = apply { followed = v; y() }
            fun setUserFlag(v: String?) = apply { userFlag = v; y() }
            fun setUserFlag(v: Boolean) = setUserFlag(if (v) "1" else "0")
            fun setFlag(v: Boolean) = apply { flag = v; y() }
            fun setTrackId(v: String?) = apply { trackId = v; y() }
        }
    }

    class AdsTarget {
        class Builder : p.a() {
            @JvmField var adsId: String? = ""
            @JvmField var trackId: String? = ""
            fun setAdsId(v: String?) = apply { adsId = v; y() }
            fun setTrackId(v: String?) = apply { trackId = v; y() }
        }
    }

    class LiveTarget {
        class Builder : p.a() {
            @JvmField var userId: String? = ""
            @JvmField var roomId: String? = ""
            @JvmField var trackId: String? = ""
            @JvmField var liveSource: String? = ""
            @JvmField var sourceChannel: String? = ""
            @JvmField var liveId: String? = ""
            @JvmField var anchorId: String? = ""
            @JvmField var liveChannel: String? = ""
            @JvmField var liveAction: String? = ""
            fun setUserId(v: String?) = apply { userId = v; y() }
            fun setRoomId(v: String?) = apply { roomId = v; y() }
            fun setTrackId(v: String?) = apply { trackId = v; y() }
            fun setLiveSource(v: String?) = apply { liveSource = v; y() }
            fun setSourceChannel(v: String?) = apply { sourceChannel = v; y() }
            fun setLiveId(v: String?) = apply { liveId = v; y() }
            fun setAnchorId(v: String?) = apply { anchorId = v; y() }
            fun setLiveChannel(v: String?) = apply { liveChannel = v; y() }
            fun setLiveAction(v: String?) = apply { liveAction = v; y() }
        }
    }

    class TagTarget {
        class Builder : p.a() {
            @JvmField var tagId: String? = ""
            @JvmField var tagType = TagType.UNRECOGNIZED
            @JvmField var tagTypeName: String? = ""
            fun setTagId(v: String?) = apply { tagId = v; y() }
            fun setTagType(v: TagType) = apply { tagType = v; y() }
            fun setTagTypeName(v: String?) = apply { tagTypeName = v; y() }
        }
    }

    class HideType {
        class Builder : p.a() {
            @JvmField var hideTargetType = HideTargetType.UNRECOGNIZED
            @JvmField var targetId: String? = ""
            @JvmField var typeValue: String? = ""
            @JvmField var extraInfo: String? = ""
            @JvmField var resolvedTargetId: String? = ""
            @JvmField var reason: String? = ""
            @JvmField var hideType: String? = ""
            fun setHideTargetType(v: HideTargetType) = apply { hideTargetType = v; y() }
            fun setTargetType(v: HideTargetType) = setHideTargetType(v)
            fun setTargetId(v: String?) = apply { targetId = v; y() }
            fun setTypeValue(v: String?) = apply { typeValue = v; y() }
            fun setExtraInfo(v: String?) = apply { extraInfo = v; y() }
            fun setResolvedTargetId(v: String?) = apply { resolvedTargetId = v; y() }
            fun setReason(v: String?) = apply { reason = v; y() }
            fun setHideType(v: String?) = apply { hideType = v; y() }
        }
    }

    class ChannelTabTarget {
        class Builder : p.a() {
            @JvmField var channelTabId: String? = ""
            fun setChannelTabId(v: String?) = apply { channelTabId = v; y() }
        }
    }

    class MusicTarget {
        class Builder : p.a() {
            @JvmField var noteId: String? = ""
            @JvmField var musicId: String? = ""
            fun setMusicId(v: String?) = apply { musicId = v; y() }
        }
    }

    class NoteCommentTarget {
        class Builder : p.a() {
            @JvmField var commentId: String? = ""
            @JvmField var commentSceneType_: String? = ""
            fun setCommentId(v: String?) = apply { commentId = v; y() }
        }
    }

    class ChatTarget {
        class Builder : p.a() {
            @JvmField var chatUserId: String? = ""
            fun setChatUserId(v: String?) = apply { chatUserId = v; y() }
        }
    }

    class SearchTarget {
        class Builder : p.a() {
            @JvmField var conversationId: String? = ""
            fun setConversationId(v: String?) = apply { conversationId = v; y() }
        }
    }

    class MessageTarget {
        class Builder : p.a() {
            @JvmField var msgId: String? = ""
            fun setMsgId(v: String?) = apply { msgId = v; y() }
        }
    }

    class NnsTarget {
        class Builder : p.a() {
            @JvmField var type: String? = ""
            @JvmField var nnsId: String? = ""
            @JvmField var tagId: String? = ""
            @JvmField var sectionId: String? = ""
            @JvmField var fromSearch: Boolean = false
            fun setType(v: String?) = apply { type = v; y() }
            fun setNnsId(v: String?) = apply { nnsId = v; y() }
            fun setTagId(v: String?) = apply { tagId = v; y() }
            fun setSectionId(v: String?) = apply { sectionId = v; y() }
            fun setFromSearch(v: Boolean) = apply { fromSearch = v; y() }
        }
    }

    class GoodsTarget {
        class Builder : p.a() {
            @JvmField var goodsId: String? = ""
            @JvmField var price: Float = 0f
            @JvmField var stockStatus: String? = ""
            fun setGoodsId(v: String?) = apply { goodsId = v; y() }
            fun setPrice(v: Float) = apply { price = v; y() }
            fun setStockStatus(v: String?) = apply { stockStatus = v; y() }
        }
    }

    class MallGoodsTarget { typealias Builder = GoodsTarget.Builder }

    class DanmakuTarget {
        class Builder : p.a() {
            @JvmField var danmakuId: String? = ""
            @JvmField var content: String? = ""
            @JvmField var userId: String? = ""
            fun setDanmakuId(v: String?) = apply { danmakuId = v; y() }
            fun setContent(v: String?) = apply { content = v; y() }
            fun setUserId(v: String?) = apply { userId = v; y() }
        }
    }

    class VoteStickerTarget {
        class Builder : p.a() {
            @JvmField var voteId: String? = ""
            @JvmField var title: String? = ""
            @JvmField var beginTime = 0f
            fun setVoteId(v: String?) = apply { voteId = v; y() }
            fun setTitle(v: String?) = apply { title = v; y() }
            fun setBeginTime(v: Float) = apply { beginTime = v; y() }
        }
    }

    /** One whole event: the message parts its builder filled, in the order they were first used. */
    class Tracker(@JvmField val parts: List<p.a>) {
        /**
         * Gives the first part of class T, or null when the event has no such part. A protobuf
         * message's getter for a sub-message that was never set gives that message's default
         * instance, not null.
         */
        inline fun <reified T : p.a> part(): T? = parts.filterIsInstance<T>().firstOrNull()
    }
}
