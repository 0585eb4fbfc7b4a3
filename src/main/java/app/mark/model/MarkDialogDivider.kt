package app.mark.model

/**
 * 分割线
 *
 */
class MarkDialogDivider
