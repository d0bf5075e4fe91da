package com.talvario.mobilesdk.core.internal

/** The running core, as its SDKs reach it. */
interface CoreService {
    fun registrar(): CoreRegistrar
}

/** The process's one core. */
object CoreSingleton : CoreService {
    override fun registrar(): CoreRegistrar = CoreRegistrar.get()
}
