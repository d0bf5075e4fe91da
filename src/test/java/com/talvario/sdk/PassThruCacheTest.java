package com.talvario.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.talvario.sdk.types.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The pass-through requester's cached GET: a body the phone already holds in its HTTP cache is
 * still answered while the server can't be reached. (Its own class: the SDK is built once a JVM,
 * and the login test's singletons must start fresh.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class PassThruCacheTest {

    @Test
    public void aCachedGetIsAnsweredOffline() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new Model(context, LoginByPinTest.serviceConfiguration());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"tips\": []}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Configuration config = new Configuration(context) {
            @Override
            public String getEndpoint() {
                return "http://127.0.0.1:" + server.getAddress().getPort();
            }
        };
        config.apply(LoginByPinTest.serviceConfiguration());
        PassThruRequester requester = new PassThruRequester(context, config, UserManager.get(context).getSecretsProvider(), 3, 10);
        String online = requester.request(PassThruRequester.REQUEST_METHOD.GET, "/tips", null, null, null, true).blockingFirst();
        server.stop(0);
        assertEquals(online, requester.request(PassThruRequester.REQUEST_METHOD.GET, "/tips", null, null, null, true).blockingFirst());
        assertEquals(online, requester.synchronousRequest(PassThruRequester.REQUEST_METHOD.GET, "/tips", null, null, null, true).response);
    }
}
