// Stand-in for the shrunk name of MultiType's ItemViewBinder (com.drakeet.multitype, the library
// itself): b is the row binder class.
package r4

typealias b<T, VH> = com.drakeet.multitype.ItemViewBinder<T, VH>
