package mapper

import feedback.model.FeedbackBean
import feedback.model.FeedbackItem
import feedback.type.FeedbackType

/** Turns a click on a function entry of the feedback panel into the entry it stands for. */
class ItemActionConsumer(private val bean: FeedbackBean, private val action: Int) : (Any) -> FeedbackItem {
    override fun invoke(click: Any): FeedbackItem = FeedbackItem(ACTIONS.getValue(action))

    private companion object {
        val ACTIONS = mapOf(6 to FeedbackType.CO_PRODUCE_NOTE)
    }
}
