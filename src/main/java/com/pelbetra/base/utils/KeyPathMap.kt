/*
 * Stores values under dot-separated key paths by nesting maps of this same type, one level per
 * path segment. It saves or loads the whole tree with Java object serialization. The public getter
 * and setter split the path into a mutable segment list, and the private recursive helpers consume
 * that list from the front as they descend.
 */
package com.pelbetra.base.utils

import okhttp3.internal.Util
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.HashMap

class KeyPathMap : HashMap<String, Any?>() {
    /**
     * For "a.b.c", looks up "a", then "b" in that nested map, and returns the "c" entry. The
     * result is null if any step is missing or is not a nested map.
     */
    fun getKeyPath(keyPath: String): Any? {
        return getValue(keyPaths(keyPath))
    }

    fun setKeyPath(keyPath: String, value: Any?) {
        setValue(keyPaths(keyPath), value)
    }

    @Throws(IOException::class)
    fun serialize(file: File) {
        val fos = FileOutputStream(file)
        val oos = ObjectOutputStream(fos)
        try {
            oos.writeObject(this)
            oos.flush()
        } finally {
            Util.closeQuietly(oos)
            Util.closeQuietly(fos)
        }
    }

    /**
     * The list is mutable because getValue and setValue remove the front segment and pass the same
     * list down each level.
     */
    private fun keyPaths(keyPath: String): MutableList<String> {
        return keyPath.split(".").toMutableList()
    }

    private fun getValue(keyPath: MutableList<String>): Any? {
        if (keyPath.isEmpty()) return null
        if (keyPath.size == 1) return this[keyPath.first()]
        val key = keyPath.first()
        keyPath.removeAt(0)
        return (this[key] as? KeyPathMap)?.getValue(keyPath)
    }

    private fun setValue(keyPath: MutableList<String>, value: Any?) {
        if (keyPath.size == 1) {
            this[keyPath.first()] = value
            return
        }
        val key = keyPath.first()
        keyPath.removeAt(0)
        // A missing or null entry becomes a new nested map. An existing value of another type
        // makes the cast below yield null, so the write is dropped.
        if (this[key] == null) {
            this[key] = KeyPathMap()
        }
        (this[key] as? KeyPathMap)?.setValue(keyPath, value)
    }

    companion object {
        /**
         * Returns null, after logging, if the file can't be read or its object isn't this type.
         */
        fun from(file: File): KeyPathMap? {
            var fis: FileInputStream? = null
            var ois: ObjectInputStream? = null
            var value: KeyPathMap? = null
            try {
                fis = FileInputStream(file)
                ois = ObjectInputStream(fis)
                value = ois.readObject() as? KeyPathMap
            } catch (e: Throwable) {
                Timber.e(e)
            } finally {
                if (fis != null) {
                    Util.closeQuietly(fis)
                }
                if (ois != null) {
                    Util.closeQuietly(ois)
                }
            }
            return value
        }
    }
}
