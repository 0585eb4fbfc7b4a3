/*
 * Shows the daily-choice list: a vertical RecyclerView whose adapter turns each NoteItemBean into
 * a card built by MainNoteItemBinder, with this activity as the binder's dependency for the note
 * model, the activity and the tracker. onCreate registers the binder and sets the list as content.
 * It then asks the registry for DailyChoiceService and fills the adapter once the notes arrive.
 * Attached cards are kept in cards and the load in loads, so onDestroy can undo both.
 */
package com.xingin.matrix.daily_choice.page

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.hotlist.tracking.ResultNoteTracker
import bind.BindUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.entities.NoteItemBean
import com.xingin.foundation.framework.v2.Linker
import com.xingin.matrix.daily_choice.DailyChoiceService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import note.detail.updatedate.MainNoteItemBinder
import note.detail.updatedate.MainNoteItemBuilder
import resultnote.ResultNoteModel
import search.SearchResultNoteModel
import serviceloader.ServiceRegistry

/**
 * The daily-choice list, opened by route: one main-note card per note the backend puts forward,
 * over the daily-choice gradient.
 */
class DailyChoiceActivity : XhsActivity(), MainNoteItemBuilder.Dependency {
    private val noteModel = SearchResultNoteModel()
    private val trackHelper = ResultNoteTracker(ResultNoteModel(""))
    private val adapter = MultiTypeAdapter()
    /**
     * Cards attached and not yet detached. The detach callback removes a card before detaching it,
     * so onDestroy detaches only what is left and no card is detached twice.
     */
    private val cards = mutableListOf<Linker<*, *, *>>()
    private val loads = CompositeDisposable()

    override fun getNoteModel(): SearchResultNoteModel = noteModel
    override fun getActivity(): XhsActivity = this
    override fun getTrackHelper(): ResultNoteTracker = trackHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The attach callback records the card before dispatching attach. The detach callback
        // detaches only a card it still held, so a duplicate detach of the same card does nothing.
        adapter.register(NoteItemBean::class.java, MainNoteItemBinder(this,
            { card -> (card as Linker<*, *, *>).also { cards.add(it) }.dispatchAttach(null) },
            { card -> if (cards.remove(card)) (card as Linker<*, *, *>).dispatchDetach() }))
        setContentView(RecyclerView(this).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
            it.background = BindUtils.BACKGROUND_PROVIDER.buildGradient(null)
        })
        // With no service registered, the page stays an empty list over the gradient.
        val service = ServiceRegistry.instance.getService(DailyChoiceService::class.java) ?: return
        // The adapter is touched only on the main thread. An error is logged and leaves the list
        // as it was.
        loads.add(service.mainNotes().observeOn(AndroidSchedulers.mainThread()).subscribe({
            adapter.items = it
            adapter.notifyDataSetChanged()
        }, Logger::logError))
    }

    override fun onDestroy() {
        // Disposing the load first keeps a late result from filling the adapter of a destroyed
        // page.
        loads.clear()
        cards.forEach { it.dispatchDetach() }
        cards.clear()
        super.onDestroy()
    }

    companion object {
        const val ROUTE = "xhsdiscover://daily_choice"
    }
}
