/*
 * Gives storage.LocalStore the app.common.store name; both names denote one type.
 */
package app.common.store

typealias LocalStore = storage.LocalStore
