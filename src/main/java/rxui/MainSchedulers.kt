/*
 * MainSchedulers names schedulers.MainSchedulers for code in the rxui package.
 */
package rxui

typealias MainSchedulers = schedulers.MainSchedulers
