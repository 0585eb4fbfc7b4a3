// Stand-in for Fresco's RoundingParams under its shrunk name: f sets the four corner radii
// (top left, top right, bottom right, bottom left).
package w5

import com.facebook.drawee.generic.RoundingParams

class d : RoundingParams() {
    fun f(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): d =
        apply { setCornersRadii(topLeft, topRight, bottomRight, bottomLeft) }
}
