/*
 * Each test builds a Model, signs in, gives the shadowed active network internet capability, and
 * registers a newly generated tag (random MAC tail and 16-byte secret) with the backend's admin
 * endpoint, so the server knows the tag and the phone does not. The first test drives
 * TagStatusManager and TagDb through the maker lookup, the maker filter, the registration worker's
 * saved request and stored response, and the missing log chunks. The other two run TagAuthorizer
 * against StandInTag, whose auth characteristic returns a challenge plus a flag byte and accepts
 * unlock, key install and answer writes, each checked with a truncated HMAC-SHA256.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Base64;

import androidx.work.ListenableWorker;

import com.talvario.sdk.internal.types.LogChunkDesc;
import com.talvario.sdk.internal.types.TagConnectionRequest;
import com.talvario.sdk.internal.types.TagConnectionResponse;
import com.talvario.sdk.internal.types.TagSessionKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The tag jobs against the backend stand-in (127.0.0.1:18080): the phone asks the server for a
 * sensed tag's maker, reports a connection and keeps the log chunks the server lacks, and
 * authorizes a tag with a session key the server issues for the tag's challenge. The tag is a
 * stand-in device that shares a secret with the server (the scheme is the stand-in's, see
 * stubs/backend/server.py).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class TagServerTest {
    /**
     * Maker id the tag is registered with; both the maker lookup and the registration response
     * must return it.
     */
    private static final short COMPANY = 9;
    /**
     * Filled with 16 random bytes in setUp; the server and StandInTag derive the unlock check and
     * the key mask from it.
     */
    private final byte[] secret = new byte[16];
    private String mac;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        new Model(context, LoginByPinTest.serviceConfiguration());
        LoginByPinTest.signIn(context);
        // Gives the active network internet capability, so any code that checks the active
        // network's capabilities sees internet access.
        ConnectivityManager cm = (ConnectivityManager) Sdk.core().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // The maker provisions a new tag: its MAC and secret are known to the server only.
        SecureRandom random = new SecureRandom();
        random.nextBytes(secret);
        // Only the last three octets are random, so each run registers a MAC the server is
        // unlikely to have seen.
        mac = String.format(Locale.US, "C4:BE:84:%02X:%02X:%02X", random.nextInt(256), random.nextInt(256), random.nextInt(256));
        // The secret is sent as lowercase hex, two digits per byte; for example byte 0x0A becomes
        // "0a".
        StringBuilder hex = new StringBuilder();
        for (byte b : secret) {
            hex.append(String.format("%02x", b));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/admin/tags").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // A log_length of 2500 is what the server later reports as missing chunks: three
            // chunks, starting at 0, 1024 and 2048, the last one 452 long.
            out.write(("{\"tagMacAddress\": \"" + mac + "\", \"tagCompanyId\": " + COMPANY + ", \"secret\": \"" + hex
                    + "\", \"log_length\": 2500}").getBytes(StandardCharsets.UTF_8));
        }
        // 201 means the server created the tag; any other code fails the setup before a test runs.
        assertEquals(201, c.getResponseCode());
    }

    @Test
    public void askedMakerAndReportedConnectionComeBackFromTheServer() throws Exception {
        TagStatusManager manager = TagStatusManager.get(context);
        TagDb tagDb = TagDb.get(Sdk.core().getContext());

        // Connectable because the server knows the tag; the lookup also stores its maker in TagDb,
        // checked on the next line.
        assertTrue(manager.queryIfConnectable(mac));
        assertEquals(COMPANY, tagDb.getCompanyId(mac));
        // With makers restricted to others, the tag is not connected.
        Sdk.core().getConfiguration().setTagCompanyIds(Collections.singletonList((short) 3));
        assertFalse(manager.queryIfConnectable(mac));
        // A tag the server does not know is kept as seen with maker 0, and connected.
        String unknown = "C4:BE:84:FF:FF:FE";
        // This passes while the filter to maker 3 is still set.
        assertTrue(manager.queryIfConnectable(unknown));
        assertEquals(0, tagDb.getCompanyId(unknown));
        // The configuration is shared SDK state, so the filter is cleared before the rest of the
        // test.
        Sdk.core().getConfiguration().setTagCompanyIds(Collections.<Short>emptyList());

        // The worker's job: the saved report goes to the server, whose answer is kept.
        TagConnectionRequest request = new TagConnectionRequest(mac, System.currentTimeMillis());
        request.batteryLevel = 77;
        // registerTag sends the request saved for this MAC; without this save it has nothing to
        // send.
        tagDb.saveServerRequest(request);
        assertTrue(manager.registerTag(mac) instanceof ListenableWorker.Result.Success);
        TagConnectionResponse response = manager.loadServerResponse(mac);
        assertNotNull(response);
        assertEquals(COMPANY, response.tagCompanyId);
        // 2500 bytes in chunks of 1024 gives three missing chunks: 0 to 1023, 1024 to 2047, and
        // 2048 with 2500 − 2048 = 452 bytes.
        assertEquals(3, response.missingLogChunks.size());
        assertEquals(2048, response.missingLogChunks.get(2).startIndex);
        assertEquals(452, response.missingLogChunks.get(2).length);
        // A successful send removes the saved request, so the worker does not send it again.
        assertEquals(null, tagDb.loadServerRequest(mac));

        // Chunks read from the tag are no longer missing.
        LogChunkDesc first = manager.getNextMissingChunk(mac);
        // Saving the chunk at 0 leaves the chunk at 1024 as the next one missing.
        manager.saveLogChunk(mac, first);
        assertEquals(1024, manager.getNextMissingChunk(mac).startIndex);

        // The server refuses a report of an unknown tag: the report is dropped, not retried.
        tagDb.saveServerRequest(new TagConnectionRequest(unknown, System.currentTimeMillis()));
        // A refusal ends as Failure, not as a retry; the next line checks the saved request is
        // removed too.
        assertTrue(manager.registerTag(unknown) instanceof ListenableWorker.Result.Failure);
        assertEquals(null, tagDb.loadServerRequest(unknown));
    }

    @Test
    public void tagIsAuthorizedWithAKeyFromTheServerThenWithTheStoredKey() throws Exception {
        StandInTag tag = new StandInTag(secret);
        // The characteristic only names the auth channel; StandInTag ignores which one it gets.
        BluetoothGattCharacteristic auth = new BluetoothGattCharacteristic(UUID.randomUUID(), 0, 0);
        TagDb tagDb = TagDb.get(Sdk.core().getContext());

        // With no stored keys, the server's unlock and install writes are needed: one install
        // follows, and one session key is stored for the MAC.
        assertEquals(null, authorize(new TagAuthorizer(context, mac, auth, tag, tagDb)));
        assertTrue(tag.authorized);
        assertEquals(1, tag.installs);
        List<TagSessionKey> keys = tagDb.getSessionKeys(mac);
        assertEquals(1, keys.size());

        // Next connection: the stored key answers the challenge, the server is not asked again.
        tag.authorized = false;
        assertEquals(null, authorize(new TagAuthorizer(context, mac, auth, tag, tagDb)));
        assertTrue(tag.authorized);
        assertEquals(1, tag.installs);
    }

    @Test
    public void aTagTheServerDoesNotKnowIsRejected() throws Exception {
        StandInTag tag = new StandInTag(secret);
        BluetoothGattCharacteristic auth = new BluetoothGattCharacteristic(UUID.randomUUID(), 0, 0);
        // This MAC was never registered, so the server refuses it, and the tag is neither unlocked
        // nor given a key.
        Object result = authorize(new TagAuthorizer(context, "C4:BE:84:FF:FF:FD", auth, tag, TagDb.get(Sdk.core().getContext())));
        assertEquals(TagAuthorizer.AuthorizeResult.FAIL_SERVER_REJECTION, ((TagAuthorizer.AuthorizeException) result).getResult());
        assertFalse(tag.authorized);
        assertEquals(0, tag.installs);
    }

    /** Runs the authorization; null when it completed, else the error. */
    private static Object authorize(TagAuthorizer authorizer) throws Exception {
        // Holds Boolean.TRUE on completion or the Throwable on error; it stays null until either
        // arrives, which the poll below waits for.
        AtomicReference<Object> result = new AtomicReference<>();
        authorizer.authorizeTagAsync(new Observer<Void>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Void v) {
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }

            @Override
            public void onComplete() {
                result.set(Boolean.TRUE);
            }
        });
        LoginByPinTest.await(() -> result.get() != null);
        // Completion maps to null, so callers check success with assertEquals(null, ...).
        return result.get() == Boolean.TRUE ? null : result.get();
    }

    /**
     * HMAC-SHA256 over the parts in order, cut to its first 16 bytes; every check in StandInTag
     * uses this form.
     */
    static byte[] hmac(byte[] key, byte[]... parts) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        for (byte[] part : parts) {
            mac.update(part);
        }
        return Arrays.copyOf(mac.doFinal(), 16);
    }

    /**
     * A tag over its auth characteristic, with the phone's side of the synchronous access: the tag
     * asks for authorization (flag bit 0), shows it in bit 1, and takes the server's unlock and
     * install writes and the phone's answers to its challenge.
     */
    static final class StandInTag implements TagSynchronousAccess {
        private final byte[] secret;
        /**
         * Session keys installed on the tag itself, kept apart from phoneKeys, the keys the
         * authorizer hands to the phone side.
         */
        private final List<byte[]> tagKeys = new ArrayList<>();
        /**
         * Current 16-byte challenge; a new random one is drawn after every answer write.
         */
        private byte[] challenge = new byte[16];
        private boolean unlocked;
        boolean authorized;
        int installs;
        // the phone's side
        private byte[] lastChallenge;
        private byte lastFlags;
        private final List<TagSessionKey> phoneKeys = new ArrayList<>();

        StandInTag(byte[] secret) {
            this.secret = secret;
            new SecureRandom().nextBytes(challenge);
        }

        @Override
        public byte[] read(BluetoothGattCharacteristic characteristic) {
            // A 17-byte read: the 16 challenge bytes, then a flag byte with 0x01 always set and
            // 0x02 when authorized, so 0x03 after a good answer.
            byte[] data = Arrays.copyOf(challenge, 17);
            data[16] = (byte) (0x01 | (authorized ? 0x02 : 0));
            return data;
        }

        @Override
        public boolean write(BluetoothGattCharacteristic characteristic, byte[] data, WriteMode mode) {
            try {
                // The first byte selects the command, and the rest is its body.
                byte[] body = Arrays.copyOfRange(data, 1, data.length);
                if (data[0] == 0x01) {
                    // Unlocks only when the body equals HMAC(secret, challenge); any other body
                    // locks again.
                    unlocked = Arrays.equals(body, hmac(secret, challenge));
                } else if (data[0] == 0x02 && unlocked) {
                    // The install body is the key XORed with HMAC(secret, challenge, 0x02), so
                    // XORing with the same mask gives the key back; each unlock allows one
                    // install.
                    byte[] mask = hmac(secret, challenge, new byte[] {0x02});
                    byte[] key = new byte[16];
                    for (int i = 0; i < 16; i++) {
                        key[i] = (byte) (body[i] ^ mask[i]);
                    }
                    tagKeys.add(key);
                    installs++;
                    unlocked = false;
                } else if (data[0] == 0x03) {
                    // Authorized if the body matches the challenge's HMAC under any installed key;
                    // the challenge then changes, so the same answer cannot be used twice.
                    authorized = false;
                    for (byte[] key : tagKeys) {
                        authorized |= Arrays.equals(body, hmac(key, challenge));
                    }
                    new SecureRandom().nextBytes(challenge);
                }
                return true;
            } catch (Exception e) {
                // Any exception, such as an install body shorter than 16 bytes, reports the write
                // as failed.
                return false;
            }
        }

        @Override
        public void authKey(int keyIndex, BluetoothGattCharacteristic authCharacteristic) {
            // Does nothing without a key at that index, or before any challenge was set.
            if (keyIndex >= phoneKeys.size() || lastChallenge == null) {
                return;
            }
            try {
                // Answers the last challenge the authorizer set, using the Base64-decoded stored
                // key, and sends it as a 0x03 write in the form the tag checks.
                byte[] answer = hmac(Base64.decode(phoneKeys.get(keyIndex).key_b64, Base64.NO_WRAP), lastChallenge);
                byte[] data = new byte[17];
                data[0] = 0x03;
                System.arraycopy(answer, 0, data, 1, 16);
                write(authCharacteristic, data, WriteMode.Unencrypted);
            } catch (Exception e) {
                // Rethrows as an assertion error, so a failure here fails the test.
                throw new AssertionError(e);
            }
        }

        @Override
        public void deauth() {
            authorized = false;
        }

        @Override
        public void setChallenge(byte[] challenge, byte flags) {
            lastChallenge = challenge;
            lastFlags = flags;
        }

        @Override
        public boolean isTagAuthorized() {
            return (lastFlags & 0x02) != 0;
        }

        @Override
        public boolean isTagAuthorizationRequired() {
            return (lastFlags & 0x01) != 0;
        }

        @Override
        public void setSessionKeys(List<TagSessionKey> keys) {
            // Replaces the phone-side keys with the given list.
            phoneKeys.clear();
            phoneKeys.addAll(keys);
        }

        @Override
        public void addSessionKey(TagSessionKey key) {
            phoneKeys.add(key);
            // Keeps at most two keys and drops the oldest; adding a third removes the one at index
            // 0.
            if (phoneKeys.size() > 2) {
                phoneKeys.remove(0);
            }
        }
    }
}
