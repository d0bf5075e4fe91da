/*
 * Wraps a Pablo recorder and its Config. Configuration changes are applied to the Config and then
 * pushed to the recorder, and shutdown releases both.
 */
package app.sensing

import com.dratetec.recording.pablo.Config
import com.dratetec.recording.pablo.Pablo

class PabloRecorder(
    private val config: Config,
    val pablo: Pablo
) : Marker {

    fun applyConfig(pabloConfig: PabloConfig){
        config.applyPabloConfig(pabloConfig)
        pablo.setConfig(config)
    }

    /**
     * flush runs before delete so that pending data is handled while the recorder still exists,
     * and config is deleted only after the recorder that used it.
     */
    fun shutdown(){
        pablo.flush()
        pablo.delete()
        config.delete()
    }
}
