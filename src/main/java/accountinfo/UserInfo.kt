/*
 * Makes account.UserInfo usable under the accountinfo package as the same class.
 */
package accountinfo

typealias UserInfo = account.UserInfo
