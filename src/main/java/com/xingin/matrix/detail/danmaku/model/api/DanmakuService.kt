package com.xingin.matrix.detail.danmaku.model.api

import com.xingin.matrix.detail.danmaku.model.entities.SendDanmakuResultBean
import com.xingin.matrix.detail.danmaku.model.entities.VideoFeedDanmaku
import gp4.s_2
import response.DeleteResult

/** The server's danmaku calls. */
interface DanmakuService {
    /**
     * The page of noteId's danmaku from beginMilSec on, spanning pageSeconds of the video, at most
     * limit of them.
     */
    fun getDanmaku(noteId: String, beginMilSec: Long, pageSeconds: Int, limit: Int): s_2<VideoFeedDanmaku>

    /**
     * Sends content on noteId at playbackTime (ms); beginTs and beginPlayerId say where the input
     * was opened, postPlayerId which player it is sent from.
     */
    fun sendDanmaku(noteId: String, content: String, beginTs: Long, beginPlayerId: String, playbackTime: Long,
                    postPlayerId: String): s_2<SendDanmakuResultBean>

    fun deleteDanmaku(noteId: String, danmakuId: String): s_2<DeleteResult>
}
