package itembinder

/** A binder of a list's rows of one type, as a class linker picks it. */
typealias ItemBinder<T, VH> = com.drakeet.multitype.ItemViewDelegate<T, VH>
