/*
 * Lets comment code use commenttrack's CommentTracker under this package's name.
 */
package comment

typealias CommentTracker = commenttrack.CommentTracker
