package app.sensing

import dagger.internal.Factory

/**
 * The one provider ServiceFactory3's one-argument constructor shares among all indexes but 18. It
 * is given no input, so it has nothing any index's cast could take: get() fails.
 */
class SharedProviderFactory : Factory<Any> {
    object Holder {
        @JvmField
        val INSTANCE = SharedProviderFactory()
    }

    override fun get(): Any =
        throw IllegalStateException("ServiceFactory3 indexes other than 18 need a provider of their input")
}
