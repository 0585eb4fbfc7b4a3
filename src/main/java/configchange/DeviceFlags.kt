/*
 * Aliases adaptive.DeviceFlags so callers can import it from configchange.
 */
package configchange

typealias DeviceFlags = adaptive.DeviceFlags
