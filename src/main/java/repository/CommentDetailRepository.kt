/*
 * CommentDetailRepository names notedata.NoteFeedSource for code in the repository package.
 */
package repository

typealias CommentDetailRepository = notedata.NoteFeedSource
