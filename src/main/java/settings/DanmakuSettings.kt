package settings

/** What a video's danmaku are shown from: the danmaku loaded of each note. */
typealias DanmakuSettings = ki2.DanmakuRepository
