/*
 * Binds the image-note rows of a feed list. For each new row it builds the item view and a fresh
 * controller. It then builds a view scope that carries the row's update and lifecycle streams, and
 * the component that injects the controller from that scope. The resulting linker is wrapped in a
 * holder fed by the same two streams.
 */
package detail.feed.images

import android.view.ViewGroup
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.foundation.framework.v2.recyclerview.LinkerViewHolder
import com.xingin.matrix.detail.item.images.DetailFeedImagesItemParentView
import itembinder.ItemBuilder
import itembinder.LifecycleEvent

/** The feed's image-note rows: each is an ImagesItemBuilder unit wired by its ImagesItemComponent. */
class ImagesItemBinder(
    dependency: ImagesItemPage,
    attachChild: ((Any?) -> Unit)?,
    detachChild: ((Any?) -> Unit)?
) : ItemBuilder<DetailFeedImagesLinker, NoteFeed>(dependency, attachChild, detachChild) {

    /**
     * The casts change only the stream types the scope expects; for example, the update triple's
     * third value loses its nullability.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createLinker(
        parent: ViewGroup,
        updateDataPublishSubject: fq4.b<Triple<() -> Int, NoteFeed, Any?>>,
        lifecycleChangePublishSubject: fq4.b<Pair<LifecycleEvent, Int>>
    ): DetailFeedImagesLinker {
        // dependency is the ImagesItemPage given to the constructor, so this cast holds.
        val page = dependency as ImagesItemPage
        val view = ImagesItemBuilder(page).createView(parent) as DetailFeedImagesItemParentView
        val controller = ImagesFeedController()
        val scope = ImagesItemBuilder.ImagesItemViewScope(
            view,
            controller,
            page,
            updateDataPublishSubject as gp4.s_2<Triple<() -> Int, NoteFeed, Any>>,
            lifecycleChangePublishSubject as gp4.s_2<Pair<LifecycleEvent, Int?>>
        )
        // The component gets the scope and the page, so the controller is injected from this row's
        // own streams.
        return DetailFeedImagesLinker(view, controller, ImagesItemComponent(scope, page))
    }

    override fun createHolder(
        linker: DetailFeedImagesLinker,
        updateDataPublishSubject: fq4.b<Triple<() -> Int, NoteFeed, Any?>>,
        lifecycleChangePublishSubject: fq4.b<Pair<LifecycleEvent, Int>>
    ) = LinkerViewHolder(linker, updateDataPublishSubject, lifecycleChangePublishSubject)
}
