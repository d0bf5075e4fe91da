/*
 * Declares the core's Room database and how it is opened; Room supplies the DAO implementations
 * behind the abstract getters.
 */
package com.talvario.mobilesdk.core.internal.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.talvario.mobilesdk.core.internal.DeviceIdDao
import com.talvario.mobilesdk.core.internal.SessionTokenDao

/**
 * The core's Room database: device id, install id and the session token.
 */
internal abstract class CoreDatabase : RoomDatabase() {
    abstract fun getDeviceIdDao(): DeviceIdDao

    abstract fun getInstallIdDao(): InstallIdDao

    abstract fun getSessionTokenDao(): SessionTokenDao

    companion object {
        private const val NAME = "cmt_core.db"

        /**
         * Each call opens a new instance over the same file, so DiContainer builds it only once.
         * Passing applicationContext keeps an Activity from being held.
         */
        fun create(context: Context): CoreDatabase =
            Room.databaseBuilder(context.applicationContext, CoreDatabase::class.java, NAME).build()
    }
}
