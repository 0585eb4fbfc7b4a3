/*
 * Hands any throwable it receives to ChatLog as an error.
 */
package app.chatsync

import app.log.ChatLog

class ChatErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ChatLog.logError(throwable)
    }
}
