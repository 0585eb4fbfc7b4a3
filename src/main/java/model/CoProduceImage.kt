package model

/**
 * One image a co-produced note starts from. layout 1 sets the halves side by side, any other value
 * one above the other; location 1 puts the image in the second half.
 */
data class CoProduceImage(
    var imageUrl: String = "",
    var layout: Int = 0,
    var location: Int = 0
)
