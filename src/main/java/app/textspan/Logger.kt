/*
 * Lets code in this package use logging.Logger by its short name.
 */
package app.textspan

typealias Logger = logging.Logger
