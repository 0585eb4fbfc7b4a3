package app.notedetail.tab

import asyncmvp.ComponentBuilder

/** Makes the tab's component (PresenterInjector) from the parent's dependency and the tab's module. */
object NoteDetailTabComponent {
    class Builder : ComponentBuilder<NoteDetailTabBuilder.NoteDetailTabComponent, NoteDetailTabBuilder.NoteDetailTabScope, PresenterInjector>(::PresenterInjector)
}
