/*
 * Synchronizes an item, reporting success via an RxJava Observer or as a return value.
 */
package com.talvario.drivewell.types.groups

import io.reactivex.Observer

interface Synchronizer {

    fun synchronize(item : Any?, resultObserver: Observer<Boolean>)

    fun synchronize(item : Any?) : Boolean

}
