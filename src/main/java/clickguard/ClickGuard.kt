/*
 * Makes click.ClickGuard usable from this package under the same name.
 */
package clickguard

typealias ClickGuard = click.ClickGuard
