/*
 * Two lowercase constants, so name() and valueOf expect exactly male or female.
 */
package com.talvario.drivewell.types;

public enum Gender {
    male,
    female
}
