/*
 * Gives the deviceconfig package the adaptive package's DeviceFlags type under the same name.
 */
package deviceconfig

typealias DeviceFlags = adaptive.DeviceFlags
