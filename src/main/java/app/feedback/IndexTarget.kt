/*
 * Sets an Index builder's index to the given index plus one.
 */
package app.feedback

import trackermodel.TrackModel.Index

class IndexTarget(val index: Int) : Function1<Index.Builder, Unit> {
    override fun invoke(target: Index.Builder) {
        target.setIndex(index + 1)
    }
}
