package tracker

/** The note-detail trackers of the video tab's page. */
class NoteDetailTracker
