/*
 * Lets network code refer to api.ApiProvider by the name ApiFactory.
 */
package network

typealias ApiFactory = api.ApiProvider
