package com.dratetec.mobilesdk.sensorengine.internal

import android.content.Context
import java.io.File

/** A private directory of the app, made on first use (Context.getDir). */
class AndroidDirectory(context: Context, name: String) {
    val dir: File by lazy { context.getDir(name, Context.MODE_PRIVATE) }
}
