/*
 * Makes commentroute.CommentRouteHelper usable in noteroute under the same short name.
 */
package noteroute

typealias CommentRouteHelper = commentroute.CommentRouteHelper
