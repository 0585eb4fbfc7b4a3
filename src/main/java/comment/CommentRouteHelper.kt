/*
 * Lets comment code use commentroute's CommentRouteHelper under this package's name.
 */
package comment

typealias CommentRouteHelper = commentroute.CommentRouteHelper
