/*
 * Stores a caller-given position, while index stays 0 regardless of that position.
 */
package login.model

import page.PageAction

class IndexedEvent(val position: Int) : PageAction<String>("") {
    val index: Int = 0
}
