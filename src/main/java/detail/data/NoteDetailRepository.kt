/*
 * Gives analytics.AnalyticsTracker the name NoteDetailRepository inside package detail.data.
 */
package detail.data

typealias NoteDetailRepository = analytics.AnalyticsTracker
