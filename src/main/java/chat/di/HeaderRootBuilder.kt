/*
 * Exposes the shared item-linker builder under this package's builder name.
 */
package chat.di

typealias HeaderRootBuilder = app.matrix.itemlinker.ItemBuilder
