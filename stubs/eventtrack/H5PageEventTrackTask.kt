// Stand-in for the analytics SDK's web-page event task (what a web page reported).
package eventtrack

data class H5PageEventTrackTask(val name: String?, val url: String?, val type: String, val message: String?)
