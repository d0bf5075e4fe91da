package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.auth.service.model.LoginStep1Request;
import com.talvario.mobilesdk.core.internal.auth.service.model.LoginStep2Request;
import com.talvario.mobilesdk.core.internal.auth.service.model.LoginStep2Response;

import kotlin.coroutines.Continuation;

/**
 * Both calls suspend. The result arrives through the Continuation, and the Object return follows
 * Kotlin's suspend calling convention.
 */
public interface LoginService {
    @ha.o_2("/mobile/v3/login_step2")
    Object loginStep2(@ha.a_2 LoginStep2Request request, Continuation<? super LoginStep2Response> continuation);

    @ha.o_2("/mobile/v3/login_step1")
    Object loginStep1(@ha.a_2 LoginStep1Request request, Continuation<? super o8.o_2> continuation);
}
