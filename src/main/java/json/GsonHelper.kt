/*
 * Gives package json the skynet GsonHelper under the same simple name.
 */
package json

typealias GsonHelper = com.xingin.skynet.gson.GsonHelper
