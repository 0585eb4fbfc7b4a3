/*
 * Names the comment list's item and user binders under package binder.
 */
package binder

typealias CommentItemBinder = comment.binder.CommentItemBinder
typealias UserBinder = comment.binder.UserBinder
