/*
 * Makes device.PadUtils usable in pad under the same short name.
 */
package pad

typealias PadUtils = device.PadUtils
