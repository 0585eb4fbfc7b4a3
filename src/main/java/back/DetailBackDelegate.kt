/*
 * Gives the back-press interceptor object the name DetailBackDelegate in package back.
 */
package back

typealias DetailBackDelegate = backpress.BackPressInterceptor
