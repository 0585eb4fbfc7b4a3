/*
 * VoteRepository names com.xingin.matrix.detail.repository.DetailFeedRepository in this package.
 */
package repository

typealias VoteRepository = com.xingin.matrix.detail.repository.DetailFeedRepository
