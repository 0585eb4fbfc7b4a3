/*
 * Names itemclick.GoodsItemClickAction as LocationClickActionCompat and keeps its type parameter
 * T.
 */
package locationclick

typealias LocationClickActionCompat<T> = itemclick.GoodsItemClickAction<T>
