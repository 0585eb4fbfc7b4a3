/*
 * The same alias as in asyncwidget: SizeChangeEvent is widgets.AsyncWidgetsEntity.
 */
package asyncwidgets

typealias SizeChangeEvent = widgets.AsyncWidgetsEntity
