/*
 * Names detail.userinfo.UserInfoBuilder2 as UserInfoLinker within package userinfo.
 */
package userinfo

typealias UserInfoLinker = detail.userinfo.UserInfoBuilder2
