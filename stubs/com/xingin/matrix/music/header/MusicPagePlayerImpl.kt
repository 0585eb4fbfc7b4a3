// Stand-in for the music page's audio player (a device): it plays nothing, and keeps what it was
// asked to play and whether it is playing.
package com.xingin.matrix.music.header

import java.io.File

class MusicPagePlayerImpl {
    var file: File? = null
        private set
    var url: String? = null
        private set
    var isPlaying = false
        private set

    fun playLocalFile(file: File, url: String) {
        this.file = file
        this.url = url
        isPlaying = true
        played.add(url)
    }

    fun pause() {
        isPlaying = false
    }

    companion object {
        /** The URLs of the tracks played so far, by any player. */
        @JvmField
        val played: MutableList<String> = mutableListOf()
    }
}
