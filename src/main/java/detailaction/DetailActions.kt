/*
 * Lets this package name three noteaction event types under their own names.
 */
package detailaction

typealias ActionEvent = noteaction.ActionEvent
typealias CommentCountChangedEvent = noteaction.CommentCountChangedEvent
typealias NoteFeedHolderEvent = noteaction.NoteFeedHolderEvent
