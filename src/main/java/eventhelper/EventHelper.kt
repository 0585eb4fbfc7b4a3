/*
 * EventHelper names analytics.AnalyticsTracker for callers in this package.
 */
package eventhelper

typealias EventHelper = analytics.AnalyticsTracker
