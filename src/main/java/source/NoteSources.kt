/*
 * Gives notedata.NoteCollectInterface and notedata.NoteFeedSource the names TrackHelper and
 * NoteFeedSource here.
 */
package source

typealias TrackHelper = notedata.NoteCollectInterface
typealias NoteFeedSource = notedata.NoteFeedSource
