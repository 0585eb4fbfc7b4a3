/*
 * Lets package danmakurepo call ki2.DanmakuRepository by the name DanmakuRepo.
 */
package danmakurepo

typealias DanmakuRepo = ki2.DanmakuRepository
