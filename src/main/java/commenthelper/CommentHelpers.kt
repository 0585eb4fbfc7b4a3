/*
 * Re-exports the comment router's page opener for commenthelper callers.
 */
package commenthelper

typealias CommentPageOpener = commentrouter.CommentPageOpener
