/*
 * Gives behavior.CommentRelay the same name inside this package.
 */
package qn2

typealias CommentRelay = behavior.CommentRelay
