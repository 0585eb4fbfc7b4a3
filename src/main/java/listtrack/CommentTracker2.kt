/*
 * Lets listtrack code use commenttrack.CommentTracker2 under the same name.
 */
package listtrack

typealias CommentTracker2 = commenttrack.CommentTracker2
