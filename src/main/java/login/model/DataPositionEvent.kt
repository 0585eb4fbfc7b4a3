/*
 * Pairs one DataItem with an integer position in a single page action.
 */
package login.model

import entities.DataItem
import page.PageAction

class DataPositionEvent(val data: DataItem, val position: Int) : PageAction<String>("")
