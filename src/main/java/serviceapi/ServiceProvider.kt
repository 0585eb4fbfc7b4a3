/*
 * Lets serviceapi code refer to api.ApiProvider as ServiceProvider.
 */
package serviceapi

typealias ServiceProvider = api.ApiProvider
