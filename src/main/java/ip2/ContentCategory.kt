// Bridge until the feedback panel's issue (13) lands: it writes ip2.ContentCategory; delete this
// file on merge.
package ip2

/** What a dislike is about, as the tracker and the server name it. */
enum class ContentCategory(@JvmField val value: String) { USER("user") }
