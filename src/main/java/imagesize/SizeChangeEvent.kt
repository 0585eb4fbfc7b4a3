/*
 * Gives widgets.AsyncWidgetsEntity the name SizeChangeEvent in this package.
 */
package imagesize

typealias SizeChangeEvent = widgets.AsyncWidgetsEntity
