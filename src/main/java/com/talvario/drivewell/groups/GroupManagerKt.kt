/*
 * Adds extension functions that unwrap a nullable value, throwing IllegalStateException or a
 * supplied Throwable on null.
 */
@file:JvmName("GroupManagerKt")

package com.talvario.drivewell.groups

fun <T> T?.illegalIfNull(messageIfNull:String="Error message "): T {
    if (this == null) {
        throw IllegalStateException(messageIfNull)
    }
    return this
}
fun <T> T?.throwIfNull(throwable: Throwable): T {
    return if (this==null){
        throw throwable
    }else{
        this
    }
}
