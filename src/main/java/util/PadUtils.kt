/*
 * Names device.PadUtils as PadUtils within package util.
 */
package util

typealias PadUtils = device.PadUtils
