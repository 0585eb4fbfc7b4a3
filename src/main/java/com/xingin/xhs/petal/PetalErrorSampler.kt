package com.xingin.xhs.petal

import java.util.Random

/** How plugin ("petal") errors are sampled: rates set for error types, and the draw they are compared with. */
object PetalErrorSampler {
    @JvmField
    val sampleRates: MutableMap<String, Double> = HashMap()

    @JvmField
    var random = Random()
}
