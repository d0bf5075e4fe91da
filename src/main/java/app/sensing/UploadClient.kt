package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.ByteArrayWithRange
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.ByteRequestBody

/** Sends each packed table range to the upload endpoint, named after its table and time span. */
class UploadClient(private val uploadApi: UploadApi) : ByteArrayUploader {
    override suspend fun upload(byteArrayWithRange: ByteArrayWithRange) {
        val range = byteArrayWithRange.range
        uploadApi.upload("${range.dataType}_${range.start}_${range.end}", ByteRequestBody(byteArrayWithRange.bytes))
    }
}
