/*
 * ShopCarClickAction<T> keeps the type parameter of itemclick.GoodsItemClickAction<T>, which it
 * aliases.
 */
package shopclick

typealias ShopCarClickAction<T> = itemclick.GoodsItemClickAction<T>
