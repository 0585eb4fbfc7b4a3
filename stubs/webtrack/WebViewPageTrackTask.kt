// Stand-in for the analytics SDK's web-view page task (a page's stay, from which page, extras).
package webtrack

data class WebViewPageTrackTask(val page: String?, val prePage: String, val stayTime: Long?, val extras: String, val count: Int)
