/*
 * SSOType is social.SocialType, the enum of sign-in services and their names.
 */
package sso

typealias SSOType = social.SocialType
