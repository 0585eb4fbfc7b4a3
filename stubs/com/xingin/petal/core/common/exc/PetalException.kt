// Stand-in for the plugin framework's ("petal") exception: errType names its kind ("download", ...).
package com.xingin.petal.core.common.exc

class PetalException(@JvmField val errType: String, message: String?, cause: Throwable? = null) : Exception(message, cause)
