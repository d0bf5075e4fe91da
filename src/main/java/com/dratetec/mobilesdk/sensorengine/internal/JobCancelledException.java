/*
 * Marks a cancelled job; because it extends CancellationException, it is unchecked.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

import java.util.concurrent.CancellationException;

public final class JobCancelledException extends CancellationException { }
