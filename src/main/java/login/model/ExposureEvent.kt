/*
 * A data-free page action whose constructor forwards an empty string to PageAction.
 */
package login.model

import page.PageAction

class ExposureEvent : PageAction<String>("")
