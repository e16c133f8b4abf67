/*
 * Tracks file uploads to storage and the posts or chat messages that wait on them, and publishes
 * each such object once all its files are stored. Callers queue files with addUpload, then
 * register a container listing the returned upload ids; both become events for a Mobius loop. The
 * update function keeps a Model of uploads and containers keyed by id, recomputes container state
 * and progress on each upload event, and emits effects. The router turns those effects into
 * storage uploads, publish calls, cancellations, logging and pushes to externalEffects, and feeds
 * the results back as events. Retry limits for storage and publishing, and a one-day age limit for
 * leftover uploads, come from the companion object.
 */
package com.pelbetra.base.network

import android.net.Uri
import com.jakewharton.rxrelay2.PublishRelay
import com.pelbetra.base.models.ChatMessage
import com.pelbetra.base.models.Post
import com.pelbetra.base.models.Progress
import com.pelbetra.base.rx.AWSMediaUpload
import com.pelbetra.base.rx.Action
import com.pelbetra.base.services.AnalyticsService
import com.pelbetra.base.services.UploadService
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer
import io.sentry.Sentry
import org.joda.time.DateTime
import retrofit2.HttpException
import timber.log.Timber
import java.io.File
import java.util.UUID

/**
 * Takes its upload, publish and analytics services through the constructor; every state change
 * goes through the lazily built loop, so the public methods only dispatch events.
 */
open class UploadManager(
    val uploadService: UploadService,
    val awsMediaUpload: AWSMediaUpload,
    val analyticsService: AnalyticsService
) {
    // Uploads are public facing DTO
    data class Upload(val data: File) {
        /**
         * Each instance gets a new random id at construction, and equality and hashing use only
         * this id, so two uploads of the same file are still distinct entries.
         */
        val id = UUID.randomUUID().toString()
        // We track upload create at date so we can clean up abandoned uploads
        var createdAt = DateTime.now()
        // AWS upload can fail
        var retryCount : Int = 0
        // The S3 url to which uploaded data is stored
        var url : Uri? = null
        // State of this upload to inform upload progress
        var state = UploadState.QUEUED
        /**
         * Holds the latest progress reported by storage; it is reset to an empty Progress when an
         * attempt fails.
         */
        var progress = Progress()

        override fun equals(other: Any?): Boolean {
            return other is Upload && other.id == this.id
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }
    }

    // Containers enclose a main object and all corresponding uploads
    open class UploadContainer(open val id : String = UUID.randomUUID().toString(),
                          open val uploads: List<String>,
                          open var retryCount: Int = 0,
                          open var state: UploadState = UploadState.QUEUED,
                          open var progress: Progress = Progress()) {
        /**
         * Identity is the id alone, so subclasses compare by id too even though they are data
         * classes.
         */
        override fun equals(other: Any?): Boolean {
            return other is UploadContainer && other.id == this.id
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        /**
         * Derives the container state from the model's upload entries. A container with no upload
         * ids is COMPLETED at once, so it is published as soon as it is added.
         */
        fun setState(model: Model) {
            if (uploads.isEmpty()) {
                state = UploadState.COMPLETED
                return
            }
            // Ids with no entry in the model, for example uploads removed as abandoned, are
            // dropped here rather than failing.
            val containerUploads = uploads.mapNotNull { model.uploads[it] }
            // The order matters: all QUEUED wins first, then all COMPLETED, then any FAILED.
            // Example: one COMPLETED and one UPLOADING gives UPLOADING; one COMPLETED and one
            // QUEUED also gives UPLOADING. If every id is missing, the list is empty and the first
            // check is true, so the state is QUEUED.
            state = when {
                containerUploads.all { it.state == UploadState.QUEUED }     -> UploadState.QUEUED
                containerUploads.all { it.state == UploadState.COMPLETED }  -> UploadState.COMPLETED
                containerUploads.any { it.state == UploadState.FAILED }     -> UploadState.FAILED
                else                                                        -> UploadState.UPLOADING
            }
        }

        /**
         * Sums totals and completed amounts across the container's known uploads; it does not
         * average the per-file ratios.
         */
        fun setProgress(model: Model) {
            val containerUploads = uploads.mapNotNull { model.uploads[it] }
            // Example: uploads at (total 100, completed 40) and (total 50, completed 50) fold to
            // the pair (150, 90).
            val (total, completed) = containerUploads
                .fold(Pair(0, 0)) { acc, curr ->
                    Pair(
                        acc.first + curr.progress.total,
                        acc.second + curr.progress.completed
                    )
                }
            progress = Progress(total, completed)
        }
    }

    /**
     * Holds the fields needed to create a post once its uploads finish; only id and uploads are
     * passed to the base class, so retryCount, state and progress start at their defaults.
     */
    data class PostContainer(override val id : String = UUID.randomUUID().toString(),
                             override val uploads: List<String>,
                             val directUploadUrl: String?,
                             val userId: String,
                             val parentId : String?,
                             val groupId : String?,
                             val title: String?,
                             val body: String?): UploadContainer(id, uploads)

    /**
     * Holds the fields needed to create a chat message in a chat once its uploads finish.
     */
    data class ChatMessageContainer(override val id : String = UUID.randomUUID().toString(),
                                    override val uploads: List<String>,
                                    val directUploadUrl: String?,
                                    val userId: String,
                                    val chatId : String,
                                    val body: String?): UploadContainer(id, uploads)

    /**
     * Relay that outside code can subscribe to; in the code shown it receives only container
     * success and failure effects.
     */
    val externalEffects = PublishRelay.create<Effect>()

    /**
     * Built on first use, so the loop starts from an empty Model the first time any public method
     * dispatches an event.
     */
    val loop: MobiusLoop<Model, Event, Effect> by lazy {
        RxMobius.loop(update(), router()).startFrom(Model())
    }

    enum class UploadState {
        QUEUED,
        UPLOADING,
        COMPLETED,
        FAILED,
    }

    // Upload manager model object
    // Note that external models are abstracted from these objects
    data class Model(var uploads: MutableMap<String, Upload> = HashMap(),
                     var containers: MutableMap<String, UploadContainer> = HashMap()) {
        /**
         * Finds the first container whose upload list holds this upload's id; returns null for a
         * null upload or when no container claims it yet.
         */
        fun container(upload: Upload?) : UploadContainer? {
            if (upload == null) return null
            return containers.values.firstOrNull { container -> container.uploads.contains(upload.id) }
        }
    }

    // Mobius Events
    sealed class Event {
        data class AddUpload(val upload: Upload) : Event()

        data class AddContainer(val container: UploadContainer) : Event()

        data class UploadStarted(val id: String) : Event()

        data class UploadProgressed(val id : String, val progress: Progress) : Event()

        data class UploadCompleted(val id : String, val url: Uri?) : Event()

        data class UploadFailed(val id : String, val message : String) : Event()

        data class UploadsCancelled(val container : UploadContainer) : Event()

        /**
         * Carries the object returned by the publish call; the Model type here is the app's model,
         * not UploadManager.Model.
         */
        data class UploadContainerPublished(val id : String, val result : com.pelbetra.base.models.Model) : Event()

        /**
         * shouldRetry is false only for an HTTP 400 response, as set in publishUploadContainer.
         */
        data class UploadContainerFailed(val id : String, val message : String, val shouldRetry: Boolean) : Event()

        /**
         * The date is the reference time; uploads created more than ABANDONED_AFTER milliseconds
         * before it are dropped.
         */
        data class RemoveAbandonedUploads(val date: DateTime) : Event()
    }

    sealed class Effect {
        data class StartUpload(val upload: Upload) : Effect()

        data class UploadContainerSuccess(val model: com.pelbetra.base.models.Model) : Effect()

        data class UploadContainerFailure(val message: String) : Effect()

        /**
         * urls are the stored file locations in the container's upload order, with uploads that
         * lack a url left out.
         */
        data class PublishUploadContainer(val container: UploadContainer, val urls: List<Uri>): Effect()

        data class CancelUploads(val container : UploadContainer) : Effect()

        /**
         * Also pushes the published object onto the shared Post or ChatMessage streams.
         */
        data class DispatchToLegacyStream(val model: com.pelbetra.base.models.Model): Effect()

        data class CaptureToSentry(val message: String) : Effect()

        data class Log(val message: String) : Effect()
    }

    /**
     * Returns the new id at once so the caller can list it in a container before the upload has
     * finished.
     */
    open fun addUpload(file : File) : String {
        val upload = Upload(file)
        loop.dispatchEvent(Event.AddUpload(upload))
        return upload.id
    }

    /**
     * Can be called before or after the listed uploads complete; if they are all already
     * COMPLETED, the container is published right away.
     */
    open fun addUploadContainer(container : UploadContainer) {
        loop.dispatchEvent(Event.AddContainer(container))
    }

    /**
     * Only removes old upload entries; containers are kept and simply ignore the missing ids.
     */
    open fun gc() {
        loop.dispatchEvent(Event.RemoveAbandonedUploads(DateTime.now()))
    }

    /**
     * copy() on a data class is shallow, so outputModel holds the same map and Upload objects as
     * the incoming model; the in-place changes below are applied to those shared instances.
     */
    fun update() : Update<Model, Event, Effect> {
        return Update { model, event ->
            val outputModel = model.copy()

            when (event) {
                is Event.AddUpload -> {
                    outputModel.uploads[event.upload.id] = event.upload
                    Next.next(outputModel, setOf(
                        Effect.StartUpload(event.upload),
                        Effect.Log("Added upload. upload_id=${event.upload.id}")
                    ))
                }

                is Event.AddContainer -> {
                    // The container is stored before its state is computed so that setState and
                    // setProgress see it in the model.
                    outputModel.containers[event.container.id] = event.container
                    val container = outputModel.containers[event.container.id]
                    container?.setState(outputModel)
                    container?.setProgress(outputModel)
                    val effects : MutableSet<Effect> = mutableSetOf(
                        Effect.Log("Added container. container_id=${event.container.id}")
                    )
                    // The state was just set by setState on this same instance, so this catches
                    // containers whose uploads all finished before it was added.
                    if (event.container.state == UploadState.COMPLETED) {
                        val uploadedFiles = event.container.uploads.mapNotNull { outputModel.uploads[it]?.url }.toList()
                        effects.add(Effect.PublishUploadContainer(event.container, uploadedFiles))
                    }
                    Next.next(outputModel, effects)
                }

                is Event.UploadStarted -> {
                    // Missing ids are skipped through the safe calls, so late events for removed
                    // uploads change nothing.
                    val upload = outputModel.uploads[event.id]
                    upload?.state = UploadState.UPLOADING
                    // The container lookup is by upload id, so an upload no container claims yet
                    // only updates its own entry.
                    val containerId = outputModel.container(outputModel.uploads[event.id])?.id
                    if (containerId != null) {
                        outputModel.containers[containerId]?.setState(outputModel)
                    }
                    Next.next(outputModel, setOf(
                        Effect.Log("Upload started. upload_id=${event.id}")
                    ))
                }

                is Event.UploadProgressed -> {
                    // A progress report also marks the upload as UPLOADING, which matters after a
                    // failed attempt has set it back to QUEUED.
                    val upload = outputModel.uploads[event.id]
                    upload?.progress = event.progress
                    upload?.state = UploadState.UPLOADING
                    val containerId = outputModel.container(outputModel.uploads[event.id])?.id
                    if (containerId != null) {
                        outputModel.containers[containerId]?.setState(outputModel)
                        outputModel.containers[containerId]?.setProgress(outputModel)
                    }
                    Next.next(outputModel, setOf(
                        Effect.Log("Upload progressed. upload_id=${event.id} progress=${event.progress}")
                    ))
                }

                is Event.UploadCompleted -> {
                    // The url may be null when storage reported completion without a Uri; such
                    // uploads are later left out of the publish urls.
                    val upload = outputModel.uploads[event.id]
                    upload?.state = UploadState.COMPLETED
                    upload?.url = event.url
                    val effects: MutableSet<Effect> = mutableSetOf(
                        Effect.Log("Upload completed. upload_id=${event.id}")
                    )
                    val container = outputModel.container(outputModel.uploads[event.id])
                    // Looking up by a null id finds nothing, so an upload with no container only
                    // updates itself.
                    outputModel.containers[container?.id]?.setState(outputModel)
                    // Only the completion that brings every listed upload to COMPLETED publishes;
                    // earlier completions leave the state at UPLOADING.
                    if (container?.state == UploadState.COMPLETED) {
                        val uploadedFiles = container.uploads.mapNotNull { outputModel.uploads[it]?.url }.toList()
                        effects.add(Effect.PublishUploadContainer(container, uploadedFiles))
                    }
                    Next.next(outputModel, effects)
                }

                is Event.UploadFailed -> {
                    // Every failure is sent to Sentry, whether or not it will be retried.
                    val effects: MutableSet<Effect> = mutableSetOf(
                        Effect.CaptureToSentry(event.message)
                    )
                    val upload = outputModel.uploads[event.id]
                    if (upload != null) {
                        val container = outputModel.container(upload)
                        // Progress is cleared and the upload is put back to QUEUED before deciding
                        // whether to retry.
                        outputModel.uploads[event.id]?.progress = Progress()
                        outputModel.uploads[event.id]?.retryCount = upload.retryCount + 1
                        outputModel.uploads[event.id]?.state = UploadState.QUEUED
                        // upload is the same object just updated, so this compares the new count.
                        // Example: the first failure gives 1 and retries; the fifth failure gives
                        // 5, which is not below 5, so each upload gets five attempts in all.
                        if (upload.retryCount < MAX_AWS_UPLOAD_RETRIES) {
                            effects.add(Effect.Log("Upload failed. Retrying... upload_id=${event.id} message=${event.message}"))
                            effects.add(Effect.StartUpload(upload))
                        } else {
                            // An upload that runs out of retries with no container is only marked
                            // FAILED, with no cancel or failure effect.
                            outputModel.uploads[event.id]?.state = UploadState.FAILED
                            if (container != null) {
                                effects.add(Effect.Log("Upload failed. upload_id=${event.id} message=${event.message}"))
                                effects.add(Effect.CancelUploads(container = container))
                                effects.add(Effect.UploadContainerFailure("Upload failed."))
                            }
                        }
                        // Recomputed so the container reflects a retried upload as QUEUED or a
                        // final one as FAILED.
                        if (container != null) outputModel.containers[container.id]?.setState(outputModel)
                    }
                    Next.next(outputModel, effects)
                }

                is Event.UploadsCancelled -> {
                    // Comes back from cancelUploads and removes the container and all its uploads
                    // without further effects.
                    event.container.uploads.forEach { uploadId ->
                        outputModel.uploads.remove(uploadId)
                    }
                    outputModel.containers.remove(event.container.id)
                    Next.next(outputModel)
                }

                is Event.UploadContainerPublished -> {
                    // After a publish succeeds, the container and its uploads are no longer
                    // tracked.
                    outputModel.containers[event.id]?.uploads?.forEach { uploadId ->
                        outputModel.uploads.remove(uploadId)
                    }
                    outputModel.containers.remove(event.id)
                    Next.next(outputModel, setOf(
                        Effect.Log("Upload container published. id=${event.id} result_id=${event.result.id}"),
                        Effect.UploadContainerSuccess(event.result),
                        Effect.DispatchToLegacyStream(event.result)
                    ))
                }

                is Event.UploadContainerFailed -> {
                    // If the container has already been removed, only the Sentry capture is
                    // emitted.
                    val effects: MutableSet<Effect> = mutableSetOf(
                        Effect.CaptureToSentry(event.message)
                    )
                    val container = outputModel.containers[event.id]
                    if (container != null) {
                        // The count is raised before republishing. Example: a first failure at 0
                        // retries with count 1, and after the fifth retry fails the count is 5, so
                        // the container is dropped; that is five retries after the first attempt.
                        if (container.retryCount < MAX_API_UPLOAD_RETRIES && event.shouldRetry) {
                            container.retryCount = container.retryCount + 1
                            val uploadedFiles = container.uploads.mapNotNull { outputModel.uploads[it]?.url }
                            effects.add(Effect.Log("Publish upload container failed. Retrying... container_id=${event.id} message=${event.message}"))
                            effects.add(Effect.PublishUploadContainer(container, uploadedFiles))
                        } else {
                            // Giving up removes the container and its uploads and reports the
                            // failure outward.
                            container.uploads.forEach { uploadId ->
                                outputModel.uploads.remove(uploadId)
                            }
                            outputModel.containers.remove(event.id)
                            effects.add(Effect.UploadContainerFailure("Publish failed. container_id=${event.id} message=${event.message}"))
                        }
                    }
                    Next.next(outputModel, effects)
                }

                is Event.RemoveAbandonedUploads -> {
                    // Remove uploads that are more than ABANDONED_AFTER milliseconds old
                    var count = 0
                    // Removing through the iterator of the values view removes the matching map
                    // entry and avoids a concurrent modification error.
                    val iterator = outputModel.uploads.values.iterator()
                    while (iterator.hasNext()) {
                        val upload = iterator.next()
                        // ABANDONED_AFTER is one day, so an upload created 25 hours before
                        // event.date is removed while one created 23 hours before is kept.
                        if (upload.createdAt.compareTo(event.date.minusMillis(ABANDONED_AFTER)) < 0) {
                            count++
                            iterator.remove()
                        }
                    }
                    Next.next(outputModel, setOf(
                        Effect.Log(
                            "Removed abandoned uploads. count=$count"
                        )
                    ))
                }
            }
        }
    }

    /**
     * Sends each effect type to its own handler; transformers produce events that go back into the
     * loop, while consumers only have side effects.
     */
    fun router() : ObservableTransformer<Effect, Event> {
        return RxMobius.subtypeEffectHandler<Effect, Event>()
            .addTransformer(Effect.StartUpload::class.java, startUpload())
            .addTransformer(Effect.CancelUploads::class.java, cancelUploads())
            .addTransformer(Effect.PublishUploadContainer::class.java, publishUploadContainer())
            .addConsumer(Effect.UploadContainerSuccess::class.java, uploadContainerSuccess(externalEffects))
            .addConsumer(Effect.UploadContainerFailure::class.java, uploadContainerFailure(externalEffects))
            .addConsumer(Effect.DispatchToLegacyStream::class.java, dispatchToLegacyStream())
            .addConsumer(Effect.CaptureToSentry::class.java, captureToSentry())
            .addConsumer(Effect.Log::class.java, log())
            .build()
    }

    /**
     * Runs one storage upload per effect through flatMap, so several uploads can be in flight at
     * once.
     */
    fun startUpload() : ObservableTransformer<Effect.StartUpload, Event> {
        return ObservableTransformer { upstream ->
            upstream
                .flatMap { effect ->
                    return@flatMap Observable.create<Event> { subscriber ->
                        subscriber.onNext(Event.UploadStarted(effect.upload.id))

                        // The storage key is built from the upload id alone, so each attempt for
                        // the same upload writes to the same key.
                        val fileUrl = "uploads/${effect.upload.id}"
                        awsMediaUpload.upload(fileUrl, effect.upload.data)
                            .subscribe({ media ->
                                when(media.state) {
                                    // A progress value of another type is reported as an empty
                                    // Progress.
                                    AWSMediaUpload.State.PROGRESS -> {
                                        val progress = (media.value as? Progress) ?: Progress()
                                        subscriber.onNext(Event.UploadProgressed(effect.upload.id, progress))
                                    }
                                    // Any failure value that is not a String is reported with the
                                    // message NA.
                                    AWSMediaUpload.State.FAILED -> {
                                        val message = (media.value as? String) ?: "NA"
                                        subscriber.onNext(Event.UploadFailed(effect.upload.id, message))
                                        subscriber.onComplete()
                                    }
                                    // Completion ends this upload's event stream; the url may be
                                    // null.
                                    AWSMediaUpload.State.COMPLETED -> {
                                        val url = (media.value as? Uri)
                                        subscriber.onNext(Event.UploadCompleted(effect.upload.id, url))
                                        subscriber.onComplete()
                                    }
                                    else -> {
                                        // Do nothing
                                    }
                                }
                            },
                            { error ->
                                subscriber.onNext(Event.UploadFailed(effect.upload.id, error.localizedMessage ?: "NA"))
                                subscriber.onComplete()
                            })
                    }
                }
        }
    }

    /**
     * Creates the post or chat message with the stored file urls and turns the outcome into a
     * published or failed event.
     */
    fun publishUploadContainer() : ObservableTransformer<Effect.PublishUploadContainer, Event> {
        return ObservableTransformer { upstream ->
            upstream
                .flatMap { effect ->
                    return@flatMap Observable.create<Event> { subscriber ->
                        val handler = Consumer<Throwable> { error ->
                            if (error is HttpException) {
                                // An HTTP 400 is not retried; any other HTTP status is.
                                subscriber.onNext(Event.UploadContainerFailed(effect.container.id, error.message(), shouldRetry = error.code() != 400))
                                subscriber.onComplete()
                            } else {
                                // Errors other than HTTP ones, such as network failures, are
                                // always marked for retry.
                                subscriber.onNext(Event.UploadContainerFailed(effect.container.id, error.localizedMessage ?: "", shouldRetry = true))
                                subscriber.onComplete()
                            }
                        }

                        // The branch is chosen by the container's concrete class, which decides
                        // which create call is used.
                        when (val container = effect.container) {
                            is PostContainer -> {
                                // On success the created post is also logged as a post_created
                                // analytics event before the published event is sent.
                                uploadService.createPost(container, effect.urls)
                                    .subscribe({ post ->
                                        analyticsService.logEventForPost("post_created", post).subscribe()
                                        subscriber.onNext(Event.UploadContainerPublished(effect.container.id, post))
                                        subscriber.onComplete()
                                    }, { handler.accept(it) })
                            }
                            is ChatMessageContainer -> {
                                uploadService.createChat(container, effect.urls)
                                    .subscribe({ message ->
                                        subscriber.onNext(Event.UploadContainerPublished(effect.container.id, message))
                                        subscriber.onComplete()
                                    }, { handler.accept(it) })
                            }
                        }
                    }
                }
            }
        }

    /**
     * Puts a new success effect with the same model onto the relay for outside subscribers.
     */
    fun uploadContainerSuccess(externalEffect : PublishRelay<Effect>) : Consumer<Effect.UploadContainerSuccess> {
        return Consumer { value ->
            externalEffect.accept(Effect.UploadContainerSuccess(value.model))
        }
    }

    /**
     * Puts a new failure effect with the same message onto the relay for outside subscribers.
     */
    fun uploadContainerFailure(externalEffect : PublishRelay<Effect>) : Consumer<Effect.UploadContainerFailure> {
        return Consumer { value ->
            externalEffect.accept(Effect.UploadContainerFailure(value.message))
        }
    }

    /**
     * Asks storage to cancel the container's uploads by id, then emits UploadsCancelled so update
     * removes them from the model.
     */
    fun cancelUploads() : ObservableTransformer<Effect.CancelUploads, Event> {
        return ObservableTransformer { upstream ->
            upstream
                .flatMap { effect ->
                    return@flatMap Observable.create<Event> { subscriber ->
                        awsMediaUpload.cancel(effect.container.uploads)
                        subscriber.onNext(Event.UploadsCancelled(effect.container))
                        subscriber.onComplete()
                    }
                }
        }
    }

    /**
     * Posts and chat messages are sent to their streams as CREATE actions; any other model type is
     * ignored.
     */
    fun dispatchToLegacyStream() : Consumer<Effect.DispatchToLegacyStream> {
        return Consumer { dispatch ->
            when (dispatch.model) {
                is Post -> Post.stream.accept(Action(Action.Key.CREATE, dispatch.model))
                is ChatMessage -> ChatMessage.stream.accept(Action(Action.Key.CREATE, dispatch.model))
            }
        }
    }

    /**
     * Each message is prefixed so that every UploadManager failure sent to Sentry shares the same
     * opening text.
     */
    fun captureToSentry() : Consumer<Effect.CaptureToSentry> {
        return Consumer { effect ->
            Sentry.captureMessage("UploadManager failed. message=${effect.message}")
        }
    }

    /**
     * Writes each Log effect as a debug message through Timber.
     */
    fun log() : Consumer<Effect.Log> {
        return Consumer { effect ->
            Timber.d(effect.message)
        }
    }

    companion object {
        /**
         * Computed on first access: 24 × 60 × 60 × 1000 = 86,400,000 milliseconds.
         */
        val ABANDONED_AFTER by lazy { abandonedAfter() }
        /**
         * Upper bound on republishing a container after a retryable publish failure.
         */
        const val MAX_API_UPLOAD_RETRIES = 5
        /**
         * Upper bound on the retry count for a storage upload; reaching it marks the upload
         * FAILED.
         */
        const val MAX_AWS_UPLOAD_RETRIES = 5

        // An upload still held a day after it was created is taken as abandoned.
        private fun abandonedAfter(): Int = 24 * 60 * 60 * 1000
    }
}
