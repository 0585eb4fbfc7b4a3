/*
 * Gives trackdata.TrackDataHelper the name RefNoteTracker for code in notetracker.
 */
package notetracker

typealias RefNoteTracker = trackdata.TrackDataHelper
