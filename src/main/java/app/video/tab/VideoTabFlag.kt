/*
 * Wraps one immutable boolean, exposed as a plain Java field.
 */
package app.video.tab

class VideoTabFlag(enabled: Boolean) {
    @JvmField
    val enabled = enabled
}
