/*
 * The comment detail repository is notedata.NoteFeedSource under another name.
 */
package commentdetail

typealias CommentDetailRepository = notedata.NoteFeedSource
