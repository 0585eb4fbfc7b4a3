/*
 * Bundles a Music item, a pause callback and whether to play or pause it.
 */
package belnevex

import app.music.model.Music

data class MusicPlayAction(
    val data: Music,
    val callBack: MusicPlayCallBack,
    val action: MusicPlayState
)
