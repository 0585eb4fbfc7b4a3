/*
 * BaseNoteDetailController is common.ImageInfoBaseController, with the same three type parameters.
 */
package detailbase

typealias BaseNoteDetailController<P, C, L> = common.ImageInfoBaseController<P, C, L>
