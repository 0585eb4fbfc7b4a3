package com.xingin.spi.service

import kotlin.reflect.KClass

/** The registered implementation of type, or null. */
fun <T : Any> service(type: KClass<T>): T? = ServiceLoader.with(type.java).service

@JvmName("serviceOf")
fun <T : Any> KClass<T>.service(): T? = service(this)
