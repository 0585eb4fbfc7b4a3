/*
 * Empty class with no members; it types the controller's repository field.
 */
package app.melrora

class MelroRaEmpty
