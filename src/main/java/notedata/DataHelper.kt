/*
 * DataHelper is trackdata.TrackDataHelper itself, the same type as NoteDataHelper.
 */
package notedata

typealias DataHelper = trackdata.TrackDataHelper
