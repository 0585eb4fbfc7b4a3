/*
 * Lets this package's code refer to logging.Logger by the name ChatLog.
 */
package app.log

typealias ChatLog = logging.Logger
