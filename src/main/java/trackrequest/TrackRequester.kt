/*
 * Names DetailFeedRepository TrackRequester in trackrequest; it is an alias, not a subclass.
 */
package trackrequest

typealias TrackRequester = com.xingin.matrix.detail.repository.DetailFeedRepository
