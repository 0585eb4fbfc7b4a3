package imageloadconfig

/** A custom image load's type, priority and scene, and what it is for (JSON). */
class ImageLoadConfig(val imageType: String, val priority: Int, val scene: Int) {
    var customLoadInfo: String = ""
}
