package source

typealias TrackHelper = notedata.NoteCollectInterface
typealias NoteFeedSource = notedata.NoteFeedSource
typealias CaldaLixSource = notedata.NoteFeedSource
