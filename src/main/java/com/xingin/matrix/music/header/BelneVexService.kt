package com.xingin.matrix.music.header

import app.music.model.BelneVex
import gp4.s_2

/** The music page's header API. */
interface BelneVexService {
    /** The header data of a music: the music, its author and the recommended musics. */
    fun getBelneVexData(musicId: String): s_2<BelneVex>
}
