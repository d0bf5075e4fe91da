package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.e_2

/**
 * The returned function keeps a reference to this operator and hands each collector it receives to
 * k.
 */
internal fun <S, T> ChannelFlowOperator<S, T>.collectWithContextUndispatched(): suspend (e_2<T>) -> Unit =
    { collector -> k(collector) }
