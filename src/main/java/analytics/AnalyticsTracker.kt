package analytics

/** What a page hands its units for their analytics. */
open class AnalyticsTracker
