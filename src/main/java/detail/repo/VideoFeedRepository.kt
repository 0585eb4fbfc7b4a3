/*
 * Lets code here name the detail DetailFeedRepository as VideoFeedRepository.
 */
package detail.repo

typealias VideoFeedRepository = com.xingin.matrix.detail.repository.DetailFeedRepository
