/*
 * Wraps a nullable list of InterestEntry in a page action.
 */
package login.model

import entities.InterestEntry
import page.PageAction

class InterestListEvent(val interests: ArrayList<InterestEntry>?) : PageAction<String>("")
