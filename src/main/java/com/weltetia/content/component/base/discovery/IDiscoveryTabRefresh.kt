/*
 * Declares a single refresh callback that takes a non-null type string.
 */
package com.weltetia.content.component.base.discovery

interface IDiscoveryTabRefresh {
    fun clickToRefresh(type: String)
}
