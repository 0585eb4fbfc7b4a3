/*
 * Names trackdata.TrackDataHelper FeedLoadInfo inside feedload; both are one type.
 */
package feedload

typealias FeedLoadInfo = trackdata.TrackDataHelper
