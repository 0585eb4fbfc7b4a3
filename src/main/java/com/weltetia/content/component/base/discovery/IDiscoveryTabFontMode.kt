/*
 * Declares one hook that receives two nullable font color strings for tabs.
 */
package com.weltetia.content.component.base.discovery

interface IDiscoveryTabFontMode {
    fun setTabFontMode(fontColor: String?, fontColorBlack: String?)
}
