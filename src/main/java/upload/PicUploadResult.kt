/*
 * Names piccomment.UploadFailure as PicUploadResult within package upload.
 */
package upload

typealias PicUploadResult = piccomment.UploadFailure
