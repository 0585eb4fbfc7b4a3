/*
 * Lets feedrepo code use the detail feed repository as VideoFeedRepo.
 */
package feedrepo

typealias VideoFeedRepo = com.xingin.matrix.detail.repository.DetailFeedRepository
