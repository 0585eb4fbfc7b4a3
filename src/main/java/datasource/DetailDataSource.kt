package datasource

import app.feedback.injection.PreLoadState
import repository.NoteRepository
import tracker.NoteDetailTracker
import trackdata.TrackDataHelper

/** What the video tab's page keeps for its units: its notes, its preload states and its trackers. */
class DetailDataSource(
    @JvmField val detailFeedRepository: NoteRepository,
    @JvmField val preLoadStore: fq4.d<PreLoadState>,
    @JvmField val noteDetailTracker: NoteDetailTracker,
    @JvmField val trackDataHelper: TrackDataHelper
)
