/*
 * SizeChangeEvent here is widgets.AsyncWidgetsEntity under another name.
 */
package asyncwidget

typealias SizeChangeEvent = widgets.AsyncWidgetsEntity
