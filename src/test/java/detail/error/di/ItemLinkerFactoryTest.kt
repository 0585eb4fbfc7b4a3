/*
 * Checks that ItemLinkerFactory chooses its linker type from the runtime type of the dependency it
 * is given, and that the holder it builds keeps that same linker. It also checks
 * EmptyItemBuilderFactory: each builder it makes carries the factory's own dependency object.
 * Asking for a builder whose dependency type that object lacks fails with ClassCastException
 * instead of producing a builder.
 */
package detail.error.di

import android.widget.FrameLayout
import commentgoods.CommentGoodsItemBuilder
import commentgoods.CommentGoodsItemLinker
import detail.item.EmptyItemBuilderFactory
import attachitem.AttachItemBuilder
import parentitem.ParentItemBuilder
import relationmerge.RelationMergeItemBuilder
import relationmerge.RelationMergeItemLinker
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The row factories' other kinds (the error page's rows run in the launcher page's tests). */
@RunWith(RobolectricTestRunner::class)
class ItemLinkerFactoryTest {

    @Test
    fun theDependencyGivenPicksTheLinkerAndItsHolder() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // Each anonymous object implements only one Dependency interface, so the linker kind can
        // only follow from that interface. Both of the other constructor arguments are null.
        val goods = ItemLinkerFactory(object : CommentGoodsItemBuilder.Dependency {}, null, null)
        val merge = ItemLinkerFactory(object : RelationMergeItemBuilder.Dependency {}, null, null)

        val goodsLinker = goods.createLinker(parent, fq4.b(), fq4.b())
        val mergeLinker = merge.createLinker(parent, fq4.b(), fq4.b())

        assertTrue(goodsLinker is CommentGoodsItemLinker)
        assertTrue(mergeLinker is RelationMergeItemLinker)
        // assertSame checks identity, not equality: the holder must wrap the very linker passed
        // in.
        assertSame(mergeLinker, merge.createHolder(mergeLinker, fq4.b(), fq4.b()).linker)
    }

    @Test
    fun theFooterFactoryBuildsBindersOverItsDependencyAndRefusesAnotherKind() {
        val attachDependency = object : AttachItemBuilder.Dependency {}
        val binder = EmptyItemBuilderFactory(attachDependency).createAttachBuilder({}, { true })
        // Identity again: the builder holds the dependency given to the factory, not a copy or a
        // wrapper.
        assertSame(attachDependency, binder.dependency)
        val parentDependency = object : ParentItemBuilder.Dependency {}
        assertSame(parentDependency, EmptyItemBuilderFactory(parentDependency).createLinkBuilder({}, { false }).dependency)

        // A parent-only dependency can't satisfy the attach builder's dependency type. runCatching
        // captures the resulting ClassCastException so its type can be asserted.
        val refused = runCatching { EmptyItemBuilderFactory(parentDependency).createAttachBuilder({}, { true }) }
        assertTrue(refused.exceptionOrNull() is ClassCastException)
    }
}
