package subscribers

import android.widget.TextView
import app.music.model.BelneVex
import com.xingin.matrix.R
import com.xingin.matrix.music.header.BelneVexController
import com.xingin.widgets.XYImageView
import imageloader.ImageOptions
import io.reactivex.functions.Consumer

/**
 * Fills the music page's header with its data: the music's cover, name and author. The music's
 * name, URL and digest go on to the page's params. [tag] names the caller.
 */
class MusicHeaderDataConsumer(private val controller: BelneVexController, tag: Int) : Consumer<BelneVex> {
    override fun accept(data: BelneVex) {
        val music = data.currentMusic
        controller.music = music
        val view = controller.presenter.view
        view.findViewById<XYImageView>(R.id.musicCover).loadImage(ImageOptions(music.img))
        view.findViewById<TextView>(R.id.musicName).text = music.name
        view.findViewById<TextView>(R.id.musicAuthor).text = data.author?.nickname.orEmpty()
        controller.musicStream.a(controller.musicParams.copy(musicName = music.name, musicUrl = music.url,
            musicMD5 = music.md5sum, isCreative = music.isCreative))
    }
}
