/*
 * Names api.ApiProvider ServiceRegistry here; it is not serviceloader.ServiceRegistry.
 */
package services

typealias ServiceRegistry = api.ApiProvider
