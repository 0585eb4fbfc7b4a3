/*
 * Gives the account module's AccountManager a name in this package.
 */
package account

typealias AccountManager = com.xingin.account.AccountManager
