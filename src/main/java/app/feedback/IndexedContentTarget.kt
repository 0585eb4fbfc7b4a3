/*
 * Writes the content and a content index to an Index builder; index is fixed at 0, so 1 is
 * written.
 */
package app.feedback

import trackermodel.TrackModel.Index

class IndexedContentTarget(val content: String) : Function1<Index.Builder, Unit> {
    val index: Int = 0
    override fun invoke(target: Index.Builder) {
        target.setContentIndex(index + 1)
        target.setContent(content)
    }
}
