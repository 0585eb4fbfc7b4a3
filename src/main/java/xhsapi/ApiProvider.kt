/*
 * Lets package xhsapi name api.ApiProvider simply as ApiProvider here.
 */
package xhsapi

typealias ApiProvider = api.ApiProvider
