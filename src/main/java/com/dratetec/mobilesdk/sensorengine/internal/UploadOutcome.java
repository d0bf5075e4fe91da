package com.dratetec.mobilesdk.sensorengine.internal;

/**
 * Each state is a field-less subclass with one shared INSTANCE. Equality is not overridden, so two
 * separately built objects of one state are not equal.
 */
public abstract class UploadOutcome {

    public static final class Active extends UploadOutcome {

        public static final UploadOutcome.Active INSTANCE = new UploadOutcome.Active();

    }

    public static final class Failed extends UploadOutcome {

        public static final UploadOutcome.Failed INSTANCE = new UploadOutcome.Failed();

    }

    public static final class Idle extends UploadOutcome {

        public static final UploadOutcome.Idle INSTANCE = new UploadOutcome.Idle();

    }

    public static final class Pending extends UploadOutcome {

        public static final UploadOutcome.Pending INSTANCE = new UploadOutcome.Pending();

    }
}
