/*
 * Names pagetag.PageTag.Kind as PageTag under the CommentPage object.
 */
package commonpage

object CommentPage {
    typealias PageTag = pagetag.PageTag.Kind
}
