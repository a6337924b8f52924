/*
 * Dispatches on caseIndex to one of ten coroutine bodies, each casting payload to its own type.
 * The bodies call a Callable, save airports, read the remote config timestamp, show a dialog, trim
 * a disk cache, upload a user diagnostic report, create a text classification session, cancel a
 * request, signal an event, or load countries. Only cases 0, 2 and 6 return a value; the rest
 * return Unit. RoomCoroutineRunner builds it with index 0 to run a Callable inside withContext,
 * and any index outside 0 to 8 falls into the country-loading branch.
 */
package androidx.room

import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import androidx.lifecycle.LifecycleObserver
import buffers.Buffers
import cache.DiskCache
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.support.SupportUploader
import com.brilabex.garvivo.android.utils.UserStorage
import config.RemoteConfigRepository
import countrydata.CountryLoader
import countrypicker.CountryPickerViewModel
import dialogs.LoadingDialog
import files.FileUtils
import helpers.AirportHelper
import keys.ConfigKey
import kotlin.collections.CollectionsKt
import kotlinx.coroutines.CoroutineScope
import locale.LocaleUtils
import logging.DebugLog
import reporting.ErrorReporter
import requests.RequestManager
import sinks.BlackholeSink
import textclassification.TextClassificationHolder
import viewmodels.EventViewModel
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable

// Runs one of several coroutine bodies, chosen by caseIndex, on the captured payload.
class SwitchableSuspendLambda(val caseIndex: Int, val payload: Any) : suspend (CoroutineScope) -> Any? {
    
    /**
     * Every cast sits outside its branch's try block, so a payload of the wrong type throws
     * ClassCastException to the caller.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (caseIndex) {
            0 -> { 
                val callable = payload as Callable<*>
                callable.call()
            }
            1 -> { 
                val rawList = payload as List<*>
                try {
                    // A null or empty list skips the insert, yet the success message is still
                    // logged.
                    if (!rawList.isNullOrEmpty()) {
                        App.instance.airportDao.insertAll(CollectionsKt.L(rawList)) // Inserts data into DB
                    }
                    AirportHelper.log("Airports were successfully saved to the database.!")
                    Unit
                } catch (e: Exception) {
                    ErrorReporter.getInstance().report(e)
                    val message = "Airports weren't saved to the database. You have a problem:  : ${e.message}"
                    AirportHelper.log(message)
                    Log.e("Family", message)
                    Unit
                }
            }
            2 -> { 
                val handler = payload as RemoteConfigRepository
                handler.store.get(ConfigKey.REMOTE_CONFIG_TIMESTAMP)
            }
            3 -> { 
                val dialog = payload as LoadingDialog
                dialog.show()
                Unit
            }
            4 -> { 
                val log = payload as DiskCache
                // Holding the cache's lock keeps trimming and journal rewriting from interleaving
                // with other code synchronized on it; an uninitialized or closed cache is left
                // untouched.
                synchronized(log) {
                    if (!log.initialized || log.closed) return@synchronized Unit
                    try {
                        log.trimToSize()
                    } catch (e: IOException) {
                        // A failed trim is only flagged, and the journal check below still runs.
                        log.trimFailed = true
                    }
                    try {
                        // The journal is rewritten once 2000 operations have accumulated: a count
                        // of 1999 leaves it as is, while 2000 triggers a rewrite.
                        if (log.operationCount >= 2000) {
                            log.rewriteJournal()
                        }
                    } catch (e: IOException) {
                        log.rebuildFailed = true
                        // Further writes go nowhere
                        log.journalWriter = Buffers.buffer(BlackholeSink())
                    }
                }
                Unit
            }
            5 -> { 
                val channel = payload as SupportUploader
                val firebaseUser = FirebaseAuth.getInstance().currentUser
                DebugLog.tree.log("[FL] saveUserInfo FirebaseAuth.currentUser = $firebaseUser")
                
                val context = App.instance.applicationContext
                val storage = FirebaseStorage.getInstance()
                val userId = UserStorage.from(context).currentUser().ID
                DebugLog.tree.log("[FL] saveUserInfo userId = $userId")
                // The remote folder is the uploader's storageUrl followed by the current user's
                // ID.
                val userRef = storage.getReferenceFromUrl("${channel.storageUrl}/$userId")
                
                // A random upper-case UUID name ending in .txt means each call writes a new file
                // in the app's files directory.
                val fileName = UUID.randomUUID().toString().uppercase(Locale.ROOT) + ".txt"
                val file = File(context.filesDir, fileName)
                val na = "N/A"
                val prefManager = (context.applicationContext as App).userStorage
                // When userPref is null, the report shows N/A for both ID and email; an empty
                // email also becomes N/A.
                val userPref = prefManager.currentUser()
                
                // Diagnostic report that is uploaded for the user
                val content = """
      User ID: ${userPref?.ID ?: na}
      Email: ${if (userPref?.Email.isNullOrEmpty()) na else userPref?.Email ?: na}
      App version: 6.41.7 (289)
      Device Model: ${Build.MODEL}
      Android Version: ${Build.VERSION.RELEASE}
      Is web user: ${prefManager.isWebUser()}
      ----------------------
      AppsFlyer conversion data: ${prefManager.preferences.getString("apps_flyer_conversion_data", null) ?: na}
      AppsFlyer conversion data fail: ${prefManager.preferences.getString("apps_flyer_conversion_data_fail", null) ?: na}
      ----------------------
      AppsFlyer open attribution: ${prefManager.preferences.getString("apps_flyer_open_attribution", null) ?: na}
      AppsFlyer attribution fail: ${prefManager.preferences.getString("apps_flyer_open_attribution_fail", null) ?: na}
      
    """.trimIndent()
                
                FileUtils.write(file, content)
                val uri = Uri.fromFile(file)
                // A file URI's last path segment is the file name, so the remote object is named
                // like the local file.
                val fileRef = userRef.child(uri.lastPathSegment!!)
                
                // The listeners fire after this branch has already returned Unit; success logs the
                // full report text and failure logs the error message.
                val uploadTask = fileRef.putFile(uri)
                uploadTask.addOnSuccessListener {
                    DebugLog.tree.log(content)
                }
                uploadTask.addOnFailureListener { exception ->
                    DebugLog.tree.log("[FL] saveUserInfo upload failed: ${exception.message}")
                }
                // The local copy is removed once the upload ends
                uploadTask.addOnCompleteListener {
                    file.delete()
                }
                Unit
            }
            6 -> { 
                val handler = payload as TextClassificationHolder
                val context = handler.context
                val mType = handler.type
                val manager = context.getSystemService(TextClassificationManager::class.java)
                // Ordinal 0 maps to edittext and 1 to textview; any other ordinal throws
                // NoWhenBranchMatchedException before a session is created.
                val typeString = when (mType.ordinal) {
                    0 -> "edittext"
                    1 -> "textview"
                    else -> throw NoWhenBranchMatchedException()
                }
                // The new session is stored on the holder and also returned as the lambda's
                // result.
                handler.session = manager.createTextClassificationSession(
                    TextClassificationContext.Builder(context.packageName, typeString).build()
                )
                handler.session
            }
            7 -> { 
                val lifecycleManager = payload as RequestManager
                // Cancels the current request and detaches it from its lifecycle
                lifecycleManager.currentRequest?.let { syncState ->
                    val msgHub = syncState.lifecycle
                    // The job is cancelled first. The target is removed as an observer only if it
                    // is itself a LifecycleObserver, and then the request object is removed.
                    syncState.job.cancel(null)
                    val callback = syncState.target
                    if (callback is LifecycleObserver) msgHub.removeObserver(callback)
                    msgHub.removeObserver(syncState)
                }
                // The field is cleared even when no request existed, so a second call finds
                // nothing to cancel.
                lifecycleManager.currentRequest = null
                Unit
            }
            8 -> { 
                (payload as EventViewModel).completedEvent.value.send(true)
                Unit
            }
            else -> { 
                val callback = payload as CountryPickerViewModel
                try {
                    val currentList = callback.countries
                    // A missing context makes the !! throw, which the catch below turns into a log
                    // line.
                    val context = callback.contextProvider.get()!!
                    // Loaded countries are appended to the existing list without clearing it
                    // first.
                    currentList.addAll(CountryLoader.load(context, true))

                    val ctx = callback.contextProvider.get()!!
                    val countryCode = LocaleUtils.countryCode(ctx)
                    // Matching ignores case, so "us" matches a country with code "US". With no
                    // match, first throws NoSuchElementException, which is caught below, and no
                    // country is selected.
                    val matchedCountry = callback.countries.first { c -> c.code.equals(countryCode, ignoreCase = true) }
                    callback.selectedCountry.value.send(matchedCountry)
                } catch (th: Throwable) {
                    DebugLog.tree.log("loadCountries error = ${th.message} ")
                }
                Unit
            }
        }
    }
}
