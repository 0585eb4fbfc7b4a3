/*
 * Gives commenttrack.CommentTracker2 a second name inside the tracker package.
 */
package tracker

typealias CommentTracker2 = commenttrack.CommentTracker2
