/*
 * Builds TagConnectionManager instances by combining seven dependencies fixed at construction with
 * the listener and synchronous-access object given per call, so every manager it creates shares
 * the same references to the environments, status manager, database, mule manager, impact
 * observable and pass-through requester.
 */
package com.talvario.sdk

import com.talvario.sdk.internal.tag.TagMuleManager

class TagConnectionManagerFactoryImpl(
    private val coreEnv: CoreEnv,
    private val tagEnv: TagEnv,
    private val tagStatusManager: TagStatusManager,
    private val tagDb: TagDb,
    private val tagMuleManager: TagMuleManager,
    private val impactManagerObservable: ImpactManagerObservable,
    private val passThruRequester: PassThruRequester
) : TagConnectionManagerFactory {

    /**
     * The per-call arguments are interleaved with the shared ones: the listener goes third and the
     * synchronous access seventh in the constructor call.
     */
    override fun create(
        tagConnectionListener: TagConnectionListener,
        tagSynchronousAccess: TagSynchronousAccess
    ): TagConnectionManager =
        TagConnectionManager(
            coreEnv,
            tagEnv,
            tagConnectionListener,
            tagStatusManager,
            tagDb,
            tagMuleManager,
            tagSynchronousAccess,
            impactManagerObservable,
            passThruRequester
        )
}
