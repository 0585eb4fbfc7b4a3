/*
 * Gives commentmodel's comment info and picture types their names under model.
 */
package model

typealias CommentModel = commentmodel.CommentInfo
typealias MediaItem = commentmodel.CommentPicture
