package com.talvario.drivewell.features.streaks.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.streaks.data.StreaksService
import com.talvario.drivewell.features.streaks.data.model.Streaks
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class FetchStreaksUseCase(
    private val streaksService: StreaksService
) {
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    operator fun invoke(): Flow<CommonResult<Streaks, AppServerResponse>> {
        val streaksJob = CompletableDeferred<Streaks>()

        val ioScope = CoroutineScope(ioDispatcher)

        // The fetch starts when invoke is called, not on collection, and cancelling the collector
        // does not cancel it.
        ioScope.launch {
            val streaksUrls = "/mobile/v3/get_streaks"
            val startTime = System.currentTimeMillis()
            async {
                streaksService
                    .getStreaks(streaksUrls)
                    .catch { e -> streaksJob.completeExceptionally(e) }
                    .collect {
                        // complete() keeps only the first Success; later values are ignored.
                        when (it) {
                            is CommonResult.Success ->
                                streaksJob.complete(it.data)

                            else -> {}
                        }
                    }
            }.await()
            // Has no effect if a Success has already completed streaksJob.
            streaksJob.completeExceptionally(IllegalStateException("Streaks not available"))
            // Measures the whole getStreaks collection, since await returns only after that flow
            // finishes.
            println(
                "executionTime getFamilySharingStreaks: " +
                        "${System.currentTimeMillis() - startTime}"
            )
        }

        // Emits once the background fetch has delivered a successful result
        return flow {
            // Suspends until a Success completes streaksJob; if the fetch fails or ends without a
            // Success, streaksJob completes exceptionally and the error reaches the collector.
            emit(CommonResult.Success(streaksJob.await()))
        }
    }
}
