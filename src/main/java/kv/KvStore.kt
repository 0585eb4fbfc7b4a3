/*
 * Makes KvStore in package kv another name for storage.LocalStore.
 */
package kv

typealias KvStore = storage.LocalStore
