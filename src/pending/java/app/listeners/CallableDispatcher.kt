package app.listeners

import android.graphics.Bitmap
import android.location.Location
import android.util.Base64

import com.brilabex.garvivo.android.MemberEditActivity
import com.brilabex.garvivo.android.SplashActivity
import com.brilabex.garvivo.android.data.model.MemberGroup

import alarms.AlarmScheduler
import api.ApiClient2
import app.dispatch5.GroupManager
import app.dispatch5.LocationUtils
import bridge.JsReplyProxyAdapter
import config.ConfigLoader
import crash.CrashReporter
import data.DataLoader
import data.DataProvider
import metadata.KeyStore
import metadata.UserMetadata
import prefs.PrefsCounter
import repository.DaoTask
import repository.GroupRepository
import results.LoadResult
import storage.JsonFileStore
import storage.StoredData
import util.Utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Callable

import okhttp3.Request

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

/**
 * Routes call() by kind, as in the click dispatcher. Kinds above 12 treat target as a Bitmap. An
 * IOException, such as from the URL fetch, reaches the caller.
 */
class CallableDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : Callable<Any?> {

    @Throws(IOException::class)
    override fun call(): Any? {
        return when (kind) {
            0 -> { // MemberEditActivity
                val activity = target as MemberEditActivity
                try {
                    val outputStream = ByteArrayOutputStream()
                    // The quality argument is ignored for lossless PNG. The bytes become
                    // single-line Base64, and any failure yields null instead of an exception.
                    activity.avatarBitmap.compress(Bitmap.CompressFormat.PNG, 80, outputStream)
                    Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
                } catch (e: Exception) {
                    null
                }
            }
            1 -> { // SplashActivity
                val activity = target as SplashActivity
                val value: Int? = try {
                    ConfigLoader()
                    val applicationContext = activity.applicationContext
                    Utils.readIntSetting(applicationContext)
                } catch (e: Exception) {
                    CrashReporter.getInstance().recordException(e)
                    // If reading the setting fails, the exception is recorded and 16 is used
                    // instead.
                    16
                }
                value
            }
            2 -> { // ByteArrayInputStream
                val inputStream = target as ByteArrayInputStream
                val bytes = Utils.readBytes(inputStream)
                com.airbnb.lottie.o_2.e(bytes, null)
            }
            3 -> { // String (URL)
                val url = target as String
                val request = Request.Builder().url(url).build()
                // A blocking request. use closes the response on every path, including the throw
                // for a non-2xx status.
                val response = ApiClient2.client.newCall(request).execute()
                response.use {
                    if (!it.isSuccessful) {
                        throw IOException("Unexpected code $it")
                    }
                    it.body!!.bytes()
                }
            }
            4 -> { // DataLoader
                val loader = target as DataLoader
                loader.load()
            }
            5 -> { // DataProvider
                val provider = target as DataProvider
                provider.provide()
            }
            6 -> { // AlarmScheduler
                val scheduler = target as AlarmScheduler
                PrefsCounter.nextId(scheduler.storage, "next_alarm_manager_id")
            }
            7 -> { // JsonFileStore
                val store = target as JsonFileStore
                // The file is read while holding the store's monitor. A missing file or malformed
                // JSON gives null, and other I/O errors propagate.
                synchronized(store) {
                    var stream: FileInputStream? = null
                    try {
                        stream = store.context.openFileInput(store.fileName)
                        val available = stream.available()
                        val bytes = ByteArray(available)
                        stream.read(bytes, 0, available)
                        StoredData.fromJson(JSONObject(String(bytes, Charsets.UTF_8)))
                    } catch (e: JSONException) {
                        null
                    } catch (e: FileNotFoundException) {
                        null
                    } finally {
                        stream?.close()
                    }
                }
            }
            8 -> { // List<MemberGroup>
                @Suppress("UNCHECKED_CAST")
                val groups = target as List<MemberGroup>
                // The first group becomes active. An empty list throws IndexOutOfBoundsException.
                val group = groups[0]
                group.setActive(true)
                val repository = GroupManager.getGroupRepository() as GroupRepository
                // The group is saved before the last-group id and both subjects are updated. The
                // selected group is emitted before the full list.
                Utils.runInTransaction(repository.database, false, true, DaoTask(repository, group, 2))
                GroupManager.setLastGroup(group.getID())
                GroupManager.selectedGroupSubject.onNext(group)
                GroupManager.groupListSubject.onNext(groups)
                Unit
            }
            9 -> { // LoadResult
                // The target is returned unchanged, only cast.
                target as LoadResult
            }
            10 -> { // Location
                val location = target as Location
                LocationUtils.reverseGeocode(location.latitude, location.longitude)
            }
            11 -> { // UserMetadata.KeysMap
                val keysMap = target as UserMetadata.KeysMap
                keysMap.queuedWrite.set(null)
                val map = synchronized(keysMap) {
                    // The mark flags unsaved keys. A copy is taken under the key store's lock, the
                    // mark is cleared, and the write runs after both locks are released.
                    if (keysMap.currentKeys.isMarked) {
                        val keyStore = keysMap.currentKeys.reference as KeyStore
                        val snapshot = synchronized(keyStore) {
                            Collections.unmodifiableMap(HashMap(keyStore.entries))
                        }
                        // The same reference is kept. Only the mark is cleared.
                        keysMap.currentKeys.set(keysMap.currentKeys.reference as KeyStore, false)
                        snapshot
                    } else {
                        null
                    }
                }
                if (map != null) {
                    val metadata = keysMap.`this$0`
                    metadata.store.writeKeys(metadata.sessionId, map, keysMap.isInternal)
                }
                // This branch always returns null, whether or not anything was written.
                null
            }
            12 -> { // JsReplyProxyBoundaryInterface
                val jsReplyProxy = target as JsReplyProxyBoundaryInterface
                JsReplyProxyAdapter(jsReplyProxy)
            }
            else -> { // Bitmap
                val bitmap = target as Bitmap
                try {
                    val outputStream = ByteArrayOutputStream()
                    // The same encoding as for the edit activity's avatar: single-line Base64,
                    // with null on any failure.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, outputStream)
                    Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }
}
