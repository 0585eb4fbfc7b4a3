package fps

/** Frame times of one drawing session (ms), counted under tag and id, at targetFps. */
class DropFpsEntity {
    var tag: String = ""
    var id: Int = 0
    var targetFps: Float = 60f
    var frameTimeSum: Float = 0f
    var frameCount: Int = 0
    var slowFrameCount: Int = 0
}

/** A drawing session's frames as reported: the average frame time and the share of slow frames. */
class DropFpsReport(
    val tag: String,
    val id: Int,
    val averageFrameTime: Float,
    val targetFps: Float,
    val slowFrameRatio: Double
)
