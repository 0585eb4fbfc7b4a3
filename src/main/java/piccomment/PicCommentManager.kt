/*
 * Gives the image comment record and its recorder the names used for picture comments.
 */
package piccomment

typealias PicCommentParams = commentrecord.ImageCommentRecord
typealias PicCommentManager = commentrecord.ImageCommentRecorder
