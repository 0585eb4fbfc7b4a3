/*
 * Both names here stand for notedata's NoteFeedSource, which is one type.
 */
package caldalix

typealias NoteFeedSource = notedata.NoteFeedSource
typealias CommentDetailRepository = notedata.NoteFeedSource
