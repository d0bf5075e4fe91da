/*
 * Fetches discount and score data with HTTP GET through the app's pass-through requester and wraps
 * each reply in a CommonResult inside a cold Flow. All three methods take the same path: a null
 * link gives a flow that emits one Error with the local code. Otherwise, on collection, the flow
 * makes a synchronous request, and a null reply, a non-success status or a parse failure each
 * become an Error, while a parsed body becomes a Success. Every path emits exactly one value and
 * then completes. getDiscount and getCurrentScore parse with Gson, while getCfinDiscount reads
 * named string fields with org.json.
 */
package com.talvario.drivewell.features.discount.data.service

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.discount.data.model.Discount
import com.talvario.drivewell.features.discount.data.model.DiscountResponse
import com.talvario.drivewell.types.groups.Score
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Holds no state of its own; the requester is looked up again each time a returned flow is
 * collected.
 */
class DiscountServiceHandler : DiscountService {

    companion object{
        const val TAG = "DiscountServiceHandler"
        /**
         * Status put on Errors that have no server status: a null link, a null reply or a body
         * that cannot be parsed.
         */
        const val errorHttpCode = 500
    }

    override fun getDiscount(links: String?): Flow<CommonResult<Discount, AppServerResponse>> {
        // Checked before any flow is built, so a null link never reaches the requester.
        if (links == null)
            return flow {
                emit(
                    CommonResult.Error(
                        AppServerResponse().also {
                            it.httpCode = errorHttpCode
                            it.rawBody = "Error url is empty"
                        }
                    )
                )
            }

        // Nothing runs until collection, and no flowOn is applied here, so the synchronous request
        // runs in the collector's context.
        return flow {

            PassThroughManager.get().passThruRequester.run {
                val r =
                    synchronousRequest(
                        PassThruRequester.REQUEST_METHOD.GET,
                        links,
                        null,
                        null,
                        null,
                        true
                    )
                // A null reply has no server status, so it is reported with the local 500 code.
                if (r == null) {
                    CLog.e(TAG, "Error unable to fetch Discount data from server ")
                    emit(
                        CommonResult.Error(
                            AppServerResponse().also {
                                it.httpCode = errorHttpCode
                                it.rawBody = "Error unable to fetch Discount data from server"
                            }
                        )
                    )
                    // Ends the flow so that no second value follows the Error.
                    return@flow
                }

                CLog.i(TAG, "response :${r.httpCode} - Received Discount ${r.response}")

                // Any status other than the GET success code, such as 404, is passed on unchanged,
                // with the server's status and raw body.
                if (r.httpCode != PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
                    emit(CommonResult.Error(AppServerResponse().apply {
                        httpCode = r.httpCode
                        rawBody = r.response
                    }))
                    return@flow
                }

                // A parse failure is logged and emitted as an Error with the local error code. The
                // result is emitted outside the try, so a collector's own exception is not caught.
                val result: CommonResult<Discount, AppServerResponse> = try {
                    // If Gson yields null, the cast to a non-null type throws, and the catch below
                    // turns that into an Error.
                    val discountResponse = com.google.gson.GsonBuilder().create()
                        .fromJson(r.response, DiscountResponse::class.java) as DiscountResponse
                    // Only the first result is used; an empty list yields an empty Discount
                    if (discountResponse.results.isNotEmpty())
                        // Further entries in results are ignored, so a list of three discounts
                        // gives the first.
                        CommonResult.Success(discountResponse.results[0])
                    else CommonResult.Success(Discount())

                } catch (e: Exception) {
                    CLog.e(TAG, "response Error in parsing getDiscount:${e.message}")
                    CommonResult.Error(AppServerResponse().also {
                        it.httpCode = errorHttpCode
                        it.rawBody = "Error in parsing Discount data: ${e.message}"
                    })
                }
                emit(result)
            }
        }
    }

    /**
     * Shares the request and error handling of getDiscount but reads a flat object with fixed keys
     * instead of a results list.
     */
    override fun getCfinDiscount(links: String?): Flow<CommonResult<Discount, AppServerResponse>> {
        if (links == null)
            return flow {
                emit(
                    CommonResult.Error(
                        AppServerResponse().also {
                            it.httpCode = errorHttpCode
                            it.rawBody = "Error url is empty"
                        }
                    )
                )
            }

        return flow {

            PassThroughManager.get().passThruRequester.run {
                val r =
                    synchronousRequest(
                        PassThruRequester.REQUEST_METHOD.GET,
                        links,
                        null,
                        null,
                        null,
                        true
                    )
                if (r == null) {
                    CLog.e(TAG, "Error unable to fetch Discount data from server ")
                    emit(
                        CommonResult.Error(
                            AppServerResponse().also {
                                it.httpCode = errorHttpCode
                                it.rawBody = "Error unable to fetch Discount data from server"
                            }
                        )
                    )
                    return@flow
                }

                CLog.i(TAG, "response :${r.httpCode} - Received Discount ${r.response}")

                if (r.httpCode != PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
                    emit(CommonResult.Error(AppServerResponse().apply {
                        httpCode = r.httpCode
                        rawBody = r.response
                    }))
                    return@flow
                }

                val result: CommonResult<Discount, AppServerResponse> = try {
                    // Built first and filled field by field, so the first missing or bad field
                    // abandons it.
                    val discount = Discount()
                    // A body that is not a JSON object, for example an array, fails this cast and
                    // lands in the catch.
                    val jo = JSONTokener(r.response).nextValue() as JSONObject

                    // Each value is read as a string and then converted, and a non-numeric value
                    // throws NumberFormatException and is caught, so "12.5" gives 12.5 while "n/a"
                    // yields an Error.
                    var str = jo.getString("estimated_discount")
                    // Estimated values go to the secondary fields, and current values go to
                    // discount and discountDelta.
                    discount.discountSecondary = str.toDouble()
                    str = jo.getString("projected_percent_change")
                    discount.discountSecondaryDelta = str.toDouble()

                    str = jo.getString("current_discount")
                    discount.discount = str.toDouble()
                    str = jo.getString("current_percent_change")
                    discount.discountDelta = str.toDouble()

                    str = jo.getString("last_update_date")
                    // Kept as the raw string with no date parsing.
                    discount.lastModifiedDate = str

                    str = jo.getString("id")
                    // toInt accepts only whole-number text, so "7" gives 7 but "7.0" throws and
                    // the whole reply becomes an Error.
                    discount.id = str.toInt()

                    // An id of 0 means no discount is available
                    if (discount.id != 0)
                        // Only a non-zero id returns the populated object; otherwise the parsed
                        // values are dropped for a fresh Discount.
                        CommonResult.Success(discount)
                    else CommonResult.Success(Discount())
                } catch (e: Exception) {
                    CLog.e(TAG, "response Error in parsing getCfinDiscount:${e.message}")
                    CommonResult.Error(AppServerResponse().also {
                        it.httpCode = errorHttpCode
                        it.rawBody = "Error in parsing Discount data: ${e.message}"
                    })
                }
                // As in getDiscount, the result is emitted outside the try, so an exception thrown
                // by the collector is not turned into an Error.
                emit(result)
            }
        }
    }

    /**
     * Unlike getDiscount there is no empty-result fallback; the parsed Score is emitted as
     * is.
     */
    override fun getCurrentScore(links: String?): Flow<CommonResult<Score, AppServerResponse>> {
        // Same null-link behaviour as the discount calls: one Error with the local code.
        if (links == null)
            return flow {
                emit(
                    CommonResult.Error(
                        AppServerResponse().also {
                            it.httpCode = errorHttpCode
                            it.rawBody = "Error url is empty"
                        }
                    )
                )
            }

        return flow {
            // Uses the same GET arguments as the discount requests; only the link differs.
            PassThroughManager.get().passThruRequester.run {
                val r =
                    synchronousRequest(
                        PassThruRequester.REQUEST_METHOD.GET,
                        links,
                        null,
                        null,
                        null,
                        true
                    )
                // The logged text and the body text differ slightly, so a search for one may not
                // find the other.
                if (r == null) {
                    CLog.e(TAG, "Error unable to fetch Current score data from server ")
                    emit(
                        CommonResult.Error(
                            AppServerResponse().also {
                                it.httpCode = errorHttpCode
                                it.rawBody = "Error unable to Current score data from server"
                            }
                        )
                    )
                    return@flow
                }

                CLog.i(TAG, "response :${r.httpCode} - Received Current Score ${r.response}")

                // A non-success status is passed on with the server's own code and body.
                if (r.httpCode != PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
                    emit(CommonResult.Error(AppServerResponse().apply {
                        httpCode = r.httpCode
                        rawBody = r.response
                    }))
                    return@flow
                }

                val result: CommonResult<Score, AppServerResponse> = try {
                    val currentScore = com.google.gson.GsonBuilder().create()
                        .fromJson(r.response, Score::class.java) as Score
                    CommonResult.Success(currentScore)
                } catch (e: Exception) {
                    // As with the other calls, a parse failure is emitted as an Error.
                    CLog.e(TAG, "response Error in parsing getCurrentScore:${e.message}")
                    CommonResult.Error(AppServerResponse().also {
                        it.httpCode = errorHttpCode
                        it.rawBody = "Error in parsing Current score data: ${e.message}"
                    })
                }
                // Exactly one value is emitted per collection, whether Success or Error.
                emit(result)
            }
        }
    }
}
