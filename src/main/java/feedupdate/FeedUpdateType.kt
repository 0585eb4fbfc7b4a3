/*
 * Feed update types are payload.FeedPayload values, named FeedUpdateType here.
 */
package feedupdate

typealias FeedUpdateType = payload.FeedPayload
