/*
 * Gives the comment dialog host a Listener name for PageTag's Kind type.
 */
package commentdialog

object CommentDialogHost {
    typealias Listener = pagetag.PageTag.Kind
}
