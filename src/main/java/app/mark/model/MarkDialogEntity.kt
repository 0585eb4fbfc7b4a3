/*
 * Dialog payload made of a title that defaults to empty and its ordered modules.
 */
package app.mark.model

data class MarkDialogEntity(val title: String = "", val modules: List<MarkDialogItemModuleEntity>)
