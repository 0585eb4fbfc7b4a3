/*
 * Exposes Logger.log under the short call XyLog.d(tag, msg), also from Java.
 */
package xylog

import logging.Logger

object XyLog {
    @JvmStatic
    fun d(tag: String, msg: String) = Logger.log(tag, msg)
}
