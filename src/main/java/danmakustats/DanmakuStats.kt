/*
 * Makes fps.DropFpsEntity available under the name DanmakuStats in this package.
 */
package danmakustats

typealias DanmakuStats = fps.DropFpsEntity
