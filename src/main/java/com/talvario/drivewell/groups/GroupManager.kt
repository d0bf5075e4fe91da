/*
 * Holds the shared collaborators for group features: an application context, a network manager, a
 * cache, a Gson instance and a five-thread executor for background work. The full constructor
 * wires these together and builds a pass-through requester from the application context. It then
 * optionally clears that requester's HTTP cache and registers itself on the event bus. The
 * no-argument constructor only creates the executor. The companion builds the Gson configuration
 * and maps transportation-mode JSON onto UserTransportationMode.
 */
package com.talvario.drivewell.groups

import android.content.Context

import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.bus.BusProvider
import com.talvario.sdk.types.AppServerErrorCode
import com.talvario.sdk.types.AppServerErrorCodeDeserializer
import com.talvario.sdk.types.DateDeserializer
import com.talvario.sdk.types.DateSerializer
import com.talvario.sdk.types.TimeZoneDeserializer
import com.talvario.sdk.types.TimeZoneSerializer
import com.talvario.sdk.types.UserTransportationMode
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonNull

import java.io.IOException
import java.lang.reflect.Type
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor

open class GroupManager {
    var mAppContext: Context? = null
    open var networkManager: GroupNetworkManager? = null
    var dataManager: GroupDataManager? = null
    var mGson: Gson? = null
    var mWorkExecutor: ThreadPoolExecutor

    var mPassRequestor: PassThruRequester? = null

    constructor(context:Context, networkManager: GroupNetworkManager, dataManager:GroupDataManager) {
        mWorkExecutor = ScheduledThreadPoolExecutor(5)
        // The application context outlives any activity that is passed in, so keeping it does not
        // tie this manager to that activity's lifetime.
        this.mAppContext = context.applicationContext
        this.networkManager = networkManager
        this.dataManager = dataManager
        this.mGson = gson
        this.mAppContext?.let{
            mPassRequestor = PassThruRequester(it)
        }
        // This static flag is read during construction, so it must be set before the manager is
        // created to have any effect. An IOException from clearing is only printed.
        if(CLEAR_HTTP_CACHE_ON_CREATION) {
            try {
                mPassRequestor?.clearHttpCache()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        BusProvider.getInstance().register(this)
    }

    /**
     * Leaves every nullable collaborator null, so they must be assigned before anything relies on
     * them.
     */
    constructor(){
        mWorkExecutor = ScheduledThreadPoolExecutor(5)
    }


    fun clearAllCache() {
        dataManager?.clearCache()
    }

    open fun postWork(work:Runnable){
        mWorkExecutor.execute(work)
    }


    companion object {

        const val TAG = "GroupManager"

        @JvmStatic
        val gson: Gson
        get(){
            // Each read of this property builds a fresh Gson instance.
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(Date::class.java, DateDeserializer())
            gsonBuilder.registerTypeAdapter(Date::class.java, DateSerializer())
            gsonBuilder.registerTypeAdapter(TimeZone::class.java, TimeZoneDeserializer())
            gsonBuilder.registerTypeAdapter(TimeZone::class.java, TimeZoneSerializer())
            gsonBuilder.registerTypeAdapter(AppServerErrorCode::class.java, AppServerErrorCodeDeserializer())
            // Maps Kotlin field names such as errorDetail to snake_case keys such as error_detail,
            // unless @SerializedName overrides them.
            gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)

            gsonBuilder.registerTypeAdapter(UserTransportationMode::class.java, GroupDeserializer())
            return gsonBuilder.create()
        }


        var CLEAR_HTTP_CACHE_ON_CREATION = false

        // JSON null and the car classification map to DRIVER, unknown values to OTHER.
        fun deserializeTransportationMode( carClassification:String, json:JsonElement, typeOfT: Type?,
                                          context:JsonDeserializationContext?): UserTransportationMode {
            if(json is JsonNull){
                return UserTransportationMode.DRIVER
            }
            // Any non-null value must be a JSON primitive, or asJsonPrimitive throws.
            val jp=json.asJsonPrimitive
            val jsonStr=jp.asString
            val jsonStrUC=jsonStr.toUpperCase()
            // Only the input is upper-cased, so carClassification must already be upper case.
            // Example: with "CAR", the input "car" returns DRIVER. A string matching no constant
            // falls through to OTHER.
            if (carClassification==jsonStrUC){
                return UserTransportationMode.DRIVER
            }
            for(xx in UserTransportationMode.values()){
                if (xx.name==jsonStrUC){
                    return xx
                }
            }
            return UserTransportationMode.OTHER
        }
    }
}
