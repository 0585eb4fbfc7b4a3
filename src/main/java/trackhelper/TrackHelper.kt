/*
 * Gives trackdata.TrackDataHelper the name TrackHelper inside the trackhelper package.
 */
package trackhelper

typealias TrackHelper = trackdata.TrackDataHelper
