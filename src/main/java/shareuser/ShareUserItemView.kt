/*
 * ShareUserItemView is shareview.ShareUserView, the TextView row showing who shared the note.
 */
package shareuser

typealias ShareUserItemView = shareview.ShareUserView
