package app.sensing

/**
 * Holds what ServiceFactory5's default case hands it, and declares no other state.
 */
class SourceAvailabilityTracker(
    val providerSource: ProviderSource,
    val versionInfo: AppInfo,
    val availability: WifiAvailability,
)
