/*
 * Gives commentroute.CommentRouteHelper a name inside the tracking package, the same class.
 */
package tracking

typealias CommentRouteHelper = commentroute.CommentRouteHelper
