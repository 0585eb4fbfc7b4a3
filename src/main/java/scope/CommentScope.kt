/*
 * CommentScope names comment.level.CommentLevel for code in the scope package.
 */
package scope

typealias CommentScope = comment.level.CommentLevel
