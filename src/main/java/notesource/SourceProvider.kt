package notesource

/** What gives the page's source. */
typealias SourceProvider = trackdata.TrackDataHelper
