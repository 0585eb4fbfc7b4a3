/*
 * Shows a note's capsule on its mark row and runs it through its states. The builder adds a hidden
 * MarkViewContainer to the row and injects the widgets stream and tracking helper into the
 * controller. Each widgets emission first clears the last capsule. If the emission carries a
 * CapsuleInfo, the controller picks the card binder whose view type matches, parses the card data
 * with Gson and binds it to a fresh StateViewController. It then chains timed transitions between
 * the states. If the emission carries none, the view is hidden.
 */
package capsule.widget

import android.os.Bundle
import android.view.ViewGroup
import app.mark.binding.CardBinder
import app.mark.binding.CoverBinder
import app.mark.binding.MarkTitleBinder
import app.mark.binding.MusicBinder
import app.mark.binding.PlaceholderBinder
import app.mark.binding.ProgressBinder
import app.mark.binding.RotateBinder
import app.mark.binding.TextBinder
import app.mark.binding.TitleCardBinder
import capsule.state.CapsuleOptions
import capsule.state.CapsuleSettings
import capsule.state.CapsuleStateConfig
import capsule.state.ReinforceType
import capsule.state.ViewState
import capsule.state.view.StateViewController
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.uber.autodispose.AutoDispose
import com.xingin.entities.notedetail.NoteFeed
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseComponent2
import framework.BaseController
import framework.BasePresenter
import gp4.s_2
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import logging.Logger
import markdata.MarkBaseData
import markdata.MarkCoverData
import markdata.MarkMusicData
import markdata.MarkProgressData
import markdata.MarkRotateData
import markdata.MarkTextData
import markdata.MarkTitleBindData
import markdata.MarkTitleData
import markdialog.MarkDialog
import rxext.subscribeWithScope
import trackdata.TrackDataHelper
import viewext.hide
import viewext.show
import widgets.AsyncWidgetsEntity
import java.util.concurrent.TimeUnit

/**
 * A note's capsule, as its widgets carry it: the card kind (a binder's view type), the card's data,
 * the states it goes through (each a ViewState key and how long it shows; 0 for good) and how it
 * moves on from the first.
 */
class CapsuleInfo {
    /**
     * Picks both the binder (by getViewType) and the Gson target class in dataClass, so the two
     * must agree.
     */
    @JvmField var type: Int = 0
    /**
     * Parsed into dataClass(type) before binding; its fields must match that class.
     */
    @JvmField var data: JsonObject = JsonObject()
    /**
     * In order: the first is the state shown on bind; each later one is reached when the one
     * before it times out.
     */
    @JvmField var states: List<Step> = emptyList()
    /**
     * Handed to CapsuleStateConfig together with the entries.
     */
    @JvmField var reinforceType: ReinforceType = ReinforceType.ORIGINAL
    /**
     * Handed to the state controller as CapsuleOptions.
     */
    @JvmField var miniEnabled: Boolean = false

    class Step {
        /**
         * A key turned into a state by ViewState.of.
         */
        @JvmField var state: String = ""
        /**
         * How long this state shows before the next. 0 stops the timed chain at this state, even
         * if later steps have durations.
         */
        @JvmField var durationMs: Long = 0
    }
}

/**
 * The capsule hung on a note item's mark row: when the note's widgets carry one, its card binder
 * binds it onto a StateViewController, which then moves through the capsule's states. A tap on the
 * capsule opens the note's mark dialog.
 */
class CapsuleBuilder(dependency: CapsuleDependency) :
    BaseBuilder2<MarkViewContainer, CapsuleLinker, CapsuleBuilder.CapsuleDependency>(dependency) {

    /**
     * Supplies the two lateinit fields of CapsuleController through the component's inject.
     */
    interface CapsuleDependency {
        /**
         * Each item is a triple whose second element is the note and whose third holds the
         * optional capsule; the first element is not read here.
         */
        fun provideAsyncWidgetsEntityObservable(): s_2<Triple<() -> Int, NoteFeed, AsyncWidgetsEntity>>
        fun provideTrackDataHelper(): TrackDataHelper
    }

    /** Builds the capsule at the end of [marks], the row that holds the note's marks. */
    fun build(marks: ViewGroup): CapsuleLinker {
        // Starts hidden; show() reveals it only once a capsule is bound.
        val view = MarkViewContainer(marks.context).also { it.hide() }
        marks.addView(view)
        val controller = CapsuleController()
        // inject must run before onAttach, since onAttach reads the lateinit widgets and
        // trackInfo.
        return CapsuleLinker(view, controller, object : BaseComponent<CapsuleController> {
            override fun inject(controller: CapsuleController) {
                controller.presenter = BasePresenter(view)
                controller.widgets = dependency.provideAsyncWidgetsEntityObservable()
                controller.trackInfo = dependency.provideTrackDataHelper()
            }
        })
    }
}

class CapsuleLinker(view: MarkViewContainer, controller: CapsuleController, component: BaseComponent<CapsuleController>) :
    BaseComponent2<MarkViewContainer, CapsuleController, CapsuleLinker, BaseComponent<CapsuleController>>(view, controller, component)

/**
 * Holds at most one bound capsule at a time, replaced on each widgets emission.
 */
class CapsuleController : BaseController<BasePresenter<MarkViewContainer>, CapsuleController, CapsuleLinker>() {
    lateinit var widgets: s_2<Triple<() -> Int, NoteFeed, AsyncWidgetsEntity>>
    lateinit var trackInfo: TrackDataHelper

    /**
     * Kept up to date per emission, so a tap opens the dialog for the latest note.
     */
    private var note = NoteFeed()
    /**
     * Kept only so clear() can detach it.
     */
    private var binder: CardBinder<MarkBaseData>? = null
    private var stateController: StateViewController? = null
    /**
     * The running timed transition chain; disposed in clear().
     */
    private var steps: Disposable? = null

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // Clearing first means the old binder, state controller and timers never act on the new
        // note's view.
        widgets.subscribeWithScope(this) { (_, note, widgets) ->
            this.note = note
            clear()
            widgets.capsule?.let { show(it) } ?: presenter.view.hide()
        }
        // Reads the note property when tapped, not when the listener is set.
        presenter.view.setOnClickListener { MarkDialog(it.context, note, trackInfo).show() }
    }

    override fun onDetach() {
        clear()
        super.onDetach()
    }

    /**
     * Builds the state machine, binds the card, shows only the initial state, then schedules the
     * timed transitions.
     */
    private fun show(capsule: CapsuleInfo) {
        val entries = capsule.states.map { CapsuleStateConfig.Entry(ViewState.of(it.state), it.durationMs) }
        val controller = StateViewController(
            CapsuleStateConfig(entries, capsule.reinforceType), CapsuleOptions(capsule.miniEnabled), presenter.view,
            CapsuleSettings(true, TEXT_SIZE_SP)
        )
        // Creates every binder and keeps the first whose view type matches. If none matches,
        // first() throws NoSuchElementException.
        val binder = BINDERS.map { it() }.first { it.getViewType() == capsule.type }
        binder.bind(GSON.fromJson(capsule.data, dataClass(capsule.type)), controller)
        // The events are subscribed only so they live as long as this controller's scope; nothing
        // is done with them.
        binder.getEvents()?.subscribeWithScope(this) {}
        binder.onRecycle()
        val first = controller.getStateView(controller.initialState)
        // Hides every other state's layer so only the initial one is visible before the first
        // transition.
        controller.stateViews.values.filter { it !== first }.forEach { it.hideLayer() }
        first?.applyState(controller.initialState)
        presenter.view.show()
        // Each state that shows for a while hands over to the next when its time is up.
        steps = Completable.concat(entries.zipWithNext().takeWhile { (from, _) -> from.durationMs > 0 }.map { (from, to) ->
            Completable.timer(from.durationMs, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(Completable.defer { controller.buildTransitionFromCurrent(to.state) })
        }).`as`(AutoDispose.autoDisposable<Any>(this)).subscribe({}, Logger::logError)
        // Stored after binding so clear() can release them on the next emission or on detach.
        this.binder = binder
        stateController = controller
    }

    /**
     * Releases the timers, the binder and the state controller's subscriptions. Calling it again
     * disposes an already disposed chain, which RxJava ignores.
     */
    private fun clear() {
        steps?.dispose()
        binder?.onDetach()
        stateController?.disposables?.dispose()
        binder = null
        stateController = null
    }

    /**
     * Maps a card type to its data class. Any type not listed, such as 1 or 4, is read as
     * MarkTitleData.
     */
    private fun dataClass(type: Int): Class<out MarkBaseData> = when (type) {
        2 -> MarkProgressData::class.java
        3 -> MarkCoverData::class.java
        5 -> MarkMusicData::class.java
        6 -> MarkRotateData::class.java
        7 -> MarkTextData::class.java
        8 -> MarkTitleBindData::class.java
        else -> MarkTitleData::class.java
    }

    private companion object {
        /**
         * One shared Gson used for every card parse.
         */
        val GSON = Gson()
        /**
         * Text size passed to every CapsuleSettings built in show().
         */
        const val TEXT_SIZE_SP = 12f
        /**
         * Factories rather than instances, so each show() gets fresh binders.
         */
        val BINDERS: List<() -> CardBinder<MarkBaseData>> = listOf(
            ::PlaceholderBinder, ::TitleCardBinder, ::ProgressBinder, ::CoverBinder, ::MusicBinder, ::RotateBinder, ::TextBinder,
            ::MarkTitleBinder
        )
    }
}
