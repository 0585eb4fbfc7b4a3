/*
 * Names viewcache.ViewInflater, which hands out layouts inflated ahead, within viewinflater.
 */
package viewinflater

typealias ViewInflater = viewcache.ViewInflater
