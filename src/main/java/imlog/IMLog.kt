/*
 * Gives logging.Logger the name IMLog in this package.
 */
package imlog

typealias IMLog = logging.Logger
