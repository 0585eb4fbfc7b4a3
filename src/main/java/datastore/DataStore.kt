/*
 * Lets package datastore call related.RelatedDataImpl by the name DataStore.
 */
package datastore

typealias DataStore = related.RelatedDataImpl
