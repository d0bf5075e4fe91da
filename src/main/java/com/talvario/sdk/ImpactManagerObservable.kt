/*
 * One PublishSubject of tag impacts: a subscriber receives only the impacts emitted after it
 * subscribes.
 */
package com.talvario.sdk

import com.talvario.sdk.internal.types.TagConnectImpactData
import io.reactivex.subjects.PublishSubject

/**
 * Publishes the impacts tags report.
 */
class ImpactManagerObservable {
    val impacts: PublishSubject<TagConnectImpactData> = PublishSubject.create()
}
