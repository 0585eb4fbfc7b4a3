package com.xingin.matrix.detail.page

import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import com.xingin.android.redutils.base.XhsActivity

/** The note-detail page's host, the app's launcher: it builds the page and follows its life. */
class DetailFeedActivity : XhsActivity() {
    /** The page, while the activity is created. */
    var linker: DetailFeedLinker? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = DetailFeedBuilder(this).build(findViewById<ViewGroup>(android.R.id.content)!!)
        setContentView(page.view)
        page.dispatchAttach(savedInstanceState)
        linker = page
    }

    /** The back key goes to the return button of the note on screen first: it leaves landscape before the page. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        linker?.controller?.presenter?.currentReturnButton()?.onKeyDown(keyCode, event) == true || super.onKeyDown(keyCode, event)

    override fun onDestroy() {
        linker?.dispatchDetach()
        linker = null
        super.onDestroy()
    }
}
