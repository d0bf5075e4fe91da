/*
 * Retrofit declaration of two login POST endpoints as Kotlin suspend functions: each takes a
 * request body plus a Continuation and returns Object, which holds either the result or the
 * suspension marker.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.auth.service.model.LoginStep1Request;
import com.talvario.mobilesdk.core.internal.auth.service.model.LoginStep2Request;
import com.talvario.mobilesdk.core.internal.auth.service.model.LoginStep2Response;

import kotlin.coroutines.Continuation;

public interface LoginService {
    @retrofit2.http.POST("/mobile/v3/login_step2")
    Object loginStep2(@retrofit2.http.Body LoginStep2Request request, Continuation<? super LoginStep2Response> continuation);

    /**
     * Step one resolves to Unit, so it yields no response model.
     */
    @retrofit2.http.POST("/mobile/v3/login_step1")
    Object loginStep1(@retrofit2.http.Body LoginStep1Request request, Continuation<? super kotlin.Unit> continuation);
}
