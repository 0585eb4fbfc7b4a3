package notefeature

import com.xingin.entities.notedetail.NoteFeed

/** Whether the note is tracked with the new track points. */
fun NoteFeed.useNewTrack(): Boolean = newTrack
