/*
 * Names the detail repository's DetailFeedRepository as VideoFeedRepo within package videorepo.
 */
package videorepo

typealias VideoFeedRepo = com.xingin.matrix.detail.repository.DetailFeedRepository
