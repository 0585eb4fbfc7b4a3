/*
 * Lets the deviceconfig package use the adaptive package's ConfigChangeEvent type by its own name.
 */
package deviceconfig

typealias ConfigChangeEvent = adaptive.ConfigChangeEvent
