package com.talvario.mobilesdk.core.internal.database.model

/** A row of install_id; id 0 lets the database choose the next id. */
internal data class InstallIdEntity(val id: Long, val installId: String?)
