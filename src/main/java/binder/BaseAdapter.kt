package binder

/** A row kind of a MultiType list: it makes the row's holder and binds an item to it. */
typealias BaseAdapter<T, VH> = com.drakeet.multitype.ItemViewBinder<T, VH>
