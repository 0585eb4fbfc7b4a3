package app.belvavan.controller

import noteaction.NoteAction
import photonoteitem.BelvaVanItemData

// Members of the photo page's controller under the names its listeners use.

/** The page's data, as of its last bind. */
val AsyncBelvaVanItemController.data: BelvaVanItemData
    get() = mData

fun AsyncBelvaVanItemController.imageGalleryActions(): fq4.d<Any> = imageGalleryActionSubject

/** The channel of the note's actions (show or hide its overlays ...), as the page's parent gives it. */
val AsyncBelvaVanItemController.showOrHide: fq4.d<NoteAction>
    get() = (linker.component as BelvaVanScopeImpl).parentComponent.getNoteEvents()
