package feeddata

/**
 * The item at the end of the note feed: the loading row while more notes load (isLoadMore), or
 * the end text. uuid is set anew each time the item appears.
 */
class EmptyItemData(@JvmField val isLoadMore: Boolean = false) {
    @JvmField var uuid: String = ""
}
