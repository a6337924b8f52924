/*
 * Runs one of three jobs chosen by taskId, and casts the untyped scope, first and second slots to
 * the types that job needs. A mismatched slot fails with a ClassCastException. Job 0 launches two
 * StartupRunner jobs, in modes 1 and 2, in the given TaskScope. Job 1 splits a JSON event array
 * into two temp files and then deletes the source file. Every other id fills the missing bitmaps
 * of a LottieComposition's image assets, first from base64 data URLs and then from app assets. The
 * secondary constructor always builds a job-0 task.
 */
package app.tasks2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.async.TaskScope
import app.events.EventManager
import app.events._FileStore
import app.input.PointerScope
import app.util.BitmapResizer
import app.util.WarningLogger
import com.airbnb.lottie.LottieComposition
import org.json.JSONArray
import org.json.JSONObject
import storage.FileStorage
import java.io.File
import java.io.IOException
import java.io.InputStream

class EventFileTask(
  private val taskId: Int,
  private val scope: Any?,
  private val first: Any?,
  private val second: Any?,
) {
  constructor(pointerScope: PointerScope, data: OffsetModifierData) : this(0, null, pointerScope, data)

  /**
   * Runs the task selected by [taskId]; task 0 starts its jobs in [coroutineScope].
   */
  fun run(coroutineScope: TaskScope): Any? {
    // Any taskId other than 0 or 1 falls through to loadImages.
    return when (taskId) {
      0 -> startJobs(coroutineScope);
      1 -> splitEvents();
      else -> loadImages();
    }
  }

  /**
   * The mode-1 runner is submitted before the mode-2 runner, and only the second launch's result
   * is returned.
   */
  private fun startJobs(coroutineScope: TaskScope): Any? {
    val pointerScope = this.first as PointerScope;
    val data = this.second as OffsetModifierData;
    // Each lambda builds a fresh StartupRunner over the same pointerScope and data, so the two
    // modes share that state.
    com.facebook.appevents.g_2.x(coroutineScope, null, { StartupRunner(pointerScope, data, 1).run() }, 1);
    return com.facebook.appevents.g_2.x(coroutineScope, null, { StartupRunner(pointerScope, data, 2).run() }, 1);
  }

  private fun loadImages() {
    val variousImagesHolder = this.scope as LottieComposition;
    val context = this.first as Context;
    val imageFolderPath = this.second as String?;
    val imageAssetsFolder =  imageFolderPath;

    // An asset that already holds a bitmap skips both loading branches.
    for (asset in variousImagesHolder.images.values) {
      val fileName = asset.fileName;
      if (asset.bitmap == null) {
        // Embedded images come as base64 data URLs
        if (fileName.startsWith("data:") && fileName.indexOf("base64,") > 0) {
          try {
            // Everything after the first comma is decoded, e.g. "data:image/png;base64,xyz" gives
            // "xyz".
            val string = fileName.substring(fileName.indexOf(',') + 1);
            // Bad base64 throws IllegalArgumentException, which is logged below, and the asset
            // then falls back to the asset-folder lookup.
            val bytes = Base64.decode(string, 0);
            val opts = BitmapFactory.Options();
            opts.inScaled = true;
            opts.inDensity = 160;
            asset.bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, opts);
          } catch (e: IllegalArgumentException) {
                WarningLogger.warning("data URL did not have correct base64 format.", e);
          }
        }
      }
      // The path is plain concatenation, so the folder needs its trailing slash, e.g. "images/" +
      // "img_0.png". A null folder disables this fallback.
      if (asset.bitmap == null && imageAssetsFolder != null) {
        val fileStream: InputStream?;
        try {
          fileStream = context.getAssets().open(imageAssetsFolder + fileName)
        } catch (e: IOException) {
          WarningLogger.warning("Unable to open asset.", e);
          // Only this asset is skipped, and the loop goes on with the rest.
          continue;
        }
        var codeBitmap: Bitmap?;
        try {
          val opts = BitmapFactory.Options();
          opts.inScaled = true;
          opts.inDensity = 160;
          codeBitmap = BitmapFactory.decodeStream(fileStream, null, opts);
        } catch (e: IllegalArgumentException) {
          WarningLogger.warning("Unable to decode image.", e);
          codeBitmap = null;
        } finally {
          try {
            fileStream?.close();
          } catch (e: IOException) {
            // Nothing more to do once the stream has been read.
          }
        }
        if (codeBitmap != null) {
          // Only bitmaps from the asset folder are resized to the asset's declared size. Data-URL
          // bitmaps are kept as decoded.
          asset.bitmap = BitmapResizer.resize(codeBitmap, asset.width, asset.height);
        }
      }
    }
    
  }

/**
 * Needs an EventManager whose storage is a FileStorage, plus a path string and the events array.
 * Nothing happens if the file does not exist.
 */
fun splitEvents() {
    val fileStorage: EventManager =  this.scope as  EventManager;
    val eventFile: String = this.first as String;
    val eventsJson: JSONArray = this.second as JSONArray;
    val fileStore: FileStorage =  fileStorage.storage as  FileStorage
    val fileStorageFiles: _FileStore = fileStore.fileStore;
    val storageFolder = fileStorageFiles.directory

    val eventFileFile: File = File( eventFile)
    if(eventFileFile.exists()){

        val eventName = eventFileFile.name;
        // The temp files go in the storage directory, not the source's folder, e.g. "events.json"
        // becomes "events.json-1.tmp".
        val event1File = File(storageFolder, "${eventName}-1.tmp");
        val event2File = File(storageFolder, "${eventName}-2.tmp");

        //split array in half
        val half = eventsJson.length() / 2
        // An odd extra element goes to the second half, e.g. with 5 events indices 0–1 go to a and
        // 2–4 to b. An empty array still writes two empty files.
        val a = mutableListOf<JSONObject>()
        val b = mutableListOf<JSONObject>()
        var i = 0;
        while( i < eventsJson.length()){
            if(i < half)
                // A non-object element throws JSONException here, which aborts the split before
                // any file is written.
                a.add(eventsJson.getJSONObject(i))
            else
                b.add(eventsJson.getJSONObject(i))
            i++;
        }
        val (arrHalf1,arrHalf2) = Pair(a, b );



        // Write each half into its own temp file
        fileStorageFiles.writeEvents(arrHalf1, event1File, true)
        fileStorageFiles.writeEvents(arrHalf2, event2File, true)

        // The source is deleted only after both halves have been written.
        fileStorageFiles.deleteFile(eventFile)
    }
  }

}
