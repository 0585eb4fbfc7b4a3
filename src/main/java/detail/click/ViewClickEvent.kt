package detail.click

/** What a view's click stream carries. */
typealias ViewClickEvent = Unit
