/*
 * Authorizes one tag over its Bluetooth auth characteristic. Each read of that characteristic
 * gives a 16-byte challenge plus a flags byte, which are handed to synchronousAccess. The session
 * keys stored in TagDb for this address are tried first. If none works, the challenge is sent to
 * the app server, the two returned instructions are written to the tag, the returned key is
 * stored, and the keys are tried again. authorizeTag reports its outcome through an emitter, and
 * authorizeTagAsync runs it on the io scheduler.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.util.Base64;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.TagAuthorizationRequest;
import com.talvario.sdk.internal.types.TagAuthorizationResponse;
import com.talvario.sdk.internal.types.TagInstruction;
import com.talvario.sdk.internal.types.TagSessionKey;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.StringUtils;

import io.reactivex.internal.operators.observable.ObservableCreate;

import java.util.Arrays;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
class TagAuthorizer {

  /**
   * Reasons carried by AuthorizeException: no challenge after two reads a second apart, a server
   * refusal that was not a network failure, or both server attempts used up.
   */
  public enum AuthorizeResult {
    FAIL_MISSING_CHALLENGE,
    FAIL_SERVER_REJECTION,
    FAIL_MISC,
  }

  /**
   * Exception, thrown when {@link TagAuthorizer} fails to authorize a tag
   */
  public static class AuthorizeException extends Exception {
    private static final long serialVersionUID = 543829492L;
    final AuthorizeResult result;
    public AuthorizeException(AuthorizeResult result) {
      this.result = result;
    }

    /**
     * Check the {@link AuthorizeResult} what failed
     * @return {@link AuthorizeResult}
     */
    public AuthorizeResult getResult() {
      return result;
    }
  }

  /**
   * Counter shared by the whole process and starting at 0; allocateId is synchronized, so
   * authorizers built at the same time get distinct numbers.
   */
  private static int s_id = 0;
  private synchronized static int allocateId() {
    return s_id++;
  }

  private final TagDb tagDb;
  private final Context context;
  private final TagSynchronousAccess synchronousAccess;
  private final String tagAddress;
  private final BluetoothGattCharacteristic authCharacteristic;
  private final String logTag;

  public TagAuthorizer(final Context context, String address, BluetoothGattCharacteristic characteristic, final TagSynchronousAccess synchronousAccess) {
    this(context, address, characteristic, synchronousAccess, TagDb.get(context));
  }

  public TagAuthorizer(final Context context, String address, BluetoothGattCharacteristic characteristic, final TagSynchronousAccess synchronousAccess, final TagDb tagDb) {
    this.context = context;
    tagAddress = address;
    authCharacteristic = characteristic;
    this.synchronousAccess = synchronousAccess;
    this.tagDb = tagDb;
    // Keeps the last five characters of the address plus the instance number, e.g.
    // AA:BB:CC:DD:EE:FF as the third authorizer gives TagAuth-EE:FF-2; the address must have at
    // least five characters or substring throws.
    this.logTag = "TagAuth-" + address.substring(address.length() - 5) + "-" + allocateId();
  }

  /**
   * Session keys stored for this tag
   */
  public List<TagSessionKey> getSessionKeys() {
    return tagDb.getSessionKeys(tagAddress);
  }

  /**
   * Tries each session key slot in turn and re-reads the challenge after each attempt.
   * If no key authorizes the tag, the tag is deauthorized.
   * @return true if one of the keys authorized the tag
   */
  private boolean tryEachKey() {

    CLog.i(logTag, "Authorize tag: try each key");

    // Slots 0 and 1 are tried. The flag is true after the loop only if a slot broke out of it,
    // since each failed slot sets it false again.
    final int numKeys = 2;
    boolean singleKeyWorkedOrNobodyCares = false;

    for (int i = 0; i < numKeys; i++) {
      // try to authorize with the key at this index
      synchronousAccess.authKey(i, authCharacteristic);

      // Re-reading after each authKey passes fresh flags to synchronousAccess before
      // isTagAuthorized is asked.
      readChallenge();
      if (synchronousAccess.isTagAuthorized()) {
        singleKeyWorkedOrNobodyCares = true;
        CLog.i(logTag, "Tag authorized with key " + i);
        break;
      } else {
        singleKeyWorkedOrNobodyCares = false;
        CLog.i(logTag, "Failed to authorize tag with key " + i);
      }
    }

    if (singleKeyWorkedOrNobodyCares) {
      return true;
    } else {
      CLog.i(logTag, "Tag not authorized");
      synchronousAccess.deauth();
      return false;
    }
  }

  /**
   * Read the challenge and auth flags from the tag and hand them to the synchronous access
   */
  public byte[] readChallenge() {
    byte flags = 0;
    byte[] challenge = null;
    if (authCharacteristic == null) {
      CLog.i(logTag, "No auth characteristic - older firmware?");
      return null;
    }

    // Up to two reads. A reply needs more than 16 bytes: bytes 0–15 are the challenge and byte 16
    // the flags. If both reads fail, a null challenge and flags 0 are still passed to
    // setChallenge.
    final int ATTEMPTS = 2;
    for (int i = 0; i < ATTEMPTS; i++) {
      byte[] authData = synchronousAccess.read(authCharacteristic);
      // authData includes the flags value at offset 16

      if (authData != null && authData.length > 16) {
        flags = authData[16];
        CLog.i(logTag, "read auth flags " + flags + " on attempt " + i);
        challenge = Arrays.copyOfRange(authData, 0, 16);
        break;
      } else {
        CLog.e(logTag, "Failed to read challenge from tag on attempt " + i);
      }
    }

    // Bit 0 of flags marks encryption as required; e.g. flags 0x02 takes this branch.
    if ((flags & 0x01) == 0) {
      CLog.di(logTag, "readTagChallenge", "Encryption not required: flags " + flags);
    }

    synchronousAccess.setChallenge(challenge, flags);

    return challenge;
  }

  private void storeSessionKey(TagSessionKey key) {
    List<TagSessionKey> oldKeys = tagDb.getSessionKeys(tagAddress);
    TagSessionKey old = null;
    // Only with two or more stored keys is the first one passed as the old key. E.g. stored [A, B]
    // gives putSessionKeys(address, key, A), while stored [A] gives null.
    if (oldKeys.size() > 1) {
      old = oldKeys.get(0);
    }
    tagDb.putSessionKeys(tagAddress, key, old);

    synchronousAccess.addSessionKey(key);
  }

  /**
   * Install session key on tag
   * Write the auth instructions and store session key
   * @param installSessionKey session key to install
   * @param instructions auth instructions
   * @return true when succeeded, false otherwise
   */
  public boolean installSessionKey(
          TagSessionKey installSessionKey,
          List<TagInstruction> instructions) {
    if (authCharacteristic == null) {
      CLog.e(logTag, "Cannot install key if no auth characteristic exists.");
      return false;
    }

    boolean succeeded = true;
    // Exactly two instructions are needed; null or any other count fails before anything is
    // written. A failed write marks failure, but the other instruction is still written.
    if (instructions == null || instructions.size() != 2) {
      CLog.w(logTag, "No instructions or wrong size in installSessionKey");
      succeeded = false;
    } else {

      for (TagInstruction data : instructions) {
        byte[] instr = Base64.decode(data.data, 0);
        CLog.i(logTag, "Writing auth instruction " + StringUtils.getHex(instr));

        if (!synchronousAccess.write(authCharacteristic, instr, TagSynchronousAccess.WriteMode.Unencrypted)) {
          CLog.w(logTag, "Auth instruction failed");
          succeeded = false;
        }
      }
    }

    if (!succeeded) {
      CLog.w(logTag, "Unable to install new key.");
      return false;
    }

    // Reached only after both writes succeed; a null key skips storage but still counts as
    // success.
    if (installSessionKey != null) {
      storeSessionKey(installSessionKey);
      CLog.w(logTag, "Finished installing session key " + installSessionKey.hash_b64);
    } else {
      CLog.w(logTag, "Finished installSessionKey. SessionKey is null");
    }

    // If authorization is required, a failure of tryEachKey here makes the install return false,
    // and authorizeTag then goes on to its next server attempt.
    if (synchronousAccess.isTagAuthorizationRequired()) {
      CLog.i(logTag, "Tag requires authorization. Reauthorizing tag after key install.");
      if (!tryEachKey()) {
        return false;
      }
    } else {
      CLog.i(logTag, "Tag does not require authorization. Not reauthorizing tag after key install.");
    }

    return true;
  }

  /**
   * Read challenge, retrieve session key from server and send it to tag
   * @param callback handle result
   */
  public void authorizeTagAsync(Observer<Void> callback) {
    // onComplete or onError from authorizeTag reaches callback on the ConcurrentUtils scheduler.
    new ObservableCreate<Void>(this::authorizeTag)
            .subscribeOn(Schedulers.io())
            .observeOn(ConcurrentUtils.getScheduler())
            .subscribe(callback);
  }

  /**
   * Read challenge, retrieve session key from server and send it to tag
   */
  public void authorizeTag(ObservableEmitter<Void> callback) {
    // Reading first refreshes the flags in synchronousAccess before the two checks below; either
    // check completes without an error.
    byte[] challenge = readChallenge();
    CLog.i(logTag, "Tag challenge read");
    if(synchronousAccess.isTagAuthorized()){
      CLog.i(logTag, "Tag already authorized");
      callback.onComplete();
      return;
    }
    
    if (!synchronousAccess.isTagAuthorizationRequired()) {
      CLog.i(logTag, "Auth not required");
      callback.onComplete();
      return;
    }

    if (challenge == null) {
      CLog.w(logTag, "Failed to read challenge - retry");
      try {
        Thread.sleep(1000);
      } catch (Exception e) {
        CLog.i(logTag, "Exception in sleep");
      }
      challenge = readChallenge();

      if (challenge == null) {
        CLog.i(logTag, "Authorize tag: Missing challenge");
        callback.onError(new AuthorizeException(AuthorizeResult.FAIL_MISSING_CHALLENGE));
        return;
      }
    }

    List<TagSessionKey> tagSessionKey = getSessionKeys();

    CLog.v(logTag, "authorizeTag: setSessionKeys " + tagSessionKey);
    // A null list leaves synchronousAccess with whatever keys it already holds.
    if(tagSessionKey != null) {
      synchronousAccess.setSessionKeys(tagSessionKey);
    }

    if (tryEachKey()) {
      callback.onComplete();
      return;
    }

    // Fetch a new session key from the appserver.

    final int tryCountMax = 2;
    // Each attempt reads a fresh challenge. An unreadable challenge, a failed install or a network
    // failure uses up the attempt, while any other missing response fails at once. E.g. two
    // network failures in a row end in FAIL_MISC.
    for (int tryCount = 0; tryCount < tryCountMax; tryCount++) {
      challenge = readChallenge();
      if (challenge == null) {
        CLog.w(logTag, "Unable to read challenge on attempt " + tryCount);
        continue;
      }
      TagAuthorizationRequest tagAuthorizationRequest = new TagAuthorizationRequest(tagAddress, challenge);
      AppServerTagAuthorizeTask task = new AppServerTagAuthorizeTask(context, tagAuthorizationRequest);
      NetworkResultStatus result = task.makeRequest();
      TagAuthorizationResponse response = task.getResponse();
      if (response != null) {
        boolean succeeded = installSessionKey(response.getSessionKey(), response.instructions);
        if (succeeded) {
          callback.onComplete();
          return;
        }
      } else {
        // anything other than a network failure is treated as a rejection by the server
        if(result != NetworkResultStatus.NETWORK_FAILURE) {
          CLog.e(logTag, "Tag refused by server during authorize_tag call.");
          callback.onError(new AuthorizeException(AuthorizeResult.FAIL_SERVER_REJECTION));
          return;
        }
      }
    }
    callback.onError(new AuthorizeException(AuthorizeResult.FAIL_MISC));
  }

}
