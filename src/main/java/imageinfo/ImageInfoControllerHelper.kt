/*
 * Gives ki2.DanmakuRepository the name ImageInfoControllerHelper in this package.
 */
package imageinfo

typealias ImageInfoControllerHelper = ki2.DanmakuRepository
