/*
 * Implements ServerClock by sending every call to a swappable delegate, which starts as
 * NoOpTimeSource and is replaced only in onStateChanged. When enabled, onStateChanged sets up the
 * native FilterEngine with a logger and two private app directories, wraps it as
 * ForwardingSensorEngine over NativeFilterEngineAdapter, installs that as the delegate and then
 * configures it; when disabled, it goes back to NoOpTimeSource. A fair lock orders these state
 * changes, while the forwarding methods skip the lock and read the volatile delegate. Because the
 * swap comes before configure, a forwarded call can reach the new engine before its configuration
 * is applied.
 */
package app.sensing

import android.content.Context
import com.talvario.FilterEngine.DuplicateListener
import com.talvario.FilterEngine.EngineEventListener
import com.talvario.FilterEngine.FilterEngine
import com.talvario.FilterEngine.FilterEngineLogger
import app.filterengine.FilterEngineConfig
import java.io.File
import java.util.concurrent.locks.ReentrantLock

public class FilterEngineWrapper(
    context: Context,
    filterEngineFactory: FilterEngineFactory,
    logger: FilterEngineLogger
) : StateListener, ServerClock {
    public val enabled: Boolean
    public val engine: FilterEngine
    public val etcDir: File
    public val filesDir: File
    /**
     * Volatile because onStateChanged writes it under the lock while every forwarding method reads
     * it without the lock.
     */
    @Volatile
    public var delegate: ServerClock
    /**
     * Fair lock: waiting onStateChanged calls get it in arrival order, so enable and disable
     * requests take effect in the order they came.
     */
    public val lock: ReentrantLock
    public val logger: FilterEngineLogger

    init {
        this.logger = logger;
        this.engine = filterEngineFactory.getFilterEngine();
        this.delegate = NoOpTimeSource();
        this.lock = ReentrantLock(true);
        // getDir makes these private app directories if they are absent (mode 0 is MODE_PRIVATE);
        // their paths, each with a trailing slash, are handed to initialize.
        this.filesDir = context.getDir("fil", 0);
        this.etcDir = context.getDir("etc", 0);
        // Fixed to true and passed as the last initialize argument.
        this.enabled = true;
    }

    /**
     * This and every override below forward directly to the current delegate; until an enable
     * succeeds that is NoOpTimeSource, so results come from it.
     */
    public override suspend fun getDeviceId(): String {
        return delegate.getDeviceId();
    }

    public override fun allowClockJumps(allow: Boolean) {
        delegate.allowClockJumps(allow);
    }

    public override suspend fun storeRecord(input: ByteArray, mimeType: String) {
        delegate.storeRecord(input, mimeType);
    }

    public override suspend fun getSensorName(type: Int): String? {
        return delegate.getSensorName(type);
    }

    public override suspend fun getPayloadSize(type: ByteArray): Int? {
        return delegate.getPayloadSize(type);
    }

    public override suspend fun storeValue(key: String, value: String) {
        delegate.storeValue(key, value);
    }

    public override suspend fun storeSession(sessionData: String, compressed: String) {
        delegate.storeSession(sessionData, compressed);
    }

    public override fun flagTagSeriesBreak() {
        delegate.flagTagSeriesBreak();
    }

    public override suspend fun getSensorLabel(type: Int, location: Int): String? {
        return delegate.getSensorLabel(type, location);
    }

    public override fun getClockInMicros(): Long {
        return delegate.getClockInMicros();
    }

    public override suspend fun setSessionFlag(flagName: String, enabled: Boolean) {
        delegate.setSessionFlag(flagName, enabled);
    }

    public override suspend fun recordSample(
        sensorType: Int,
        sensorName: Long,
        value: FloatArray
    ) {
        delegate.recordSample(sensorType, sensorName, value);
    }

    public override suspend fun updateSession(sessionData: String, compressed: String) {
        delegate.updateSession(sessionData, compressed);
    }

    public override fun registerCallback(gpsClock: DuplicateListener?, listener: EngineEventListener?) {
        delegate.registerCallback(gpsClock, listener);
    }

    public override fun configure(
        accelActive: Boolean,
        gyroActive: Boolean,
        magActive: Boolean,
        orientationActive: Boolean,
        headingActive: Boolean,
        enableDeadReckoning: String,
        accelRate: Int,
        magRate: Boolean
    ) {
        delegate.configure(
            accelActive,
            gyroActive,
            magActive,
            orientationActive,
            headingActive,
            enableDeadReckoning,
            accelRate,
            magRate
        );
    }

    public override fun pushServerTimestamp(serverClockMicros: Long) {
        delegate.pushServerTimestamp(serverClockMicros);
    }

    public override fun servtimeMicros(): Long {
        return delegate.servtimeMicros();
    }

    public override fun servtimeReady(): Boolean {
        return delegate.servtimeReady();
    }

    public override fun setRate(logicalClockDelta: Int) {
        delegate.setRate(logicalClockDelta);
    }

    public override fun tagDisconnected() {
        delegate.tagDisconnected();
    }

    public override fun isSynced(): Boolean {
        return delegate.isSynced();
    }

    public override fun onStateChanged(enabled: Boolean, filterEngineConfigParams: FilterConfigResult) {
        this.lock.lock();

        try {
            if (enabled) {
                val engine: FilterEngine = this.engine;

                try {
                    // Logger and log level are set before initialize, so output produced during
                    // initialize already goes to the given logger.
                    engine.setLogger(this.logger);
                    engine.setLogLevel(4);
                    engine.initialize(this.filesDir.absolutePath + "/", this.etcDir.absolutePath + "/", 900, this.enabled);
                    val forwarding = ForwardingSensorEngine(NativeFilterEngineAdapter(engine));
                    // The delegate is switched before configure; if configure throws, the catch
                    // below logs it but the new delegate stays. If initialize throws first, the
                    // previous delegate is kept.
                    this.delegate = forwarding;
                    val capabilities: FilterEngineConfig = filterEngineConfigParams.capabilities;
                    forwarding.configure(
                        capabilities.batteryOptimization,
                        capabilities.debug,
                        capabilities.realtimeMode,
                        capabilities.location,
                        capabilities.ambientLight,
                        capabilities.configJSON,
                        capabilities.filterManagerID,
                        filterEngineConfigParams.magRate
                    );
                } catch (e: Throwable) {
                    // Throwable, as the library's loader catches: without libfilterengine the first
                    // native call throws UnsatisfiedLinkError, an Error.
                    LogTags.logger.error(FilterEngineWrapper::class.java.simpleName, "Filter Engine initialize failed", emptyMap(), e);
                }
            } else {
                // The engine object itself is kept in its field and is initialized again on the
                // next enable.
                this.delegate = NoOpTimeSource();
            }
        } finally {
            // Unlocking in finally releases the lock on every path out of the method.
            lock.unlock();
        }
    }
}
