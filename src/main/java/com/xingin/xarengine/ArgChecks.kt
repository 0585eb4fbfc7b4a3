// Null checks of the Java providers, as Kotlin's own checks word them.
package com.xingin.xarengine

object ArgChecks {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()

    @JvmStatic
    fun checkExpressionValue(value: Any?, expression: String) {
        if (value == null) throw NullPointerException("$expression must not be null")
    }

    /** Throws for the lateinit property [name] read before it was set. */
    @JvmStatic
    fun throwUninitialized(name: String): Nothing =
        throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
}

object NullChecks {
    @JvmStatic
    fun checkNotNullValue(value: Any?, expression: String) = ArgChecks.checkExpressionValue(value, expression)
}
