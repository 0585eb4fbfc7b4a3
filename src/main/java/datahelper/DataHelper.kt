/*
 * Gives trackdata.TrackDataHelper two names here: DataHelper and TrackDataHelper.
 */
package datahelper

typealias DataHelper = trackdata.TrackDataHelper
typealias TrackDataHelper = trackdata.TrackDataHelper
