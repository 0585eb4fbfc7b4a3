/*
 * Carries a nullable list of InterestEntry items as a page action.
 */
package login.model

import entities.InterestEntry
import page.PageAction

class EntryListEvent(val entries: ArrayList<InterestEntry>?) : PageAction<String>("")
