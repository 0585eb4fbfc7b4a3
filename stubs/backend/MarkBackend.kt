// Stand-in for the mark server of the app's backend, over the in-memory store (see Backend): what a
// note marks, with each marked user's follow state as the viewer's follows stand now.
package backend

import app.mark.model.MarkDialogEntity
import io.reactivex.Observable
import markdialog.MarkDialogService

object MarkBackend : MarkDialogService {

    /** Fails for a note the server does not have; a note that marks nothing has no modules. */
    override fun getNoteMarks(noteId: String): Observable<MarkDialogEntity> =
        Observable.fromCallable {
            checkNotNull(Backend.store.note(noteId)) { "no note $noteId" }
            val marks = Backend.store.marks[noteId] ?: return@fromCallable MarkDialogEntity(modules = emptyList())
            MarkDialogEntity(marks.title, marks.modules.map { module ->
                module.copy(items = module.items.map { item ->
                    item.deepCopy().also { if (module.type == "user") it.addProperty("followed", item.get("user_id")?.asString in Backend.store.followed) }
                })
            })
        }
}
