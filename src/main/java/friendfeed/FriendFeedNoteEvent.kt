package friendfeed

import com.xingin.entities.notedetail.NoteFeed

/** The people feed loaded the note the page shows (noteData), with its friends bar's data. */
data class FriendFeedNoteEvent(val friendFeedData: Any?, val noteData: NoteFeed)
