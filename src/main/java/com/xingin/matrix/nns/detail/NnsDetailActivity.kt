package com.xingin.matrix.nns.detail

import android.os.Bundle
import android.view.ViewGroup
import com.xingin.android.redutils.base.XhsActivity
import nns.detail.NnsDetailBuilder
import nns.detail.NnsDetailComponentImpl
import nns.detail.NnsDetailRootPresenter

/**
 * The NNS detail page, opened by route (NnsDetailController.ROUTE): the link's query and the
 * intent's extras make the page's bundle. It builds the page's unit and follows its life.
 */
class NnsDetailActivity : XhsActivity(), NnsDetailBuilder.KeySubjectComponent {
    /**
     * This one bundle is both what bundle() returns and what the page module gets.
     */
    private val bundle = Bundle()
    private val keySubject = fq4.d<String>()
    private var root: NnsDetailRootPresenter? = null

    override fun bundle(): Bundle = bundle

    override fun keySubjectProvider(): fq4.d<String> = keySubject

    override fun activity(): XhsActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Query values go in first and the extras after them, so an extra with the same key
        // replaces the query value.
        intent.data?.let { link -> link.queryParameterNames.forEach { bundle.putString(it, link.getQueryParameter(it)) } }
        intent.extras?.let { bundle.putAll(it) }
        // The view is created against the window's content container as its parent.
        val view = NnsDetailBuilder(this).createView(findViewById<ViewGroup>(android.R.id.content))
        val controller = NnsDetailController()
        val component = NnsDetailComponentImpl(NnsDetailBuilder.NnsModule(view, controller, bundle), this)
        val root = NnsDetailRootPresenter(view, controller, component)
        setContentView(view)
        // Attaches after setContentView and passes the saved state on.
        root.dispatchAttach(savedInstanceState)
        this.root = root
    }

    override fun onDestroy() {
        root?.dispatchDetach()
        // Cleared after detach, so the activity no longer holds the page's unit.
        root = null
        super.onDestroy()
    }
}
