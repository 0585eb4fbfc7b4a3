/*
 * SizeChangeEvent names widgets.AsyncWidgetsEntity; uses of either name share one type.
 */
package sizechange

typealias SizeChangeEvent = widgets.AsyncWidgetsEntity
