// Stand-in for the app's backend server (note feed, comments, likes, collects, follows, danmaku,
// votes, feedback ...): it runs in process over an in-memory store seeded from backend/seed.json,
// and does the work the server would (what is posted comes back, a like changes the count).
// install() registers its services in the app's own service locator, as the start does.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.xingin.matrix.detail.danmaku.model.api.DanmakuService
import com.xingin.matrix.detail.danmaku.model.entities.DanmakuInfo
import com.xingin.entities.notedetail.CaldaLix
import com.xingin.notebase.entities.notedetail.DetailFeedItem
import com.xingin.notebase.notedetail.service.NoteDetailService
import serviceloader.ServiceRegistry
import widgets.AsyncWidgetsEntity
import java.io.InputStreamReader

object Backend {

    /** The store: what the server holds, as the seed file gives it and as calls change it. */
    class Store {
        @JvmField val feed: MutableList<DetailFeedItem> = mutableListOf()
        @JvmField val feedbacks: MutableList<Any> = mutableListOf()
        /** The widgets of each note that has some, by note id. */
        @JvmField val widgets: MutableMap<String, AsyncWidgetsEntity> = mutableMapOf()
        /** The danmaku of each video note, by note id. */
        @JvmField val danmaku: MutableMap<String, MutableList<DanmakuInfo>> = mutableMapOf()
        @JvmField var nextDanmakuId: Int = 100

        fun note(id: String): CaldaLix? = feed.firstNotNullOfOrNull { it.note?.takeIf { note -> note.id == id } }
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
        ServiceRegistry.instance.register(DanmakuService::class.java, DanmakuBackend)
    }

    private fun load(): Store {
        val gson = Gson()
        val stream = Backend::class.java.classLoader!!.getResourceAsStream("backend/seed.json")
            ?: throw IllegalStateException("backend/seed.json is not on the class path")
        val seed = InputStreamReader(stream, Charsets.UTF_8).use { gson.fromJson(it, JsonObject::class.java) }
        return Store().apply {
            seed.getAsJsonArray("feed").forEach { feed.add(gson.fromJson(it, DetailFeedItem::class.java)) }
            seed.getAsJsonObject("widgets")?.entrySet()?.forEach { (id, json) -> widgets[id] = gson.fromJson(json, AsyncWidgetsEntity::class.java) }
            val danmakuList = object : TypeToken<MutableList<DanmakuInfo>>() {}.type
            seed.getAsJsonObject("danmaku")?.entrySet()?.forEach { (id, json) -> danmaku[id] = gson.fromJson(json, danmakuList) }
        }
    }
}
