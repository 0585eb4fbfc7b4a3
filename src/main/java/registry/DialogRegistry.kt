/*
 * Makes app.common.dialog.DialogRegistry usable here by its simple name.
 */
package registry

typealias DialogRegistry = app.common.dialog.DialogRegistry
