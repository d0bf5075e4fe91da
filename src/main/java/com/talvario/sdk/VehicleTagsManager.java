/*
 * Runs vehicle requests on new worker threads and reports them through the event bus. Each
 * successful server answer also updates VehicleDb. pullVehicles posts a Vehicles event and
 * upsertVehicle posts an UpsertVehicleResponse event; loadLinkedVehicles posts the stored list
 * without any network call. Tag linking is a sequence kept in fields. beginLinkingTag scans and
 * offers the first tag found to the listener, confirmLinkingTag sends the link to the server and
 * reports on the main thread, and finishLinkingTag stops the scan and clears the state. Only one
 * linking is held at a time.
 */
package com.talvario.sdk;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.internal.types.TagScannerCallback;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.types.UpsertVehicleResponse;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.types.VehicleTagLinkingError;
import com.talvario.sdk.types.VehicleTagLinkingListener;
import com.talvario.sdk.types.Vehicles;
import com.talvario.sdk.util.TagUtils;

import java.util.List;

/**
 * The user's vehicles (/mobile/v3/get_vehicles, /mobile/v3/upsert_vehicle, kept in VehicleDb) and
 * the linking of a tag to one of them.
 */
public class VehicleTagsManager extends AbstractManager {
    private static final String TAG = "VehicleTagsManager";
    private static final java.lang.reflect.Type VEHICLE_LIST_TYPE = new TypeToken<List<Vehicle>>() {}.getType();

    /**
     * Set by beginLinkingTag, read by the scan callback and confirmLinkingTag, and reset by
     * finishLinkingTag. The MAC address stays null until a tag has been found.
     */
    private VehicleTagLinkingListener linkingListener;
    private long linkingVehicleId;
    private String linkingTagMacAddress;
    private TagScanner tagScanner;

    public VehicleTagsManager(Model model) {
        super(model);
    }

    /** Posts the stored vehicles on the bus, marked as cached. */
    public void loadLinkedVehicles() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the preferences and decodes the JSON off the caller's thread. The bus then
                // delivers the event on the main thread.
                BusProvider.getInstance().post(new Vehicles(VehicleDb.get(context).getCachedVehicles()));
            }
        }, "loadLinkedVehicles").start();
    }

    /** Fetches the user's vehicles, stores them and posts them on the bus. */
    public void pullVehicles(final Delay delay, final QueuedNetworkCallback<Vehicles> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts empty, so a failure posts a Vehicles event that carries only the error
                // code.
                Vehicles result = new Vehicles();
                try {
                    // Blocks this worker thread until the server answers; response is the body
                    // text.
                    String body = model.getPassThruRequester().synchronousRequest(PassThruRequester.REQUEST_METHOD.GET,
                            "/mobile/v3/get_vehicles", null, null, null, false).response;
                    result.vehicles = vehiclesOf(body);
                    result.httpCode = 200;
                    result.isSuccess = true;
                    result.rawBody = body;
                    // Saved only after the body has been parsed, so a parse failure leaves the
                    // stored list unchanged.
                    VehicleDb.get(context).saveVehicles(result.vehicles);
                } catch (RuntimeException e) {
                    CLog.w(TAG, "pullVehicles failed", e);
                    // A NetworkException keeps its HTTP code; any other runtime failure, such as a
                    // parse error, is reported as NETWORK_ERROR.
                    result.httpCode = e instanceof NetworkException ? ((NetworkException) e).httpCode : AppServerAsyncTask.NETWORK_ERROR;
                }
                // The bus and the callback both receive the same result, whether the request
                // succeeded or failed.
                BusProvider.getInstance().post(result);
                postCallback(callback, result);
            }
        }, "pullVehicles").start();
    }

    /** Adds the vehicle (shortVehicleId 0) or updates it; posts an UpsertVehicleResponse and the new list. */
    public void upsertVehicle(final Vehicle vehicle) {
        // Serialized on the caller's thread, so the request holds the vehicle as it was at the
        // call.
        final String request = model.getGson().toJson(vehicle);
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpsertVehicleResponse response = new UpsertVehicleResponse();
                try {
                    String body = model.getPassThruRequester().synchronousRequest(PassThruRequester.REQUEST_METHOD.POST,
                            "/mobile/v3/upsert_vehicle", null, null, request, false).response;
                    List<Vehicle> vehicles = vehiclesOf(body);
                    // The vehicles array in the answer replaces the whole stored list.
                    VehicleDb.get(context).saveVehicles(vehicles);
                    response.httpCode = 200;
                    response.isSuccess = true;
                    response.rawBody = body;
                    // A list event goes out as well, so list subscribers refresh. On success it is
                    // queued on the main thread ahead of the response event.
                    Vehicles list = new Vehicles(vehicles);
                    list.httpCode = 200;
                    list.isSuccess = true;
                    BusProvider.getInstance().post(list);
                } catch (RuntimeException e) {
                    CLog.w(TAG, "upsertVehicle failed", e);
                    response.httpCode = e instanceof NetworkException ? ((NetworkException) e).httpCode : AppServerAsyncTask.NETWORK_ERROR;
                    // Only an AppServerResponseException is kept as errorResult; other failures
                    // leave it unset.
                    if (e instanceof AppServerResponseException) {
                        response.errorResult = (AppServerResponseException) e;
                    }
                }
                BusProvider.getInstance().post(response);
            }
        }, "upsertVehicle").start();
    }

    /**
     * Starts linking a tag to the vehicle: the tag is looked for over Bluetooth LE; a phone without
     * it, or without the permissions, fails at once.
     */
    public void beginLinkingTag(VehicleTagLinkingListener listener, long vehicleId) {
        // Stops any earlier scan, so only one scanner feeds handleTag.
        if (tagScanner != null) {
            tagScanner.stopTagScan();
            tagScanner = null;
        }
        linkingListener = listener;
        linkingVehicleId = vehicleId;
        // Cleared so that a tag from an earlier linking cannot be confirmed for this vehicle.
        linkingTagMacAddress = null;
        if (!TagUtils.deviceSupportsBTLE(context) || !TagUtils.hasTagBluetoothPermissions(context) || !TagUtils.isBtEnabled(context)) {
            CLog.w(TAG, "beginLinkingTag: Bluetooth LE not available");
            // Each of the three missing conditions is reported as no tags found with a null MAC.
            // The listener stays set until finishLinkingTag.
            listener.onTagLinkingFailed(vehicleId, null, VehicleTagLinkingError.SCANNING_ERROR_NO_TAGS_FOUND);
            return;
        }
        CLog.i(TAG, "beginLinkingTag for vehicle " + vehicleId);
        tagScanner = new TagScanner(context, new TagScannerCallback() {
            @Override
            public void handleTag(String tagMacAddress) {
                // The first tag found is offered to the user; later ones are ignored.
                if (linkingListener == null || linkingTagMacAddress != null) return;
                linkingTagMacAddress = tagMacAddress;
                linkingListener.onTagLinkingConfirm(tagMacAddress, false, false);
            }
        });
        tagScanner.startTagScan();
    }

    /** The user confirmed the tag found: link it to the vehicle on the server. */
    public void confirmLinkingTag() {
        CLog.v(TAG, "confirmLinkingTag");
        // Copied into finals, so the worker thread and the main-thread report use the values from
        // confirm time even if finishLinkingTag clears the fields in between.
        final VehicleTagLinkingListener listener = linkingListener;
        final long vehicleId = linkingVehicleId;
        final String tagMacAddress = linkingTagMacAddress;
        // Before a tag is found, or after finishLinkingTag, this returns without reporting
        // anything.
        if (listener == null || tagMacAddress == null) return;
        final JsonObject request = new JsonObject();
        request.addProperty("shortVehicleId", vehicleId);
        request.addProperty("tagMacAddress", tagMacAddress);
        new Thread(new Runnable() {
            @Override
            public void run() {
                VehicleTagLinkingError error = null;
                try {
                    String body = model.getPassThruRequester().synchronousRequest(PassThruRequester.REQUEST_METHOD.POST,
                            "/mobile/v3/link_tag", null, null, request.toString(), false).response;
                    VehicleDb.get(context).saveVehicles(vehiclesOf(body));
                } catch (AppServerResponseException e) {
                    // Maps conflict fields to an error: ["tagMacAddress"] gives
                    // TAG_ALREADY_LINKED, any list without it gives VEHICLE_ALREADY_LINKED, and
                    // missing errorInfo or a missing list gives UNKNOWN.
                    List<String> fields = e.errorInfo == null ? null : e.errorInfo.conflictFields;
                    error = fields == null ? VehicleTagLinkingError.SERVER_ERROR_UNKNOWN
                            : fields.contains("tagMacAddress") ? VehicleTagLinkingError.SERVER_ERROR_TAG_ALREADY_LINKED
                            : VehicleTagLinkingError.SERVER_ERROR_VEHICLE_ALREADY_LINKED;
                } catch (RuntimeException e) {
                    CLog.w(TAG, "confirmLinkingTag failed", e);
                    // Any other runtime failure, parse errors included, is reported as a missing
                    // network connection.
                    error = VehicleTagLinkingError.SERVER_ERROR_NETWORK_CONNECTION_NOT_AVAILABLE;
                }
                final VehicleTagLinkingError failure = error;
                // Reports on the main handler. The scan keeps running until finishLinkingTag is
                // called.
                model.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            listener.onTagLinkingComplete(vehicleId, tagMacAddress);
                        } else {
                            listener.onTagLinkingFailed(vehicleId, tagMacAddress, failure);
                        }
                    }
                });
            }
        }, "confirmLinkingTag").start();
    }

    public void indicateLinkingTag(boolean led, boolean flash) {
        CLog.v(TAG, "indicateLinkingTag led=" + led + " flash=" + flash);
    }

    /** Ends the linking, whatever its outcome. */
    public void finishLinkingTag() {
        if (tagScanner != null) {
            tagScanner.stopTagScan();
            tagScanner = null;
        }
        linkingListener = null;
        linkingVehicleId = 0;
        linkingTagMacAddress = null;
    }

    private List<Vehicle> vehiclesOf(String body) {
        // A body that is not a JSON object throws here, and the callers catch it. If the
        // "vehicles" key is missing, Gson returns null, which saveVehicles stores as an empty
        // list.
        JsonObject o = JsonParser.parseString(body).getAsJsonObject();
        return model.getGson().fromJson(o.get("vehicles"), VEHICLE_LIST_TYPE);
    }
}
