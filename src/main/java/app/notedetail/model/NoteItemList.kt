/*
 * Holds an untyped list that starts empty. @JvmField exposes items to Java as a plain mutable
 * field.
 */
package app.notedetail.model

class NoteItemList {
    @JvmField
    var items: ArrayList<Any> = ArrayList()
}
