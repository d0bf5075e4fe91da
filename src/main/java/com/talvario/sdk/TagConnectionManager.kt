package com.talvario.sdk

import com.talvario.sdk.internal.tag.TagMuleManager

/**
 * One connection to a tag, with what it reports to and reads from.
 */
class TagConnectionManager(
    val coreEnv: CoreEnv,
    val tagEnv: TagEnv,
    val tagConnectionListener: TagConnectionListener,
    val tagStatusManager: TagStatusManager,
    val tagDb: TagDb,
    val tagMuleManager: TagMuleManager,
    val tagSynchronousAccess: TagSynchronousAccess,
    val impactManagerObservable: ImpactManagerObservable,
    val passThruRequester: PassThruRequester
)
