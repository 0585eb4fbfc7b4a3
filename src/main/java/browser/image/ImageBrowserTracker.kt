/*
 * Builds click events for images in the image browser page, taking the message and conversation
 * ids from the browser config read from the launching Intent. Only buildImageTracking fills in a
 * builder. The other create methods return empty builders, the code getters return 0 and
 * trackEntries does nothing. As a result, startTracking records a start time and then tracks an
 * empty builder.
 */
package browser.image

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.os.SystemClock
import com.xingin.entities.ImageBean
import com.xingin.entities.imagebrowser.CommonImageBrowserConfig
import imagetrack.ImageBrowserTrackable
import tracker.TrackBuilder
import trackmodel.TrackModel

/**
 * Tracker for the image browser page
 */
class ImageBrowserTracker(intent: Intent) : ImageBrowserTrackable {
    
    // 添加 timestamp 作为类成员
    private var timestamp: Long = 0

    // 使用兼容性方式获取 browserConfig
    private val browserConfig: CommonImageBrowserConfig? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Android 13 and later use the typed overload. Older versions safe-cast an untyped
        // Parcelable, so a missing or differently typed extra leaves the config null.
        intent.getParcelableExtra("browser_config", CommonImageBrowserConfig::class.java)
    } else {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<Parcelable>("browser_config") as? CommonImageBrowserConfig
    }
    
    override fun startTracking() {
        // The start time is kept for getTimestamp; the page builder tracked next has nothing set.
        setTimestamp(SystemClock.elapsedRealtime())
        createPageTracker().track()
    }
    
    override fun trackSearch(searchQuery: String) {
        createSearchTracker(searchQuery).track()
    }

    override fun trackView() {
        createViewTracker().track()
    }
    
    /**
     * 构建图片项的追踪器
     * @param index 图片索引（从0开始）
     * @param image 当前显示的图片对象
     * @return 用于追踪图片点击事件的 TrackBuilder
     */
    override fun buildImageTracking(index: Int, image: Any?): TrackBuilder {
        // 在方法内部强制转换
        val imageBean = image as? ImageBean
        return TrackBuilder().apply {
            // Position is one-based: index 0 is sent as 1 and index 4 as 5.
            withIndex { setPosition(index + 1) }
            // This is null when the config or its chatSearchExtraInfo is missing; the same holds
            // for the conversation id two lines below.
            withMessageTarget { setMsgId(browserConfig?.chatSearchExtraInfo?.msgId) }
            // An image that is null or not an ImageBean gives a null note id.
            withNoteTarget { setNoteId(imageBean?.id) }
            withSearchTarget { setConversationId(browserConfig?.chatSearchExtraInfo?.conversationId) }
            withPage { setPageInstance(TrackModel.PageInstance.ai_search_image_view_page) }
            withEvent {
                cn.jiguang.ah.f.d(this, TrackModel.ActionType.click, 39370, 0, 18955)
            }

        }
    }

    override fun getEventId(): Int {
        // All three code getters here return 0, and no event built in this class uses them.
        return 0
    }

    override fun getPageCode(): Int {
        return 0
    }

    override fun getPageEndCode(): Int {
        return 0
    }

    override fun getTimestamp(): Long {
        return timestamp
    }

    override fun setTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }

    /**
     * The keywords are ignored and no events are sent.
     */
    override fun trackEntries(extras: Map<Int, String>) {
    }

    override fun createSearchTracker(searchQuery: String): TrackBuilder {
        return TrackBuilder()
    }

    override fun createPageTracker(): TrackBuilder {
        return TrackBuilder()
    }

    override fun createViewTracker(): TrackBuilder {
        return TrackBuilder()
    }

    override fun createIndexTracker(index: Int): TrackBuilder {
        return TrackBuilder()
    }
}
