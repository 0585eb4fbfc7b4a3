package headerfactory

import headerbuilder.HeaderBuilder

/** Hands the header row's binder the component of the list it is in. */
class HeaderBinderFactory(@JvmField val component: HeaderBuilder.ParentComponent)
