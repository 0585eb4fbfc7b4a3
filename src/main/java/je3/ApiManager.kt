/*
 * Makes ApiManager in package je3 another name for api.ApiProvider.
 */
package je3

typealias ApiManager = api.ApiProvider
