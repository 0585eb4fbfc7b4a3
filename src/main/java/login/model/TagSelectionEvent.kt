/*
 * Carries a nullable selectedTags list of TagItem values.
 */
package login.model

import entities.TagItem
import page.PageAction

class TagSelectionEvent(val selectedTags: ArrayList<TagItem>?) : PageAction<String>("")
