package imagepanel

/** The pictures picked for a comment (local paths), at most maxCount. */
class ImagePanel {
    var maxCount: Int = 9
        private set
    val picList: MutableList<String> = mutableListOf()

    fun setMaxCount(count: Int) {
        maxCount = count
        while (picList.size > count) picList.removeAt(picList.size - 1)
    }
}
