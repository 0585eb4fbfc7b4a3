/*
 * Lets code naming ImageLoadConfig use ImageOptions, the URL-and-placeholder request.
 */
package imageloader

typealias ImageLoadConfig = ImageOptions
