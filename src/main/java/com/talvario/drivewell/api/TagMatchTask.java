/*
 * Two-slot adapter implementing several callback interfaces, each of which reads first and second
 * as different types. accept and f pass one value to two listeners, first and then second. c
 * returns transport.c.P for the stored context. h hands the map and the Single's emitter to the
 * invite-drivers helper. onFailure reports the failed geofence with a reason field, then passes a
 * new zf to the channel through a6.d.s.
 */
package com.talvario.drivewell.api;

import com.google.android.datatransport.runtime.TransportContext;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import com.dratetec.mobilesdk.sensorengine.internal.zf;

import h3.h_2;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.sensing.gk;

import m8.d;

public final class TagMatchTask implements SingleOnSubscribe, x6.a_2.a_3, d, j3.a_2.a_3, r4.d {
    public final Object first;
    public final Object second;

    public TagMatchTask(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object task) {
        d first = (d) this.first;
        d second = (d) this.second;
        // The order is fixed, so if first throws, second never receives the value.
        first.accept(task);
        second.accept(task);
    }

    @Override
    public Object c() {
        h_2 transport = (h_2) this.first;
        TransportContext context = (TransportContext) this.second;
        return transport.c.P(context);
    }

    @Override
    public void f(x6.b_2 event) {
        x6.a_2.a_3 first = (x6.a_2.a_3) this.first;
        x6.a_2.a_3 second = (x6.a_2.a_3) this.second;
        first.f(event);
        second.f(event);
    }

    @Override
    public void h(SingleEmitter result) {
        InviteDriversApiHelper.delegateUpdateMobileField((InviteDriversApiHelper) this.first, (Map) this.second, result);
    }

    @Override
    public void onFailure(Exception e) {
        com.google.android.gms.tasks.Task geofence = (com.google.android.gms.tasks.Task) this.first;
        kotlinx.coroutines.channels.m_2 emitter = (kotlinx.coroutines.channels.m_2) this.second;
        HashMap fields = MapsKt.d1(new Pair("reason", "addOnFailureListener"));
        // The failing task's simple class name serves as the tag, and the exception travels with
        // the reason map.
        gk.b.b(geofence.getClass().getSimpleName(), "Failed to plant geofence", fields, e);
        zf cause = new zf();
        a6.d.s(emitter, cause);
    }
}
