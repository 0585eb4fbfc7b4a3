/*
 * Plain data holder pairing a link string with an Int result.
 */
package comment.entity

data class LinkResult(
    var link: String = "",
    var result: Int = 0
)
