/*
 * Runs one of eight one-shot jobs, chosen by the integer a given at construction, against the
 * input b. The jobs are: calling a Callable, loading countries for a view model, zipping filtered
 * logs into an export file, reading a remote-config timestamp, saving airports through a DAO,
 * showing a dialog, writing a user-info text file and uploading it to Firebase Storage, and
 * posting an unread-messages flag. invoke clones through create and steps the copy once. No branch
 * passes a continuation on, so each returns its value directly, with Unit when there is nothing to
 * return.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package androidx.room

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import callbacks.LogEntryCallback
import com.google.firebase.auth.FirebaseAuth
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.support.ContactSupportViewModel
import com.brilabex.garvivo.android.utils.UserPreferences
import keys.TimestampKey
import listeners.TaskListeners
import invite.PseudoUserLocateViewModel
import app.logger.LogFilter
import app.logger.Logger
import logging.logAirports
import logging.logDebug
import app.dashboard.MapViewModel
import settings.SettingsViewModel
import ui.AppDialog
import java.io.BufferedOutputStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.UnsupportedEncodingException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block shared by several callers; [a] selects which block runs and [b] holds its input.
 */
class e_2(
    @JvmField val b: Any?, completion: Continuation<Any?>?,
    @JvmField val a: Int
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * Each new instance keeps b and a, so the copy runs the same branch; any a other than 0 to 5 or 9
     * is treated as 10, the MapViewModel branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val completion = completion as Continuation<Any?>
        return when (a) {
            // These casts check a non-null b against the type its branch expects, so a wrong input
            // fails here with ClassCastException instead of inside invokeSuspend.
            0 -> e_2(b as Callable<*>?, completion, 0)
            1 -> e_2(b as PseudoUserLocateViewModel?, completion, 1)
            2 -> e_2(b as LogFilter?, completion, 2)
            3 -> e_2(b as SettingsViewModel?, completion, 3)
            4 -> e_2(b as List<*>?, completion, 4)
            5 -> e_2(b as AppDialog?, completion, 5)
            9 -> e_2(b as ContactSupportViewModel?, completion, 9)
            else -> e_2(b as MapViewModel?, completion, 10)
        }
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        // A success Unit is passed so the getOrThrow at the head of every branch goes through; a
        // failed Result would be rethrown there.
        return (create(p1, p2) as e_2).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (a) {

            0 -> {
                result.getOrThrow()
                // Returns whatever the Callable yields, null included; an exception from call() is
                // not caught and reaches the caller.
                return (b as Callable<*>).call()
            }
            1 -> {
                val locateViewModel = b as PseudoUserLocateViewModel
                result.getOrThrow()
                // Any failure below, such as a null context hitting the !! checks or no country
                // matching, is only logged: selectedCountry is then not posted, while countries
                // already added stay in groupItems.
                try {
                    val current = locateViewModel.groupItems
                    val resourceProvider = locateViewModel.contextProvider
                    current.addAll(com.brilabex.garvivo.android.utils.CountryUtils.loadCountries(resourceProvider.getContext()!!, true))
                    val countryCode: String = com.brilabex.garvivo.android.utils.DeviceUtils.getCurrentCountryCode(resourceProvider.getContext()!!)
                    // first() throws NoSuchElementException when no loaded country has this code;
                    // case is ignored, so a device code "us" matches an isoCode "US".
                    val defaultCountry = locateViewModel.groupItems.first { it.isoCode.equals(countryCode, ignoreCase = true) }
                    locateViewModel.selectedCountry.post(defaultCountry)
                } catch (e: Throwable) {
                    logDebug("loadCountries error = ${e.message} ")
                }
                return Unit
            }
            2 -> {
                result.getOrThrow()
                val logFilter = b as LogFilter
                val logger = Logger.components ?: throw IllegalStateException("Logger.init() was not called")
                // The writer is flushed before the store is queried below.
                logger.writer.flush(5000L)
                val exporter = logger.exporter
                val recording = logger.recording.state.value

                val file = File(exporter.context.cacheDir, "dev_logger/exports")
                // mkdirs simply returns false when the directory already exists, so repeated
                // exports reuse it.
                file.mkdirs()
                // Exports older than one hour are removed before a new one is written.
                val cutoff = System.currentTimeMillis() - 3600000L
                // listFiles gives null for a missing or unreadable directory, which becomes an
                // empty list; with cutoff at now minus 3,600,000 ms, a file last modified 61
                // minutes ago is deleted and one from 59 minutes ago is kept.
                val oldFiles = file.listFiles()?.filter {
                    it.lastModified() < cutoff
                } ?: emptyList()

                for (oldFile in oldFiles) {
                    // Delete results are ignored, so a file that cannot be removed just stays.
                    oldFile.delete()
                }

                val locale: Locale = Locale.US
                // The name is exportFilePrefix, an underscore, the yyyyMMdd_HHmmss stamp and .zip;
                // Locale.US keeps the digits fixed whatever the device locale, and two exports in
                // the same second get the same name, so FileOutputStream overwrites the earlier
                // one.
                val date = SimpleDateFormat("yyyyMMdd_HHmmss", locale).format(Date())
                val zipFile = File(file, "${exporter.config.exportFilePrefix}_$date.zip")
                val tsFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", locale)

                // use closes the zip, and through it the buffered and file streams, even when
                // writing throws.
                ZipOutputStream(
                    BufferedOutputStream(
                        FileOutputStream(zipFile)
                    )
                ).use { zip ->
                    zip.putNextEntry(ZipEntry("logs.txt"))
                    // This writer wraps the zip stream but is never closed, only flushed, because
                    // closing it would close the zip before info.txt is added.
                    val writer = OutputStreamWriter(zip, Charsets.UTF_8)
                    val bufferedWriter = BufferedWriter(writer, 8 * 1024)
                    // countRef is a mutable long handed to the callback; whatever it holds after
                    // the query is passed to buildReport.
                    val countRef = kotlin.jvm.internal.Ref.LongRef()
                    exporter.logStore.query(logFilter, LogEntryCallback(bufferedWriter, tsFormat, countRef, 6))
                    // Flushing before closeEntry puts all buffered text into logs.txt rather than
                    // into the next entry.
                    bufferedWriter.flush()
                    zip.closeEntry()

                    zip.putNextEntry(ZipEntry("info.txt"))
                    val infoContent = exporter.buildReport(logFilter, recording, countRef.element, tsFormat)
                    zip.write(infoContent.toByteArray(Charsets.UTF_8))
                    zip.closeEntry()
                }
                return zipFile
            }
            3 -> {
                result.getOrThrow()
                val settingsViewModel = b as SettingsViewModel
                return settingsViewModel.timestamps.read(TimestampKey.REMOTE_CONFIG_TIMESTAMP)
            }

            4 -> {
                val savedAirports = b as List<*>?
                result.getOrThrow()
                try {
                    // A null or empty list skips the insert but still logs success; only elements
                    // that are Airport instances are copied into the ArrayList handed to the DAO.
                    if (!savedAirports.isNullOrEmpty()) {
                        App.instance.airportsDao.insertAirports(ArrayList(savedAirports.filterIsInstance<com.brilabex.garvivo.android.data.model.Airport>()))
                    }
                    logAirports("Airports were successfully saved to the database.!")
                } catch (e: Exception) {
                    // An Exception from the insert is handed to ik.d_2.a().c and logged, not
                    // rethrown, so this branch still returns Unit.
                    ik.d_2.a().c(e)
                    logAirports("Airports weren't saved to the database. You have a problem:  : ${e.message}")
                }
                return Unit
            }

            5 -> {
                result.getOrThrow()
                (b as AppDialog).show()
                return Unit
            }

            9 -> {
                result.getOrThrow()
                val contactSupportViewModel = b as ContactSupportViewModel
                val firebaseAuth = FirebaseAuth.getInstance()
                logDebug("saveUserInfo FirebaseAuth.currentUser = ${firebaseAuth.currentUser}")
                val context = App.instance.applicationContext

                val firebaseApp = tj.i.e()
                firebaseApp.b()
                val options = firebaseApp.c
                val bucket = options.f
                val storage = if (bucket == null) {
                    com.google.firebase.storage.c_2.a(firebaseApp, null)
                } else {
                    try {
                        firebaseApp.b()
                        com.google.firebase.storage.c_2.a(firebaseApp, mm.j_2.c("gs://" + options.f))
                    } catch (e: UnsupportedEncodingException) {
                        Log.e("FirebaseStorage", "Unable to parse bucket:$bucket", e)
                        throw IllegalArgumentException("The storage Uri could not be parsed.")
                    }
                }

                val userId = UserPreferences.getInstance(context).loginResponse.ID
                logDebug("saveUserInfo userId = $userId")
                // The target folder is storageUrl, a slash and the logged-in user's ID.
                val bucketURI = contactSupportViewModel.storageUrl + "/" + userId
                com.google.android.gms.common.internal.p0_2.a(
                    "location must not be null or empty",
                    !TextUtils.isEmpty(bucketURI)
                )
                val lowerCaseUri = bucketURI.lowercase(Locale.getDefault())
                if (!lowerCaseUri.startsWith("gs://") && !lowerCaseUri.startsWith("https://") && !lowerCaseUri.startsWith("http://")) {
                    throw IllegalArgumentException("The storage Uri could not be parsed.")
                }
                val storageRef = try {
                    val uri = mm.j_2.c(bucketURI) ?: throw IllegalArgumentException("The storage Uri could not be parsed.")
                    val bucketName = storage.d
                    // The URI's authority must equal the instance's bucket name, ignoring case,
                    // unless that name is empty.
                    com.google.android.gms.common.internal.p0_2.a(
                        "The supplied bucketname does not match the storage bucket of the current instance.",
                        TextUtils.isEmpty(bucketName) || uri.authority!!.equals(bucketName, ignoreCase = true)
                    )
                    com.google.firebase.storage.h_2(uri, storage)
                } catch (e: UnsupportedEncodingException) {
                    Log.e("FirebaseStorage", "Unable to parse location:$bucketURI", e)
                    throw IllegalArgumentException("The storage Uri could not be parsed.")
                }

                // A random uppercase UUID name keeps each temp file in filesDir distinct from
                // earlier ones.
                val tempUserInfoFile = File(context.filesDir, UUID.randomUUID().toString().uppercase(Locale.ROOT) + ".txt")
                val userPreferences = (context.applicationContext as App).userPreferences
                val response = userPreferences.loginResponse
                val preferences = userPreferences.preferences
                // A missing login response, a blank email and absent preference strings are
                // written as N/A, so every field line has a value.
                val userIdText: Any = response?.ID ?: "N/A"
                val email = if (!response?.Email.isNullOrEmpty()) response?.Email else "N/A"
                val model = Build.MODEL
                val release = Build.VERSION.RELEASE
                val isWebUser = userPreferences.isWebToAppUser
                val conversionData = preferences.getString("apps_flyer_conversion_data", null) ?: "N/A"
                val conversionDataFail = preferences.getString("apps_flyer_conversion_data_fail", null) ?: "N/A"
                val openAttribution = preferences.getString("apps_flyer_open_attribution", null) ?: "N/A"
                val openAttributionFail = preferences.getString("apps_flyer_open_attribution_fail", null) ?: "N/A"

                val builder = StringBuilder("\n      User ID: ")
                builder.append(userIdText)
                builder.append("\n      Email: ")
                builder.append(email)
                builder.append("\n      App version: 6.42.3 (290)\n      Device Model: ")
                builder.append(model)
                builder.append("\n      Android Version: ")
                builder.append(release)
                builder.append("\n      Is web user: ")
                builder.append(isWebUser)
                builder.append("\n      ----------------------\n      AppsFlyer conversion data: ")
                builder.append(conversionData)
                builder.append("\n      AppsFlyer conversion data fail: ")
                builder.append(conversionDataFail)
                builder.append("\n      ----------------------\n      AppsFlyer open attribution: ")
                builder.append(openAttribution)
                builder.append("\n      AppsFlyer attribution fail: ")
                // trimIndent drops the blank first and last lines and the six-space indent shared
                // by the field lines, so each field starts at column 0.
                val userInfo: String = builder.append(openAttributionFail).append("\n      \n    ").toString().trimIndent()
                tempUserInfoFile.writeText(userInfo)

                // Upload the file as a child of the user's folder in the bucket.
                val fileUri = Uri.fromFile(tempUserInfoFile)
                // The last path segment is the temp file's name, which the UUID makes non-empty.
                val lastPathSegment = fileUri.lastPathSegment!!
                com.google.android.gms.common.internal.p0_2.a(
                    "childName cannot be null or empty",
                    !TextUtils.isEmpty(lastPathSegment)
                )
                val childName = mm.f_2.a(lastPathSegment)
                val uriBuilder = storageRef.a.buildUpon()
                // The child name is URI-encoded, then %2F is turned back into / so slashes stay
                // path separators; an empty name adds nothing to the path.
                val encodedPath = if (TextUtils.isEmpty(childName)) {
                    ""
                } else {
                    val encoded = Uri.encode(childName)
                    com.google.android.gms.common.internal.p0_2.i(encoded)
                    encoded.replace("%2F", "/")
                }
                val childUri = uriBuilder.appendEncodedPath(encodedPath).build()
                // The child reference is the user folder URI plus the encoded file name, on the
                // same storage instance as storageRef.
                val childRef = com.google.firebase.storage.h_2(childUri, storageRef.b)
                val uploadTask: com.google.firebase.storage.q_2 = com.google.firebase.storage.x_2(childRef, fileUri)
                if (uploadTask.f(2)) {
                    com.google.firebase.storage.s_2.c.execute(
                        com.google.android.material.navigation.l_2(uploadTask, 6)
                    )
                }
                uploadTask.b.a(
                    null, null,
                    com.google.firebase.storage.TaskResultForwarder(
                        com.moloco.sdk.internal.error.crash.data.network.c_2(userInfo, 12), 11
                    )
                )
                uploadTask.c.a(null, null, TaskListeners(2))
                uploadTask.d.a(null, null, com.google.firebase.messaging.j0_2(tempUserInfoFile, 4))
                // Returns without waiting for the upload; its outcome reaches only the listeners
                // attached above.
                return Unit
            }

            else -> {
                result.getOrThrow()
                (b as MapViewModel).hasUnreadMessages.post(true)
                return Unit
            }

        }
    }
}
