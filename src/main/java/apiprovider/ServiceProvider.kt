/*
 * Another name for ApiProvider, which answers the same registered services.
 */
package apiprovider

typealias ServiceProvider = api.ApiProvider
