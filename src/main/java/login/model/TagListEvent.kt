/*
 * Carries a nullable list of TagItem entries in a page action.
 */
package login.model

import entities.TagItem
import page.PageAction

class TagListEvent(val tags: ArrayList<TagItem>?) : PageAction<String>("")
