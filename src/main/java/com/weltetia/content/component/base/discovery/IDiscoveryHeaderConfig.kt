/*
 * Declares callbacks for showing or hiding a header and a top toast.
 */
package com.weltetia.content.component.base.discovery

interface IDiscoveryHeaderConfig {
    fun onShowHeader()
    fun onHideHeader()
    fun showTopToast(toastMsg: String?, duration: Long?)
    fun hideTopToast()
}
