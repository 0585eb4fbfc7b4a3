package detailtrack

import tracker.TrackerModel

/** The collect button's click; collected is the state clicked on, so true means uncollecting. */
class CollectEventApplier(private val collected: Boolean) : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackerModel.Event.Builder) {
        event.setAction(if (collected) TrackerModel.NormalizedAction.unfav else TrackerModel.NormalizedAction.fav)
        event.setTargetType(TrackerModel.TargetType.note)
    }
}
