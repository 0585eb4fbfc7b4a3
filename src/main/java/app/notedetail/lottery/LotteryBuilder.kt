package app.notedetail.lottery

import com.xingin.entities.notedetail.NoteFeed
import framework.ItemPresenter
import noteargs.NoteDetailArguments
import wrapper.ContextWrapper

/** The lottery section of a note: what its unit is given. */
class LotteryBuilder {
    interface LotteryDependency {
        fun provideContextWrapper(): ContextWrapper
        fun getArguments(): NoteDetailArguments
        fun getActionObservable(): fq4.e<Any>
        fun getNoteFeed(): NoteFeed
        /** The lottery's answers, for the lottery dialog's content. */
        fun getLotteryResponseSubject(): fq4.d<Any>
    }

    interface Component : com.xingin.foundation.framework.v2.BaseComponent<LotteryController>

    class LotteryLinkerBuilder
}

/** The lottery section's controller: the note and the lottery answers it shows in its dialog. */
class LotteryController : notedetail.NoteDetailItemController<ItemPresenter, LotteryController, Any>() {
    lateinit var noteFeed: NoteFeed
    lateinit var updateLotteryDialogContentSubject: fq4.d<Any>
}
