package notedetail

import wrapper.ContextWrapper

/** Opens pages from a note item, from the item's activity. */
class ActivityRouter(@JvmField val contextWrapper: ContextWrapper)
