package com.xingin.matrix.detail.danmaku.model.entities

/** What the danmaku input gives back when it is sent: the note and the text. */
class EditAddDanmakuBean(val noteId: String?, val content: String?)
