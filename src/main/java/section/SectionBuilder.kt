package section

import asyncmvp.MvpBuilder
import asyncmvp.MvpPresenter
import com.xingin.matrix.notedetail.imagecontent.search.RelatedSearchView

/** Inflates the sections of an image note's body that show as related searches. */
class SectionBuilder(dependency: ParentComponent) :
    MvpBuilder<RelatedSearchView, Any, SectionBuilder.ParentComponent, MvpPresenter<RelatedSearchView>>(dependency) {
    override fun newPresenter() = MvpPresenter<RelatedSearchView>()

    interface ParentComponent : relatedsearch.RelatedSearchBuilder.ParentComponent
}
