/*
 * Keeps a nested key-path map of string entries that is loaded from and saved to a file, split
 * into named partitions whose names become the first key segment. Each value is turned into JSON,
 * wrapped in a DataStoreItem with its key path, last-read time and eviction policy, and the
 * wrapper is stored as JSON again. Reading unwraps both layers and refreshes the read time through
 * touch. A one-permit semaphore guards map access in load, save, set, remove, touch and gc, while
 * get reads the map without it. Every write or delete is published on eventStream.
 */
package com.pelbetra.base.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelbetra.base.utils.Benchmark.Companion.benchmark
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.Serializable
import java.util.Date
import java.util.concurrent.Semaphore
import timber.log.Timber

class DataStore(val file: File) {

    var map: KeyPathMap = KeyPathMap()

    val gson: Gson = GsonFactory.defaultGson()

    private val semaphore = Semaphore(1)

    val state = DataStorePartition("state", this)
    val authorizedUsers = DataStorePartition("authorizedUsers", this)
    val communities = DataStorePartition("communities", this)
    val users = DataStorePartition("users", this)
    val posts = DataStorePartition("posts", this)
    val groups = DataStorePartition("groups", this)
    val accessTokens = DataStorePartition("access_tokens", this)
    val device = DataStorePartition("device", this)

    val eventStream: PublishSubject<Event> = PublishSubject.create()

    fun load() {
        val time = benchmark {
            semaphore.acquire()
            // If the file yields no map, the store starts empty instead of keeping stale data.
            map = KeyPathMap.from(file).takeUnless { it == null } ?: KeyPathMap()
            semaphore.release()
        }
        Timber.d("Loaded data store. time=$time")
    }

    fun save() {
        val time = benchmark {
            semaphore.acquire()
            map.serialize(file)
            semaphore.release()
        }
        Timber.d("Saved data store. time=$time")
    }

    inline fun <reified T> get(keyPath: String): T {
        val value = map.getKeyPath(keyPath)
        // Only string entries are wrappers, so a missing key or a nested map leaves item null and
        // get returns null.
        val item = (value as? String)?.let {
            val type = object : TypeToken<DataStoreItem>() {}.type
            gson.fromJson<DataStoreItem>(it, type)
        }

        item?.let { touch(it) }

        Timber.d("Get value. keyPath=$keyPath item=$value")
        // The inner obj is decoded with T's reified type, so set("state.count", 3) stores "3" and
        // get<Int> gives back 3.
        return item?.let {
            gson.fromJson<Any>(
                item.obj,
                object : TypeToken<T>() {}.type
            )
        } as T
    }

    fun set(keyPath: String, obj: Any?, evictionPolicy: DataStoreItem.EvictionPolicy = DataStoreItem.EvictionPolicy.NORMAL) {
        if (keyPath.isBlank()) {
            Timber.e("Cannot use 'set()' with an empty keyPath.")
            return
        }

        // A path such as "a.b.c.d" has four segments and only triggers a warning; it is still
        // stored.
        if (keyPath.split(".").size > 3) {
            Timber.w("keyPath should be less than 3 levels deep.")
        }

        semaphore.acquire()
        // The old entry is read before overwriting so the event can tell Created from Updated;
        // setting null on an absent key is reported as Updated.
        val find = map.getKeyPath(keyPath)
        val item = DataStoreItem(keyPath, gson.toJson(obj), Date(), evictionPolicy)
        val json = gson.toJson(item)
        map.setKeyPath(keyPath, json)
        Timber.d("Set value. keyPath=$keyPath item=$json")
        semaphore.release()
        // Events are sent after the permit is released, so subscribers may call back into the
        // store.
        if (find == null && obj != null) {
            eventStream.onNext(Event.Created(Pair(keyPath, obj)))
        } else {
            eventStream.onNext(Event.Updated(Pair(keyPath, obj)))
        }

        // KEEP items are written to disk right away instead of waiting for a later save.
        if (evictionPolicy == DataStoreItem.EvictionPolicy.KEEP) {
            save()
        }
    }

    fun remove(keyPath: String) {
        semaphore.acquire()
        map.setKeyPath(keyPath, null)
        semaphore.release()
        eventStream.onNext(Event.Deleted(keyPath))
    }

    fun gc(): Boolean {
        val now = Date()
        // With no stored timestamp, the last run counts as the epoch, so the first call always
        // collects.
        val lastGC = device.get<String?>(GC_KEY)?.let { Date(it.toLong()) }
            ?: Date(0)
        // For example, if the last run was 25 hours ago it is older than now minus 24 hours, so
        // collection runs.
        if (lastGC < Date(now.time - GC_INTERVAL)) {
            // This call takes the permit itself and the semaphore is not reentrant, so it must
            // come before acquire below.
            device.set(GC_KEY, now.time.toString(), DataStoreItem.EvictionPolicy.KEEP)
            val evictionDate = Date(now.time - GC_EVICTION_INTERVAL)
            var evicted = 0
            semaphore.acquire()
            val time = benchmark {
                dataStoreItemsRecursive(map).forEach {
                    if (it.canEvict(evictionDate)) {
                        map.setKeyPath(it.keyPath, null)
                        evicted++
                    }
                }
            }
            semaphore.release()
            Timber.d("Garbage collected the data store. time=$time evicted=$evicted")
            return true
        }

        return false
    }

    fun resetGC() {
        // Clearing the timestamp makes the next gc call run regardless of the interval.
        remove("device.$GC_KEY")
    }

    /**
     * The stored entry is reread and rewritten instead of storing the caller's copy, so only
     * lastReadAt changes.
     */
    fun touch(item: DataStoreItem) {
        semaphore.acquire()
        item.lastReadAt = Date()
        val current = (map.getKeyPath(item.keyPath) as? String)?.let {
            gson.fromJson<DataStoreItem>(it, object : TypeToken<DataStoreItem>() {}.type)
        }
        if (current != null) {
            current.lastReadAt = item.lastReadAt
            map.setKeyPath(item.keyPath, gson.toJson(current))
        }
        semaphore.release()
    }

    /**
     * Walks nested maps depth-first and collects every string entry that decodes to a
     * DataStoreItem.
     */
    private fun dataStoreItemsRecursive(obj: Any?): List<DataStoreItem> {
        val items = mutableListOf<DataStoreItem>()
        when (obj) {
            is String -> {
                gson.fromJson<Any>(obj, object : TypeToken<DataStoreItem>() {}.type)?.let {
                    if (it is DataStoreItem) {
                        items.add(it)
                    }
                }
            }
            is KeyPathMap -> {
                obj.values.forEach {
                    items.addAll(dataStoreItemsRecursive(it))
                }
            }
        }

        return items
    }

    class DataStoreItem(
        val keyPath: String,
        val obj: String?,
        var lastReadAt: Date,
        private val evictionPolicy: EvictionPolicy = EvictionPolicy.NORMAL
        ) : Serializable {
        enum class EvictionPolicy {
            NORMAL,
            KEEP
        }

        /**
         * KEEP items are never evicted; NORMAL ones go once last read before the cutoff.
         */
        fun canEvict(evictionDate: Date) = evictionPolicy == EvictionPolicy.NORMAL && lastReadAt < evictionDate
    }

    sealed class Event {
        data class Created(val item: Pair<String, Any?>) : Event()
        data class Updated(val item: Pair<String, Any?>) : Event()
        data class Deleted(val keyPath: String) : Event()
    }

    /**
     * Keys are joined as prefix plus dot, so users["42"] reads "users.42".
     */
    class DataStorePartition(val prefix: String, val dataStore: DataStore) {
        inline operator fun <reified T> get(keyPath: String): T {
            return dataStore.get(listOf(prefix, keyPath).joinToString("."))
        }

        fun set(keyPath: String, obj: Any?, evictionPolicy: DataStoreItem.EvictionPolicy = DataStoreItem.EvictionPolicy.NORMAL) {
            dataStore.set(listOf(prefix, keyPath).joinToString("."), obj, evictionPolicy)
        }

        operator fun set(keyPath: String, obj: Any?) = set(keyPath, obj, DataStoreItem.EvictionPolicy.NORMAL)
    }

    companion object {
        const val GC_KEY = "gc"

        const val GC_INTERVAL = 86_400_000 // 24 hours
        const val GC_EVICTION_INTERVAL = 1_209_600_000 // 14 days
    }

}
