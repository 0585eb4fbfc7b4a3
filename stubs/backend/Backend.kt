// Stand-in for the app's backend server (note feed, comments, likes, collects, follows, danmaku,
// votes, feedback ...): it runs in process over an in-memory store seeded from backend/seed.json,
// and does the work the server would (what is posted comes back, a like changes the count).
// install() registers its services in the app's own service locator, as the start does.
package backend

import android.xingin.com.spi.matrix.IReportProxy
import app.mark.model.MarkDialogEntity
import markdialog.MarkDialogService
import app.music.model.BelneVex
import collectapi.CollectService
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.xingin.chatbase.bean.ChatListBean
import com.xingin.chatbase.bean.MelroRaNotificationSettingData
import com.xingin.chatbase.manager.MsgServices
import com.xingin.matrix.comment.model.service.CommentService
import commentmodel.CommentInfo
import com.google.gson.reflect.TypeToken
import com.xingin.matrix.detail.danmaku.model.api.DanmakuService
import com.xingin.matrix.detail.danmaku.model.entities.DanmakuInfo
import com.xingin.entities.NoteItemBean
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.entities.social.pf.TopFriendFeedUserBean
import com.xingin.matrix.daily_choice.DailyChoiceService
import com.xingin.matrix.noteguide.GrowthNoteGuiderBean
import com.xingin.matrix.noteguide.NoteGuideService
import com.xingin.matrix.music.header.BelneVexService
import musicbody.MusicNotesService
import com.xingin.entities.nns.NnsInfo
import com.xingin.matrix.nns.detail.service.TemplateService
import feedbackapi.FeedbackApi
import follow.FollowService
import com.xingin.login.services.LoginServices
import com.xingin.net.gen.api.GrowthApi
import com.xingin.notebase.entities.notedetail.DetailFeedItem
import com.xingin.notebase.notedetail.service.NoteDetailService
import feedback.repository.FeedbackService
import serviceloader.ServiceRegistry
import widgets.AsyncWidgetsEntity
import noteaction.NoteActionService
import notelike.NoteLikeService
import peoplefeed.PeopleFeedService
import redtube.VideoTabService
import java.io.InputStreamReader

object Backend {

    /** The store: what the server holds, as the seed file gives it and as calls change it. */
    class Store {
        @JvmField val feed: MutableList<DetailFeedItem> = mutableListOf()
        @JvmField val feedbacks: MutableList<Any> = mutableListOf()
        /** The widgets of each note that has some, by note id. */
        @JvmField val widgets: MutableMap<String, AsyncWidgetsEntity> = mutableMapOf()
        /** The music page's header data of each music, by music id. */
        @JvmField val musics: MutableMap<String, BelneVex> = mutableMapOf()
        /** The notes that use each music, by music id. */
        @JvmField val musicNotes: MutableMap<String, List<MusicBackend.MusicUse>> = mutableMapOf()
        @JvmField val noteActions: MutableList<NoteActionReport> = mutableListOf()
        @JvmField val barrages: MutableList<BarrageBackend.Barrage> = mutableListOf()
        @JvmField var melroRaSetting = MelroRaNotificationSettingData()
        /** The ids of the users the viewer follows. */
        @JvmField val followed: MutableSet<String> = mutableSetOf()
        @JvmField val nns: MutableList<NnsInfo> = mutableListOf()
        /** Every note's comments; a reply has its top-level comment as targetComment. */
        @JvmField val comments: MutableList<CommentInfo> = mutableListOf()
        /** Who liked each comment, by comment id. */
        @JvmField val commentLikers: MutableMap<String, MutableSet<String>> = mutableMapOf()
        @JvmField var nextId: Int = 100
        @JvmField val login = LoginStore()
        /** The danmaku of each video note, by note id. */
        @JvmField val danmaku: MutableMap<String, MutableList<DanmakuInfo>> = mutableMapOf()
        @JvmField var nextDanmakuId: Int = 100
        /** The notes the daily choice puts forward. */
        @JvmField val dailyChoice: MutableList<NoteItemBean> = mutableListOf()
        /** The note guide the profile offers, if any. */
        @JvmField var noteGuide: GrowthNoteGuiderBean? = null
        /** The message list: its head, and the chats the message server has yet to deliver. */
        @JvmField var chatList = ChatListBean()
        /** Every vote on a vote sticker, in the order they came. */
        @JvmField val votes: MutableList<NoteDetailBackend.Vote> = mutableListOf()
        /** What each note marks (users, places, goods, movies), by note id. */
        @JvmField val marks: MutableMap<String, MarkDialogEntity> = mutableMapOf()

        /** The viewer's friends in the people feed, with why each is there (recommendType). */
        @JvmField val peopleFeed: MutableList<TopFriendFeedUserBean> = mutableListOf()

        fun note(id: String): NoteFeed? = feed.firstNotNullOfOrNull { it.note?.takeIf { note -> note.id == id } }
    }

    @Volatile
    private var current: Store? = null

    @JvmStatic
    val store: Store
        get() = current ?: synchronized(this) { current ?: load().also { current = it } }

    /** Drops every change: the next call sees the seed again. */
    @JvmStatic
    fun reset() {
        current = null
    }

    /** Registers the backend's services with the app. */
    @JvmStatic
    fun install() {
        ServiceRegistry.instance.register(NoteDetailService::class.java, NoteDetailBackend)
        ServiceRegistry.instance.register(FeedbackService::class.java, FeedbackBackend)
        ServiceRegistry.instance.register(IReportProxy::class.java, FeedbackBackend.ReportPage)
        ServiceRegistry.instance.register(BelneVexService::class.java, MusicBackend)
        ServiceRegistry.instance.register(MusicNotesService::class.java, MusicBackend)
        ServiceRegistry.instance.register(CollectService::class.java, CollectBackend)
        ServiceRegistry.instance.register(NoteActionService::class.java, NoteActionBackend)
        ServiceRegistry.instance.register(NoteLikeService::class.java, LikeBackend)
        ServiceRegistry.instance.register(PeopleFeedService::class.java, PeopleFeedBackend)
        ServiceRegistry.instance.register(VideoTabService::class.java, VideoTabBackend)
        BarrageBackend.install()
        ServiceRegistry.instance.register(MsgServices::class.java, MsgBackend)
        ServiceRegistry.instance.register(FollowService::class.java, FollowBackend)
        ServiceRegistry.instance.register(FeedbackApi::class.java, FollowBackend)
        ServiceRegistry.instance.register(TemplateService::class.java, NnsBackend)
        ServiceRegistry.instance.register(CommentService::class.java, CommentBackend)
        ServiceRegistry.instance.register(LoginServices::class.java, LoginBackend)
        ServiceRegistry.instance.register(GrowthApi::class.java, LoginBackend)
        ServiceRegistry.instance.register(DanmakuService::class.java, DanmakuBackend)
        ServiceRegistry.instance.register(DailyChoiceService::class.java, DailyChoiceBackend)
        ServiceRegistry.instance.register(NoteGuideService::class.java, NoteGuideBackend)
        ServiceRegistry.instance.register(MarkDialogService::class.java, MarkBackend)
        ServiceRegistry.instance.register(android.xingin.com.spi.im.IIMProxy::class.java, sharesdk.IMProxy)
    }

    private fun load(): Store {
        val gson = Gson()
        val stream = Backend::class.java.classLoader!!.getResourceAsStream("backend/seed.json")
            ?: throw IllegalStateException("backend/seed.json is not on the class path")
        val seed = InputStreamReader(stream, Charsets.UTF_8).use { gson.fromJson(it, JsonObject::class.java) }
        return Store().apply {
            seed.getAsJsonArray("feed").forEach { feed.add(gson.fromJson(it, DetailFeedItem::class.java)) }
            seed.getAsJsonObject("widgets")?.entrySet()?.forEach { (id, json) -> widgets[id] = gson.fromJson(json, AsyncWidgetsEntity::class.java) }
            seed.getAsJsonObject("musics")?.entrySet()?.forEach { (id, json) -> musics[id] = gson.fromJson(json, BelneVex::class.java) }
            val musicUses = object : TypeToken<List<MusicBackend.MusicUse>>() {}.type
            seed.getAsJsonObject("musicNotes")?.entrySet()?.forEach { (id, json) -> musicNotes[id] = gson.fromJson(json, musicUses) }
            seed.getAsJsonArray("barrages")?.forEach { barrages.add(gson.fromJson(it, BarrageBackend.Barrage::class.java)) }
            seed.get("melroRaSetting")?.let { melroRaSetting = gson.fromJson(it, MelroRaNotificationSettingData::class.java) }
            seed.getAsJsonArray("followed")?.forEach { followed.add(it.asString) }
            seed.getAsJsonArray("nns")?.forEach { nns.add(gson.fromJson(it, NnsInfo::class.java)) }
            seed.getAsJsonArray("comments")?.forEach { comments.add(gson.fromJson(it, CommentInfo::class.java)) }
            val danmakuList = object : TypeToken<MutableList<DanmakuInfo>>() {}.type
            seed.getAsJsonObject("marks")?.entrySet()?.forEach { (id, json) -> marks[id] = gson.fromJson(json, MarkDialogEntity::class.java) }
            seed.getAsJsonObject("danmaku")?.entrySet()?.forEach { (id, json) -> danmaku[id] = gson.fromJson(json, danmakuList) }
            seed.getAsJsonArray("dailyChoice")?.forEach { dailyChoice.add(gson.fromJson(it, NoteItemBean::class.java)) }
            seed.get("noteGuide")?.let { noteGuide = gson.fromJson(it, GrowthNoteGuiderBean::class.java) }
            seed.get("chatList")?.let { chatList = gson.fromJson(it, ChatListBean::class.java) }
            seed.getAsJsonArray("peopleFeed")?.forEach { peopleFeed.add(gson.fromJson(it, TopFriendFeedUserBean::class.java)) }
            seed.getAsJsonArray("votes")?.forEach { votes.add(gson.fromJson(it, NoteDetailBackend.Vote::class.java)) }
        }
    }
}
