/*
 * Short names for comment binders; EmptyBinder and UserBinder name the same type.
 */
package commentbinder

typealias CommentItemBinder = comment.binder.CommentItemBinder
typealias UserBinder = comment.binder.UserBinder
typealias EmptyBinder = comment.binder.UserBinder
