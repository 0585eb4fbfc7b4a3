/*
 * Lets engage code use notedetail.ActivityRouter under the name ActivityRouter.
 */
package engage

typealias ActivityRouter = notedetail.ActivityRouter
