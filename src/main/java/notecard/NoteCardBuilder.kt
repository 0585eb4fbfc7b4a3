package notecard

import datasource.DetailDataSource
import page.PageIntent
import wrapper.ContextWrapper

/** The note card of the video tab. */
class NoteCardBuilder {
    /** What a note card needs of its page. */
    interface NoteCardDeps {
        fun getPageIntent(): PageIntent
        fun provideContextWrapper(): ContextWrapper
        fun getDetailDataSource(): DetailDataSource
    }
}
