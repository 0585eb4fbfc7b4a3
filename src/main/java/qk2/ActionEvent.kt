/*
 * ActionEvent is this package's name for the little view's LittleViewEvent.
 */
package qk2

typealias ActionEvent = littleview.LittleViewEvent
