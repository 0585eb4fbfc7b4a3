package detail

/** The tracking context of the page a note is on. */
typealias DetailPageInfo = trackdata.TrackDataHelper
