package com.xingin.entities

/** A user mentioned (@) in a comment; kept as JSON with the comment draft. */
data class AtUserInfo(var userid: String = "", var nickname: String = "")
