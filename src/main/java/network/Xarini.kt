/*
 * Another name in network for api.ApiProvider, the same type as ApiFactory.
 */
package network

typealias Xarini = api.ApiProvider
