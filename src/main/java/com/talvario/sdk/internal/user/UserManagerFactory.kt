/*
 * Supplies dagger Factory objects for the user package: each get() builds a new instance and
 * resolves its Provider arguments only at that moment. One builds UserManagerOneCmt as the
 * UserManagerInterface, the other builds the auth-state notifier wired to a BroadcastSender on the
 * provided context.
 */
package com.talvario.sdk.internal.user

import android.content.Context
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.internal.AuthUserProfileManager
import com.talvario.mobilesdk.core.internal.SessionActivator
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.internal.profile.ProfileSetter
import com.talvario.sdk.security.SecretsProvider
import com.talvario.sdk.types.Configuration
import com.talvario.sdk.util.Dispatchers
import com.talvario.sdk.util.OneCmtErrorConverter
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

/**
 * Factories of the user package's internal classes, for the SDK's graph.
 */
object UserManagerFactory {
    @JvmStatic
    fun create(
        authManager: Provider<AuthenticationManager>,
        sessionActivator: Provider<SessionActivator>,
        authUserProfileManager: Provider<AuthUserProfileManager>,
        secretsProvider: Provider<SecretsProvider>,
        globalScope: Provider<CoroutineScope>,
        dispatchers: Provider<Dispatchers>,
        passThruRequester: Provider<PassThruRequester>,
        config: Provider<Configuration>,
        profileSetter: Provider<ProfileSetter>,
    ): Factory<UserManagerInterface> = Factory {
        // The error converter is created here rather than injected, a new one for each built
        // manager, and the positional arguments must keep the constructor's order.
        UserManagerOneCmt(
            authManager.get(), sessionActivator.get(), authUserProfileManager.get(), secretsProvider.get(),
            globalScope.get(), dispatchers.get(), passThruRequester.get(), config.get(), OneCmtErrorConverter(),
            profileSetter.get(),
        )
    }

    @JvmStatic
    fun createAuthStateChangeNotifier(
        context: Provider<Context>,
        authManager: Provider<AuthenticationManager>,
    ): Factory<OneCmtAuthStateChangeNotifier> = Factory {
        // Each notifier gets its own BroadcastSenderImpl, created on the spot from the context
        // provider.
        OneCmtAuthStateChangeNotifierImpl(authManager.get(), BroadcastSenderImpl(context.get()))
    }
}
