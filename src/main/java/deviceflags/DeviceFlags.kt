/*
 * Gives the deviceflags package the adaptive package's DeviceFlags type, just as deviceconfig
 * does.
 */
package deviceflags

typealias DeviceFlags = adaptive.DeviceFlags
