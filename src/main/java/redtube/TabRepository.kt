package redtube

/** Where the video tab's feed comes from. */
interface TabRepository {
    /** Asks for the first page of the tab's feed; the implementation hands the notes on when they come. */
    fun loadFirstPage()
}
