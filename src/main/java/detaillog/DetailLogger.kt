package detaillog

/** The note-detail page's logger. */
typealias DetailLogger = logging.Logger
