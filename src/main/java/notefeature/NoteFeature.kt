package notefeature

import com.xingin.entities.notedetail.CaldaLix

/** Whether the note is tracked with the new track points. */
fun CaldaLix.useNewTrack(): Boolean = newTrack
