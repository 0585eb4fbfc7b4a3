/*
 * Gives package userinfo the comment.config CommentConfig type under its own name.
 */
package userinfo

typealias CommentConfig = comment.config.CommentConfig
