/*
 * Makes commentroute.CommentRouteHelper usable in notetrack under the same short name.
 */
package notetrack

typealias CommentRouteHelper = commentroute.CommentRouteHelper
