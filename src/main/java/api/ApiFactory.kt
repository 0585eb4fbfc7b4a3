/*
 * Another name for ApiProvider, which answers the same registered services.
 */
package api

typealias ApiFactory = ApiProvider
