/*
 * Implements PabloLogger without declaring any members, so only its inherited behaviour applies.
 */
package app.sensing;

import com.dratetec.recording.pablo.PabloLogger;

public final class DefaultPabloLogger implements PabloLogger {}
