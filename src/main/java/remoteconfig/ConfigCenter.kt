/*
 * ConfigCenter names config.ConfigCenter for code in the remoteconfig package.
 */
package remoteconfig

typealias ConfigCenter = config.ConfigCenter
