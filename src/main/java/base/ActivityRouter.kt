/*
 * Makes notedetail's ActivityRouter usable under package base by the same name.
 */
package base

typealias ActivityRouter = notedetail.ActivityRouter
