/*
 * Lets package kvstore use storage.LocalStore under the same simple name.
 */
package kvstore

typealias LocalStore = storage.LocalStore
