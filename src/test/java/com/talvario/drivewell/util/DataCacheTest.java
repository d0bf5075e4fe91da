/*
 * Exercises the data cache's two paths. In one, a value is fetched through a registered provider
 * and then reused while it is younger than the caller's maximum age. In the other, a key with no
 * provider keeps its readers waiting until a value is posted. The first test signs in and
 * registers a rewards-balance fetcher that turns the pass-through observer callback into a
 * blocking CompletableFuture. A counter inside each fetcher shows how many times the cache
 * actually called it.
 */
package com.talvario.drivewell.util;

import static com.talvario.sdk.LoginByPinTest.await;
import static com.talvario.sdk.LoginByPinTest.serviceConfiguration;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talvario.drivewell.app.PassThroughManager;
import com.talvario.drivewell.types.RewardBalance;
import com.talvario.sdk.Model;
import com.talvario.sdk.LoginByPinTest;
import com.talvario.sdk.UserManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The data cache: values are fetched once through their provider (the rewards balance from the
 * backend stand-in on 127.0.0.1:18080), then served from the cache while fresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class DataCacheTest {
    /**
     * Stores either the delivered value or the error in the same reference, so a waiting test sees
     * whichever comes first.
     */
    private static <T> Observer<T> into(AtomicReference<Object> result) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
                result.set(t);
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    @Test
    public void rewardsBalanceIsFetchedFromTheBackendOnceAndThenServedFromTheCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Model model = new Model(context, serviceConfiguration());
        UserManager userManager = LoginByPinTest.signIn(context);
        assertTrue(userManager.isAuthenticated());

        // The fetcher calls PassThroughManager.get(), so the shared instance must be created
        // before the cache first runs it.
        PassThroughManager.create(model, context);
        AtomicInteger fetches = new AtomicInteger();
        DataCache cache = new DataCache();
        // The fetcher the application registers: one pass-through request per fetch.
        cache.registerRewardsBalanceFetcher("DataCacheTest", context, () -> {
            // Counted on every call, so the later assertion of exactly one fetch proves the second
            // read was served from the cache.
            fetches.incrementAndGet();
            CompletableFuture<RewardBalance> f = new CompletableFuture<>();
            PassThroughManager.get().requestAppServerData(PassThroughManager.EndpointSpec.REWARDS_BALANCE,
                    new Observer<RewardBalance>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(RewardBalance balance) {
                            f.complete(balance);
                        }

                        @Override
                        public void onError(Throwable e) {
                            f.completeExceptionally(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
            // Blocks the thread that runs the fetcher until the observer completes the future. An
            // onError surfaces here as an ExecutionException thrown from get().
            return f.get();
        });

        AtomicReference<Object> first = new AtomicReference<>();
        // 60_000L is the maximum age in milliseconds, so a value cached a moment ago is still
        // fresh for the second read below.
        cache.getRewardsData(context, 60_000L, into(first));
        await(() -> first.get() != null);
        assertTrue(String.valueOf(first.get()), first.get() instanceof RewardBalance);
        assertTrue(((RewardBalance) first.get()).getBalance() >= 0f);

        AtomicReference<Object> second = new AtomicReference<>();
        cache.getRewardsData(context, 60_000L, into(second));
        await(() -> second.get() != null);
        // Checks for the same instance, not just an equal one: the cached object itself is handed
        // back.
        assertSame(first.get(), second.get());
        assertEquals(1, fetches.get());
        // The synchronous read returns that same cached object without going through an observer.
        assertSame(first.get(), cache.getRewardsDataSync(context));
    }

    @Test
    public void aStaleEntryIsFetchedAgainAndAKeyWithoutProviderWaitsForItsPost() throws Exception {
        DataCache cache = new DataCache();
        AtomicInteger fetches = new AtomicInteger();
        // The provider returns the incremented counter, so each fetch yields a new value: 1 on the
        // first fetch, 2 on the next.
        cache.registerDefaultDataProvider("count", () -> fetches.incrementAndGet());

        AtomicReference<Object> fresh = new AtomicReference<>();
        cache.getData("count", 60_000L, into(fresh));
        await(() -> fresh.get() != null);
        // Lets the cached entry age a few milliseconds. With a maximum age of 1 ms on the next
        // read, the entry (about 5 ms old) counts as stale and is fetched again.
        Thread.sleep(5);
        AtomicReference<Object> stale = new AtomicReference<>();
        cache.getData("count", 1L, into(stale));
        await(() -> stale.get() != null);
        // fresh got 1 from the first fetch; stale got 2 because the 1 ms limit forced a second
        // fetch.
        assertEquals(1, fresh.get());
        assertEquals(2, stale.get());

        AtomicReference<Object> waiting = new AtomicReference<>();
        // "posted" has no registered provider, so nothing fetches it and this observer stays
        // pending.
        cache.getData("posted", into(waiting));
        Thread.sleep(50);
        // After 50 ms the reference is still null, showing the read does not complete by itself
        // with an empty value.
        assertNull(waiting.get());
        // Posting the key delivers the value to the observer that was already waiting, and the
        // cache then holds it too.
        cache.post("posted", "value");
        await(() -> waiting.get() != null);
        assertEquals("value", waiting.get());
        assertTrue(cache.hasData("posted", -1));
    }
}
