package com.xingin.xhs.sliver.utils

import com.xingin.entities.AtUserInfo

/** The users' ids, comma-separated. */
fun List<AtUserInfo>.joinIds(): String = joinToString(",") { it.userid }
