/*
 * Logger in this package is logging.Logger under the same name.
 */
package redvideo

typealias Logger = logging.Logger
