/*
 * Makes config.ApmConfig usable under the apmconfig package.
 */
package apmconfig

typealias ApmConfig = config.ApmConfig
