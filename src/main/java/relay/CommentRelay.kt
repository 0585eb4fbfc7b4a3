/*
 * CommentRelay names behavior.CommentRelay for code in the relay package.
 */
package relay

typealias CommentRelay = behavior.CommentRelay
