/*
 * Gives notecontroller the notedetail item controller and ActivityRouter under local names.
 */
package notecontroller

typealias CollectBtnBase<P, C, L> = notedetail.NoteDetailItemController<P, C, L>
typealias ActivityRouter = notedetail.ActivityRouter
