/*
 * Signs in through the shared PIN login and drives the account manager's calls, each answering
 * through a QueuedNetworkCallback that stores the response. The first test also swaps the static
 * shared OkHttpClient of AppServerAsyncTask, by reflection, for a copy with an interceptor that
 * records one request header. It restores the original in a finally block, so later tests get the
 * unchanged client. The second test ends the session with a direct HTTP call made outside the SDK.
 * It then checks that the next account call fails and that the user manager drops its
 * authentication.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.talvario.sdk.types.AppServerResponse;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.PreactivateRequest;
import com.talvario.sdk.types.PreactivateResponse;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.types.RequestQuoteResponse;
import com.talvario.sdk.types.UserSummaryResponse;
import com.talvario.sdk.util.Sp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

/**
 * The account manager's server calls against the backend stand-in (127.0.0.1:18080): the user
 * summary is pulled and kept, a quote is requested, and an account already activated is refused
 * a second activation; a session the server no longer knows signs the user out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class AccountJobTest {

    /**
     * Only post is overridden: every response, successful or refused, lands in the reference the
     * test waits on.
     */
    private static <T extends AppServerResponse> QueuedNetworkCallback<T> into(AtomicReference<T> result) {
        return new QueuedNetworkCallback<T>() {
            @Override
            public void post(T value) {
                result.set(value);
            }
        };
    }

    @Test
    public void pullsTheSummaryRequestsAQuoteAndIsNotActivatedTwice() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Model model = new Model(context, LoginByPinTest.serviceConfiguration());
        LoginByPinTest.signIn(context);
        model.onStart();
        AccountManager accounts = model.getAccountManager();

        AtomicReference<UserSummaryResponse> summary = new AtomicReference<>();
        accounts.pullUserSummary(Delay.NONE, into(summary));
        LoginByPinTest.await(() -> summary.get() != null);
        assertTrue(summary.get().isSuccess);
        assertEquals(8, summary.get().tripMetrics.totalTrips);
        // Waited for rather than asserted at once, since the manager's stored copy can appear
        // after the callback fires.
        LoginByPinTest.await(() -> summary.get().equals(accounts.getUserSummary()));

        AtomicReference<RequestQuoteResponse> quote = new AtomicReference<>();
        accounts.requestQuote(into(quote));
        LoginByPinTest.await(() -> quote.get() != null);
        assertTrue(quote.get().isSuccess);

        AtomicReference<PreactivateResponse> preactivated = new AtomicReference<>();
        accounts.pushPreactivate(new PreactivateRequest(), into(preactivated));
        LoginByPinTest.await(() -> preactivated.get() != null);
        assertFalse(preactivated.get().isSuccess);
        // A refused activation still arrives through post, with isSuccess false and the server's
        // 409 in httpCode, not as an exception.
        assertEquals(409, preactivated.get().httpCode);

        // A stored Facebook token goes out in its header with each request, as stored.
        Sp.putSharedPreference("com.talvario.drivewell.PROFILE_USER_FACEBOOK", "fb-token-1", "AccountJobTest");
        // sharedHttpClient is static, so get and set below take null as the instance.
        Field clientField = AppServerAsyncTask.class.getDeclaredField("sharedHttpClient");
        clientField.setAccessible(true);
        OkHttpClient client = (OkHttpClient) clientField.get(null);
        AtomicReference<String> sentToken = new AtomicReference<>();
        // newBuilder keeps the client's settings and adds one interceptor. It records the token
        // header of each outgoing request, then passes the request on unchanged.
        clientField.set(null, client.newBuilder().addInterceptor(chain -> {
            sentToken.set(chain.request().header("X-Cmt-Facebook-Token"));
            return chain.proceed(chain.request());
        }).build());
        try {
            AtomicReference<RequestQuoteResponse> again = new AtomicReference<>();
            accounts.requestQuote(into(again));
            LoginByPinTest.await(() -> again.get() != null);
        } finally {
            // Restored even if the wait times out, because the static client outlives this test.
            clientField.set(null, client);
        }
        // The reference holds the header of the last request through the interceptor, here the
        // repeated quote request.
        assertEquals("fb-token-1", sentToken.get());
    }

    @Test
    public void aSessionTheServerEndedSignsTheUserOut() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Model model = new Model(context, LoginByPinTest.serviceConfiguration());
        UserManager userManager = LoginByPinTest.signIn(context);
        model.onStart();
        // The session ends on the server (as from another device); this phone still holds it.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/mobile/v3/deauthorize_device").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("X-Cmt-Api-Key", "vantage-local-key");
        c.setRequestProperty("X-Cmt-Session-id", userManager.getSecretsProvider().getSessionId());
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"deviceID\": \"elsewhere\"}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());

        AtomicReference<UserSummaryResponse> summary = new AtomicReference<>();
        model.getAccountManager().pullUserSummary(Delay.NONE, into(summary));
        LoginByPinTest.await(() -> summary.get() != null);
        // The summary call made with the ended session comes back unsuccessful through post.
        assertFalse(summary.get().isSuccess);
        // Sign-out follows asynchronously, so authentication is polled until it turns false.
        LoginByPinTest.await(() -> !userManager.isAuthenticated());
    }
}
