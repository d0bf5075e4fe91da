/*
 * Creates a PabloRecorder that pairs a prepared Config with a Pablo instance built on that Config
 * and the given delegate.
 */
package app.sensing

import android.content.Context
import com.dratetec.recording.pablo.Config
import com.dratetec.recording.pablo.Pablo
import com.dratetec.recording.pablo.PabloDelegate
import api.SdkVersions

class PabloEngineFactory(
    @JvmField val context: Context,
    @JvmField val sdkVersions: SdkVersions
) : PairFactory {
    override fun create(
        pabloConfig: PabloConfig,
        pabloDelegate: PabloDelegate
    ): PabloRecorder {
        val config = Config()

        // Any failure during directory or model setup is logged rather than rethrown, so a
        // recorder is still built, but the crash_model registration is skipped.
        try {
            config.initWorkingDirectory(context)
            config.initModelsFromApplicationAssets(context)
            config.cleanupWorkingDirectory()
            sdkVersions.registerSdk("crash_model", config.crashModelName)
        } catch (e: Exception) {
            LogTags.logger.error(
                PabloEngineFactory::class.java.simpleName,
                "Error initializing crash model for SEML.",
                emptyMap(),
                null
            )
        }

        // The given PabloConfig is applied after setup, even when setup failed.
        config.applyPabloConfig(pabloConfig)
        val pablo = Pablo(config, pabloDelegate)
        return PabloRecorder(config, pablo)
    }

    companion object LogTag {
        /**
         * Runs once, when the class is initialized, so the native pablo library is loaded and a
         * logger installed before create() can run. Any Throwable raised here is logged and then
         * swallowed.
         */
        init {
            try {
                System.loadLibrary("pablo")
                Pablo.setLogLevel(2)
                Pablo.setLogger(DefaultPabloLogger())
            } catch (tr: Throwable) {
                LogTags.logger.error(javaClass.simpleName, "Error initializing SEML", emptyMap(), tr)
            }
        }
    }
}
