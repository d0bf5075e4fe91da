/*
 * Returns one device id per installation. It uses the in-memory copy if there is one, then the
 * newest stored row, and otherwise a new random UUID, which it inserts. The mutex makes concurrent
 * first calls create only one id.
 */
package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager
import com.talvario.mobilesdk.core.internal.database.model.DeviceIdEntity
import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Makes the device id once and keeps it in the core's database.
 */
internal class AppInfoManagerImpl(private val deviceIdDao: DeviceIdDao) : AppInfoManager {
    private val mutex = Mutex()
    private var cached: String? = null

    override suspend fun deviceId(): String = mutex.withLock {
        cached ?: (deviceIdDao.getLatest()?.deviceId ?: UUID.randomUUID().toString().also {
            deviceIdDao.insert(DeviceIdEntity(0, it))
        }).also { cached = it }
    }
}
