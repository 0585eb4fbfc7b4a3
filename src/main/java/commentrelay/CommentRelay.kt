/*
 * Gives behavior.CommentRelay a name in the commentrelay package.
 */
package commentrelay

typealias CommentRelay = behavior.CommentRelay
