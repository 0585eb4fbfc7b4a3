/*
 * Names account.UserInfo as UserInfo within package userinfo.
 */
package userinfo

typealias UserInfo = account.UserInfo
