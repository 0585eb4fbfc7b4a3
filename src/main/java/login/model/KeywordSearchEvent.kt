/*
 * Carries a non-null keywords string, while PageAction itself gets an empty string.
 */
package login.model

import page.PageAction

class KeywordSearchEvent(val keywords: String) : PageAction<String>("")
