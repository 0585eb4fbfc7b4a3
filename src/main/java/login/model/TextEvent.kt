package login.model

import page.PageAction

/**
 * Event related to text
 * @property text Text content
 */
class TextEvent(val text: String?) : PageAction<String>("")
