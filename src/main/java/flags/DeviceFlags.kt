/*
 * Exposes adaptive.DeviceFlags under flags; either name denotes one type.
 */
package flags

typealias DeviceFlags = adaptive.DeviceFlags
