package com.talvario.sdk

/**
 * Makes the manager of one tag connection.
 */
interface TagConnectionManagerFactory {
    fun create(
        tagConnectionListener: TagConnectionListener,
        tagSynchronousAccess: TagSynchronousAccess
    ): TagConnectionManager
}
