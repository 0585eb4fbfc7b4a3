/*
 * In package detail, DataHelper is trackdata.TrackDataHelper, the same type as DetailPageInfo.
 */
package detail

typealias DataHelper = trackdata.TrackDataHelper
