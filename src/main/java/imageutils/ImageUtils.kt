/*
 * Makes imageutil.ImageUtils, the image bounds reader, reachable from this package.
 */
package imageutils

typealias ImageUtils = imageutil.ImageUtils
