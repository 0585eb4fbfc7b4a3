package commentitems

import commentmodel.CommentInfo

/** A comment shown as a unit of its own in a comment page's list. */
class CommentItem(@JvmField val comment: CommentInfo)

/** A line telling the state of a comment page's list (loading, no more, failed). */
class StatusItem(@JvmField val text: String)
