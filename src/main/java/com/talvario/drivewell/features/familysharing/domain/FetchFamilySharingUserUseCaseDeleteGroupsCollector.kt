/*
 * Wraps a collector for delete-group results and emits exactly one result for each value it
 * receives. Success and Error are copied through; any other value becomes an Error.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

 class FetchFamilySharingUserUseCaseDeleteGroupsCollector(private val flow: FlowCollector<CommonResult<String, AppServerResponse>>): FlowCollector<CommonResult<String, AppServerResponse>> {
    override suspend fun emit(value: CommonResult<String, AppServerResponse>) {
        if (value is CommonResult.Success<String>) {
            flow.emit(CommonResult.Success<String>(value.data))
        } else if(value is CommonResult.Error){
            flow.emit(CommonResult.Error(value.rawRespose))
        }
        else {
            // Any result that is neither Success nor Error is turned into a made-up 500 response
            // with body "ERROR", so downstream always gets an Error.
            val response = AppServerResponse()
            response.httpCode = 500
            response.rawBody = "ERROR"
            flow.emit(CommonResult.Error(response))
        }

    }
}
