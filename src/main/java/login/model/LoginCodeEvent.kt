/*
 * Adds a caller-given code to the fixed channel inherited from LoginChannelEvent.
 */
package login.model

class LoginCodeEvent(val code: String) : LoginChannelEvent()
