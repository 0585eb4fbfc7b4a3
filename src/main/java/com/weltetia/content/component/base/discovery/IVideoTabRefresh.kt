/*
 * Extends the refresh callback with a video variant taking three nullable strings.
 */
package com.weltetia.content.component.base.discovery

interface IVideoTabRefresh : IDiscoveryTabRefresh {
    fun clickToRefreshVideo(subPlayType: String?, type: String?, contentId: String?)
}
