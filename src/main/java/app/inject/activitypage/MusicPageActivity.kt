package app.inject.activitypage

import android.os.Bundle
import android.view.ViewGroup
import com.xingin.android.redutils.base.XhsActivity

/**
 * The music page's host, opened by [ROUTE] with the extras MusicPageController reads (musicId,
 * musicName, musicUrl, musicMD5, noteId, notePosition, isImage): it builds the page and follows its
 * life.
 */
class MusicPageActivity : XhsActivity() {
    private var node: MusicPageNode? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = MusicPageBuilder().createView(findViewById<ViewGroup>(android.R.id.content)!!)
        val controller = MusicPageController()
        val page = MusicPageNode(view, controller, PageComponent(MusicPageBuilder.MusicPageWiring(view, controller, this)))
        setContentView(view)
        page.dispatchAttach(savedInstanceState)
        node = page
    }

    override fun onDestroy() {
        node?.dispatchDetach()
        node = null
        super.onDestroy()
    }

    companion object {
        const val ROUTE = "xhsdiscover://music_page"
    }
}
