// Stand-in for the analytics SDK's web-host task (which page showed which host and link).
package hosttrack

data class H5HostTrackTask(val pageKey: String?, val host: String?, val link: String, val count: Int)
