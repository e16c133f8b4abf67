/*
 * Wraps a TransferUtility upload to S3 in an Observable that emits PROGRESS events and then either
 * a COMPLETED event carrying an s3 Uri or a FAILED event carrying a message. The transfer
 * listener's callbacks drive the emitter. Transfer exceptions end the stream with an error.
 * Because the upload call sits inside Observable.create, each subscription starts a new transfer.
 * cancel works apart from any stream: it finds live transfers of a type through the same
 * TransferUtility and cancels them by key.
 */
package com.pelbetra.base.rx

import android.net.Uri
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.pelbetra.base.models.Progress
import io.reactivex.Observable
import java.io.File

/**
 * Wraps a [TransferUtility] call in an Observable. If the request is a success, then it sends
 * a COMPLETED event, otherwise it sends a FAILED event or an Exception.
 */
open class AWSMediaUpload(
    var bucket: String,
    var transferUtility: TransferUtility
) {

    /**
     * Uploads [data] to S3 and emits a [Uri] of its location on completion.
     */
    fun upload(name: String, data: File?): Observable<Upload<Any>>
    = Observable.create { emitter ->
        transferUtility.upload(bucket, name, data).apply {
            setTransferListener(object: TransferListener {
                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                    // Progress takes the total first and the current count second, and both byte
                    // counts are narrowed to Int.
                    emitter.onNext(Upload(
                        State.PROGRESS,
                        Progress(bytesTotal.toInt(), bytesCurrent.toInt())
                    ))
                }

                override fun onStateChanged(id: Int, state: TransferState?) {
                    if (state == TransferState.COMPLETED) {
                        try {
                            val uri = Uri.Builder().apply {
                                scheme("s3")
                                authority(bucket)
                                appendEncodedPath(name)
                            }.build()

                            // The COMPLETED event is the last value, because onComplete ends the
                            // stream right after it.
                            emitter.onNext(Upload(State.COMPLETED, uri))
                            emitter.onComplete()

                        } catch (ex: Exception) {
                            emitter.onError(ex)
                        }

                    } else if (state == TransferState.FAILED) {
                        // Failure arrives as a value, not as an error, so subscribers must check
                        // the state, and the stream then completes normally. Other states such as
                        // paused or canceled emit nothing.
                        emitter.onNext(Upload(
                            State.FAILED,
                            "Upload Failed. State=${state?.name}"
                        ))
                        emitter.onComplete()
                    }
                }

                // Errors the TransferUtility reports terminate the stream through onError.
                override fun onError(id: Int, ex: Exception) {
                    emitter.onError(ex)
                }
            })
        }
    }

    /**
     * Matching is by substring, so the id "42" cancels keys "u/42.jpg" and "142.png". The method
     * returns true once any cancel call was made, whatever that call's outcome.
     */
    fun cancel(uploadIds: List<String>, transferType: TransferType = TransferType.UPLOAD): Boolean {
        var status = false
        transferUtility.getTransfersWithType(transferType).forEach { observer ->
            uploadIds.forEach { uploadId ->
                // If the Key for the observer contains the uploadId then cancel it.
                if (observer.key.contains(uploadId)) {
                    transferUtility.cancel(observer.id)
                    status = true
                }
            }
        }
        return status
    }

    /**
     * For upload, value is a Progress, a Uri or a String, depending on state.
     */
    data class Upload<out T> (val state: State, val value: T)
    enum class State { COMPLETED, PROGRESS, FAILED }
}
