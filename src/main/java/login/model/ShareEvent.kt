/*
 * Carries no fields, and its constructor supplies PageAction with an empty string.
 */
package login.model

import page.PageAction

class ShareEvent : PageAction<String>("")
