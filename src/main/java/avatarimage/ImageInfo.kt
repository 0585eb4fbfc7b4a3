/*
 * Gives the avatar image types of package image names under avatarimage.
 */
package avatarimage

typealias ImageInfo = image.AvatarImage
typealias ImageShape = image.AvatarShape
