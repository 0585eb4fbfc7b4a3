/*
 * Gives trackdata.TrackDataHelper the same name inside this package.
 */
package detail.trackdata

typealias TrackDataHelper = trackdata.TrackDataHelper
