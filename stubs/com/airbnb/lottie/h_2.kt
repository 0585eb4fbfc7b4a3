// Stand-in for Lottie's shrunk name of its loaded animation (LottieComposition), handed on to it.
package com.airbnb.lottie

typealias h_2 = LottieComposition
