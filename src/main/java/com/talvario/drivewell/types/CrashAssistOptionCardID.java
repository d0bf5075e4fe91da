package com.talvario.drivewell.types;

/**
 * The cards of the Crash Assist section; the names are the ids the card config uses.
 */
public enum CrashAssistOptionCardID {
    crashAssist,
    crashDetected,
    crashAssistRequirements,
    crashSceneTips
}
