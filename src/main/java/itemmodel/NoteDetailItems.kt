package itemmodel

/** The rows of a note-detail list: its header, its main rows (as one list row), the footers, and feedback states. */
class HeaderItem(@JvmField val title: String = "")

class PrimaryItem(@JvmField val id: String, @JvmField val data: Any? = null)

class PrimaryItemList(@JvmField val items: List<PrimaryItem>)

class FooterItem(@JvmField val loading: Boolean = false)

/** The footer row shown under the list when more follows. */
class ExtraFooterItem

class FeedbackState(@JvmField val id: String, @JvmField val text: String = "")

class FeedbackStateList(@JvmField val items: List<FeedbackState>)
