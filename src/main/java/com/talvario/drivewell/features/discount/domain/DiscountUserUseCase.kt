/*
 * Fetches the current user's discount and current score from the discount service. Each method
 * starts an IO coroutine when it is called. That coroutine collects the service flow, turns a
 * thrown error into an Error result with code 500, and completes a CompletableDeferred with the
 * first result. The returned flow waits on that deferred for at most five seconds, and emits a
 * timeout Error if nothing arrives in time. A successful discount is also stored in DiscountRepo.
 */
package com.talvario.drivewell.features.discount.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.discount.data.model.Discount
import com.talvario.drivewell.types.groups.Score
import com.talvario.drivewell.features.discount.data.service.DiscountService
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

open class DiscountUserUseCase(val discountService: DiscountService) {
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    open operator fun invoke(): Flow<CommonResult<Discount, AppServerResponse>> {

        val discount = CompletableDeferred<CommonResult<Discount, AppServerResponse>>()

        // The request starts when invoke is called, not when the returned flow is collected, so
        // the service call runs even if nobody collects the flow.
        CoroutineScope(ioDispatcher).launch {
            async() {
                // With no cached profile, user is null and the template writes it literally,
                // giving "/api/v1/discounts/?user_id=null".
                val profile = DataCache.get().currentProfile.value
                val user = profile?.shortUserId
                val url = "/api/v1/discounts/?user_id=${user}"
                // catch turns an upstream exception into an Error result carrying the exception
                // message, so the deferred is still completed instead of waiting out the timeout.
                discountService.getDiscount(url).catch { e ->
                    val response = AppServerResponse().apply {
                        this.httpCode = 500
                        this.rawBody = e.message
                    }
                    emit(CommonResult.Error(response))
                }.collect {
                    when (it) {
                        is CommonResult.Success -> {
                            // Every Success overwrites the shared repo value, including any that
                            // arrive after the deferred is completed.
                            DiscountRepo.mDiscountObj.value = it.data
                            // complete takes effect only once, so later results from the service
                            // flow never reach collectors of the returned flow.
                            discount.complete(it)
                        }
                        is CommonResult.Error -> {
                            discount.complete(it)
                        }
                    }
                }
            }.await()

        }

        // Each collection waits on the same deferred; once it has completed, later collections
        // emit that result at once.
        return flow {
            val response = AppServerResponse().apply {
                this.httpCode = 500
                this.rawBody = "Timeout to get discount"
            }

            // withTimeoutOrNull gives null after 5000 ms without a result; a completed emit yields
            // Unit, so the elvis branch is skipped.
            withTimeoutOrNull(timeoutMillSecs) {
                emit(discount.await())
            } ?: emit(CommonResult.Error(response))
        }
    }

    // Current user score
    fun getCurrentScore(): Flow<CommonResult<Score, AppServerResponse>> {
        val currentScore = CompletableDeferred<CommonResult<Score, AppServerResponse>>()

        // The profile is read at call time, before the coroutine starts, whereas invoke reads it
        // inside the coroutine.
        val profile = DataCache.get().currentProfile.value
        val user = profile?.shortUserId

        CoroutineScope(ioDispatcher).launch {
            val startTime = System.currentTimeMillis()
            val scoreAPIUrl = "/api/v1/appusers/${user}/score/current/"
            async() {
                discountService.getCurrentScore(scoreAPIUrl)
                    .catch { e ->
                        val response = AppServerResponse().apply {
                            this.httpCode = 500
                            this.rawBody = e.message
                        }
                        emit(CommonResult.Error(response))
                    }
                    .collect {
                        currentScore.complete(it)
                    }
            }.await()
            // The measured time runs until the service flow finishes, which can be later than the
            // moment currentScore completed.
            val endTime = System.currentTimeMillis()
            val executionTime = endTime - startTime
            println("executionTime getDiscount: $executionTime")
        }

        return flow {
            val response = AppServerResponse().apply {
                this.httpCode = 500
                this.rawBody = "Timeout to get discount score"
            }
            withTimeoutOrNull(timeoutMillSecs) {
                emit(currentScore.await())
            } ?: emit(CommonResult.Error(response))
        }
    }

    companion object {
        /**
         * Both returned flows share this timeout, in milliseconds.
         */
        const val timeoutMillSecs = 5_000L
    }
}
