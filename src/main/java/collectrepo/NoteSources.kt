/*
 * Re-exports two note data types in this package, one under the name TrackHelper.
 */
package collectrepo

typealias TrackHelper = notedata.NoteCollectInterface
typealias NoteFeedSource = notedata.NoteFeedSource
