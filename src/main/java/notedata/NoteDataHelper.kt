/*
 * NoteDataHelper is trackdata.TrackDataHelper, interchangeable with DataHelper in this package.
 */
package notedata

typealias NoteDataHelper = trackdata.TrackDataHelper
