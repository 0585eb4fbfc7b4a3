/*
 * Holds preSource and sourceNoteId strings, both empty by default.
 */
package app.model2

data class SecondTabPushInfo(val preSource:String = "",val sourceNoteId:String="")
