package indicator

/** An event of an item's image indicator that the page hears of. */
class IndicatorEvent
