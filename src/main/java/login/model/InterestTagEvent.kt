/*
 * Offers two constructors: one takes the tag name from the caller, and the other fixes the name
 * and sets both flags.
 */
package login.model

import page.PageAction

class InterestTagEvent : PageAction<String> {
    val tagName: String?

    val showTitle: Boolean

    val selected: Boolean

    /**
     * autoCheck is ignored here, and both flags start false.
     */
    constructor(tabName: String?, autoCheck: Int) : super(tabName) {
        this.tagName = tabName
        this.showTitle = false
        this.selected = false
    }

    constructor(showTitle: Boolean, selected: Boolean) : super("SelectInterestTag") {
        this.tagName = "SelectInterestTag"
        this.showTitle = showTitle
        this.selected = selected
    }

}
