package com.xingin.commercial.surprise

import logging.LogCategory
import logging.Logger

/** The surprise box (an ad shown on triggers): a(event, message) reports a trigger with its message. */
object SurpriseBoxManager {
    @JvmStatic
    fun a(event: String, message: String) = Logger.log(LogCategory.COMMON_LOG, "SurpriseBox", "$event: $message")
}
