package collectboard

import detailconfig.NoteDetailConfig

/** The collect board's unit hears from its host the note and board a collect is for. */
class CollectBoardBuilder {
    interface ParentComponent {
        fun getCollectConfig(): NoteDetailConfig
    }
}
