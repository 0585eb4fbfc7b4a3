/*
 * Exposes login.LoginValidator under the loginvalidate package, so calls reach the same object.
 */
package loginvalidate

typealias LoginValidator = login.LoginValidator
