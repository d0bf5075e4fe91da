package com.dratetec.mobilesdk.sensorengine.internal

import javax.inject.Provider

/** A typed view of an untyped provider: each get() asks the wrapped provider and casts its value. */
class FallbackProvider<T>(private val provider: Provider<*>) : Provider<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = provider.get() as T
}
