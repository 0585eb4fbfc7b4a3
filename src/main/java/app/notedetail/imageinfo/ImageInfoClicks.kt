package app.notedetail.imageinfo

import detailevents.NoteDetailEvent

typealias NoteDetailImageInfoPresenter = ImageInfoPresenter

/** The body's click events: those of its click stream that are note-detail events. */
val ImageInfoPresenter.clickEvents: gp4.s_2<NoteDetailEvent>
    get() = gp4.s_2.from(clickSubject.ofType(NoteDetailEvent::class.java))

/** The arguments the page was opened with. */
val ImageInfoController.ImageInfoComponent.arguments: noteargs.NoteDetailArguments
    get() = getArguments()
