package app.mark.model

/**
 * 间隔距离
 *
 */
class MarkDialogSpacer
