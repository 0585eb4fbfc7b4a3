package musicbody

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.xingin.entities.NoteItemBean
import com.xingin.matrix.R
import com.xingin.widgets.XYImageView
import imageloader.ImageOptions

/**
 * A note of the music page's lists: its cover, title, author and likes. A tap on the note, its like
 * button or its author goes to the body with the note's position.
 */
class MusicNoteBinder(
    private val onNoteClick: (Int, View) -> Unit,
    private val onLikeClick: (Int) -> Unit,
    private val onAuthorClick: (Int) -> Unit
) : ItemViewBinder<NoteItemBean, MusicNoteBinder.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.matrix_music_note_item, parent, false)).apply {
            itemView.setOnClickListener { ifBound { onNoteClick(it, itemView) } }
            itemView.findViewById<View>(R.id.musicNoteLike).setOnClickListener { ifBound(onLikeClick) }
            itemView.findViewById<View>(R.id.musicNoteUser).setOnClickListener { ifBound(onAuthorClick) }
        }

    /** A tap while the list lays out, when the card has no position, is dropped. */
    private fun Holder.ifBound(action: (Int) -> Unit) {
        if (adapterPosition != RecyclerView.NO_POSITION) action(adapterPosition)
    }

    override fun onBindViewHolder(holder: Holder, item: NoteItemBean) {
        val view = holder.itemView
        view.findViewById<XYImageView>(R.id.musicNoteCover).loadImage(ImageOptions(item.imagesList.firstOrNull()?.url.orEmpty()))
        view.findViewById<TextView>(R.id.musicNoteTitle).text = item.title
        view.findViewById<TextView>(R.id.musicNoteUser).text = item.user.nickname
        view.findViewById<TextView>(R.id.musicNoteLike).text = item.likedCount.toString()
        view.findViewById<View>(R.id.musicNoteLike).isSelected = item.liked
    }
}
