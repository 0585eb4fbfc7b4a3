/*
 * Lets this package refer to redtube's TabRepository under the same name.
 */
package tabdata

typealias TabRepository = redtube.TabRepository
