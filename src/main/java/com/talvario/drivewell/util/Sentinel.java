/*
 * Declares an empty final class with no fields or methods.
 */
package com.talvario.drivewell.util;

public final class Sentinel {
}
