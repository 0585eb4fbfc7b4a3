/*
 * Names videostatus.FeedVideoViewStatus as PageChangeInfo inside the zn2 package.
 */
package zn2

typealias PageChangeInfo = videostatus.FeedVideoViewStatus
