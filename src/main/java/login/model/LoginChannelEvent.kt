/*
 * An open page action whose channel is a fixed string that subclasses inherit.
 */
package login.model

import page.PageAction

open class LoginChannelEvent : PageAction<String>("") {
    val channel: String = "weixin"
}
