/*
 * Gives api.ApiProvider the name ServiceProvider inside the serviceprovider package.
 */
package serviceprovider

typealias ServiceProvider = api.ApiProvider
