package app.sensing

import dagger.internal.Factory

/**
 * The one provider SystemServiceFactory's one-argument constructor shares among all kinds but 10
 * and 16. It is given no input, so it has nothing any kind's cast could take: get() fails.
 */
class SharedInstanceProvider : Factory<Any> {
    object Holder {
        @JvmField
        val INSTANCE = SharedInstanceProvider()
    }

    override fun get(): Any =
        throw IllegalStateException("SystemServiceFactory kinds other than 10 and 16 need a provider of their input")
}
