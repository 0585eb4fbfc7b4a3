/*
 * Another name for ApiProvider, which answers the same registered services.
 */
package api

typealias ApiManager = ApiProvider
