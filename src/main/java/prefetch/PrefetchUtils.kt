package prefetch

import com.xingin.entities.notedetail.NoteFeed

object PrefetchUtils {
    /** A prefetch of the note's video, or null when the note has none. */
    @JvmStatic
    fun buildPrefetchTask(note: NoteFeed): PrefetchTask? =
        note.video?.url?.takeIf { it.isNotEmpty() }?.let { PrefetchTask(it).apply { noteId = note.id } }
}
