/*
 * On a view click, first emits a show-or-hide event for the note detail source and the note
 * position. Then it publishes a PhotoClickEvent with the presenter's item view, the item position,
 * the note position and false as its last flag.
 */
package app.belvavan.controller

import android.view.View
import com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child.AsyncBelvaVanItemControllerPresenter
import com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child.AsyncBelvaVanItemControllerView
import gallery.PhotoClickEvent
import notesource.NoteSource
import showhide.ShowOrHideEvent

class NoteShowHideListener(
    val owner: AsyncBelvaVanItemController
) : (View) -> Unit {

    override fun invoke(view: View) {
        owner.showOrHide.a(ShowOrHideEvent(NoteSource.NOTE_DETAIL, owner.data.notePosition))
        val subject = owner.imageGalleryActionSubject
        // Both casts throw ClassCastException if the presenter or its view has another type.
        val itemView = (owner.presenter as AsyncBelvaVanItemControllerPresenter).view as AsyncBelvaVanItemControllerView
        subject.a(PhotoClickEvent(itemView, owner.position(), owner.data.notePosition, false))
    }
}
