/*
 * Lets localstore code name storage.LocalStore without importing it.
 */
package localstore

typealias LocalStore = storage.LocalStore
