package com.xingin.matrix.nns.detail

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import api.ApiProvider
import app.notedetail.event.NnsDetailEvent
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.android.xhscomm.router.Routers
import com.xingin.entities.nns.NnsInfo
import com.xingin.matrix.nns.R
import com.xingin.matrix.nns.detail.service.TemplateService
import com.xingin.redview.widgets.NetErrorView
import io.reactivex.android.schedulers.AndroidSchedulers
import nns.detail.CollectToggle
import nns.detail.LifecycleTracker
import nns.detail.NetErrorRetryListener
import nns.detail.NnsDetailPresenter
import nns.detail.NnsDetailRootPresenter
import nns.detail.OnChallengeCardClick
import nns.detail.OnCollectSuccess
import nns.detail.OnUncollectResult
import nns.detail.TrackCardShow
import nns.detail.TrackImpression
import nns.detail.UseButtonTextUpdater
import nnshelper.NnsHelper
import rxext.subscribeWithScope
import viewext.clicks
import viewext.hide
import viewext.show
import viewext.showIf

/**
 * The NNS detail page: loads the NNS the bundle names, shows whether it is collected, and collects
 * or uncollects it on the collect button. A failed load shows the error view, whose retry loads
 * again. The bundle's keys are the KEY_ constants. It tracks each resume and pause as its view and
 * end (LifecycleTracker), the loaded NNS's impression and a challenge card's show.
 */
class NnsDetailController : arch.BaseController<NnsDetailPresenter, NnsDetailController, NnsDetailRootPresenter>() {
    lateinit var bundle: Bundle
    lateinit var activity: XhsActivity
    lateinit var subject: fq4.d<NnsDetailEvent>
    @JvmField var helper: NnsHelper? = null
    lateinit var userId: String
    /** The NNS ids, each sent once the page has loaded it; on a challenge card each restyles the buttons. */
    lateinit var keySubject: fq4.d<String>

    /** The NNS as last loaded or changed; null until a load succeeds. */
    var nnsInfo: NnsInfo? = null
    var pageStartTime = 0
    var resumeTime = 0L
    val pageIndex: Int get() = bundle.get(KEY_PAGE_INDEX)?.toString()?.toIntOrNull() ?: 0

    val collectCallback = OnCollectSuccess(this)
    val uncollectCallback = OnUncollectResult(this)

    fun getHelper(): NnsHelper = helper!!
    fun getNnsId(): String = string(KEY_NNS_ID)
    fun getNnsType(): String = string(KEY_NNS_TYPE)
    fun getTargetId(): String = string(KEY_TARGET_ID)
    fun getCollectSource(): String = string(KEY_COLLECT_SOURCE)
    fun getTagId(): String = string(KEY_TAG_ID)
    fun getSourceId(): String = string(KEY_SOURCE_ID)
    fun getSectionId(): String = string(KEY_SECTION_ID)
    fun getPreviousPage(): String = string(KEY_PREVIOUS_PAGE)
    fun isFromSearch(): Boolean = string(KEY_FROM_SEARCH).toBoolean()
    /** Whether the page's start and leave go untracked. */
    fun isSuppressed(): Boolean = string(KEY_SUPPRESSED).toBoolean()

    private fun string(key: String): String = bundle.get(key)?.toString().orEmpty()

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        val view = presenter.view
        view.findViewById<View>(R.id.collectLay).clicks().subscribeWithScope(this, CollectToggle(this))
        view.findViewById<NetErrorView>(R.id.netErrorView).setOnReloadListener(NetErrorRetryListener(this))
        keySubject.subscribeWithScope(this, OnChallengeCardClick(this))
        keySubject.filter { getNnsType() == "challenge_card" }.subscribeWithScope(this) { TrackCardShow(this)(it).track() }
        activity.lifecycle().subscribeWithScope(this, LifecycleTracker(this))
        load()
    }

    fun retryLoad() {
        presenter.view.findViewById<NetErrorView>(R.id.netErrorView).hide()
        presenter.view.findViewById<LinearLayout>(R.id.loadingView).show()
        load()
    }

    private fun load() {
        ApiProvider.getService(TemplateService::class.java).getNnsDetail(getNnsId(), getNnsType())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithScope(this, {
                nnsInfo = it
                presenter.view.findViewById<LinearLayout>(R.id.loadingView).hide()
                presenter.view.findViewById<LinearLayout>(R.id.nnsDetailBtnLay)
                    .showIf(true, UseButtonTextUpdater(presenter, activity.getString(R.string.matrix_nns_use)))
                presenter.updateCollectState(it.collected, false)
                TrackImpression(this)(it).track()
                keySubject.a(it.id)
            }, { presenter.showNetErrorState() })
    }

    /** A challenge card has no collect call: its state is set here. */
    fun updateChallengeState(collected: Boolean) {
        nnsInfo?.collected = collected
        presenter.updateCollectState(collected, false)
    }

    /** Opens the detail page of the NNS of the given id and type. */
    fun showImageTemplate(nnsId: String, nnsType: String) {
        Routers.build(ROUTE).withString(KEY_NNS_ID, nnsId).withString(KEY_NNS_TYPE, nnsType).open(activity)
    }

    companion object {
        const val ROUTE = "xhsdiscover://nns_detail"
        const val KEY_NNS_ID = "nns_id"
        const val KEY_NNS_TYPE = "nns_type"
        const val KEY_TARGET_ID = "target_id"
        const val KEY_COLLECT_SOURCE = "collect_source"
        const val KEY_TAG_ID = "tag_id"
        const val KEY_SOURCE_ID = "source_id"
        const val KEY_SECTION_ID = "section_id"
        const val KEY_PREVIOUS_PAGE = "previous_page"
        const val KEY_PAGE_INDEX = "page_index"
        const val KEY_FROM_SEARCH = "from_search"
        const val KEY_SUPPRESSED = "suppressed"
    }
}
