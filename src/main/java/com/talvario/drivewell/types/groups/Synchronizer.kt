package com.talvario.drivewell.types.groups

import observer.ResultObserver

interface Synchronizer {

    /**
     * Asynchronous form: the outcome arrives through resultObserver instead of a return value.
     */
    fun synchronize(item : Any?, resultObserver: ResultObserver<Boolean>)

    fun synchronize(item : Any?) : Boolean

}
