/*
 * Declares profile operations on a CoreProfile, with results delivered through RxJava Observer
 * callbacks and overloads taking a java.lang.reflect.Type for subtypes, plus direct queries for
 * user activity, email, recording start, drive detection and trial days.
 */
package com.talvario.sdk.internal.profile;

import io.reactivex.Observer;

import com.talvario.sdk.types.CoreProfile;

import java.lang.reflect.Type;

public interface ProfileManager {
    boolean isUserActive();

    String getUserEmail();

    <T extends CoreProfile> void getProfile(Type fullType, final Observer<T> observer);

    boolean getProfile(final Observer<CoreProfile> observer);

    boolean setProfile(final CoreProfile profile, final Observer<CoreProfile> observer);

    <T extends CoreProfile> void setProfile(Type sourceType, T source, Type destinationType, Observer<T> observer);

    boolean isAfterStartRecordingDate();

    boolean isDriveDetectionActive();

    int getDaysRemainingInTrial();
}
