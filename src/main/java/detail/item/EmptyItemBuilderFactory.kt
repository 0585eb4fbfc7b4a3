/*
 * Holds one dependency from any of five builder kinds and creates item binders from it.
 */
package detail.item

import attachitem.AttachItemBinder
import attachitem.AttachItemBuilder
import linkitem.LinkItemBinder
import linkitem.LinkItemBuilder
import parentitem.ParentItemBuilder
import sectionitem.SectionItemBuilder

class EmptyItemBuilderFactory {

    /**
     * Typed as Any so each constructor can store its own dependency type; the create methods cast
     * it back.
     */
    val dependency: Any

    constructor(dependency: EmptyItemBuilder.Dependency) {
        this.dependency = dependency
    }

    constructor(dependency: LinkItemBuilder.Dependency) {
        this.dependency = dependency
    }

    constructor(dependency: ParentItemBuilder.Dependency) {
        this.dependency = dependency
    }

    constructor(dependency: SectionItemBuilder.Dependency) {
        this.dependency = dependency
    }

    constructor(dependency: AttachItemBuilder.Dependency) {
        this.dependency = dependency
    }

    /**
     * Needs the factory to have been built with an AttachItemBuilder.Dependency, else the cast
     * throws ClassCastException.
     */
    fun createAttachBuilder(attachChild: (Any?) -> Unit, isAttach: (Any?) -> Boolean): AttachItemBinder {
        return AttachItemBinder(dependency as AttachItemBuilder.Dependency, attachChild, isAttach)
    }

    /**
     * Needs a dependency that is a ParentItemBuilder.Dependency, else the cast throws
     * ClassCastException.
     */
    fun createLinkBuilder(attachChild: (Any?) -> Unit, isAttach: (Any?) -> Boolean): LinkItemBinder {
        return LinkItemBinder(dependency as ParentItemBuilder.Dependency, attachChild, isAttach)
    }
}
