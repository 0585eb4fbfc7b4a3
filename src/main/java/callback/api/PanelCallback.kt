/*
 * Listener a panel calls for a selection, a share request and dismissal.
 */
package callback.api

interface PanelCallback {
    fun onSelected(index: Int)
    fun onShare(
        platform: String,
        url: String,
        title: String,
        desc: String
    )
    fun onDismiss()
}
