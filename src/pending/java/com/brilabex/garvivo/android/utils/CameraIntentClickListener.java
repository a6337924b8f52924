/*
 * Handles a choice in an image-source dialog by launching the chosen intent through the
 * IntentSelector. A camera-capture choice first gets a FileProvider URI to a new temp file to
 * write to. If the camera permission is missing, the intent is parked on the LoginFragmentAddPhoto
 * and permission is asked for, so that fragment must launch it later from its permission result.
 */
package com.brilabex.garvivo.android.utils;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import app.ui.AppUtilsKt;

import com.brilabex.garvivo.android.login.LoginFragmentAddPhoto;

import compat.PermissionUtils;

import imagepicker.IntentSelector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class CameraIntentClickListener implements DialogInterface.OnClickListener {

    public final Context context;
    /**
     * Listed in the same order as the dialog items, because which is used as an index.
     */
    public final ArrayList intents;
    public final IntentSelector callback;

    public CameraIntentClickListener(ArrayList arrayList, Context context, IntentSelector intentSelector) {
        this.intents = arrayList;
        this.context = context;
        this.callback = intentSelector;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = this.context;
        Intent intent = (Intent) this.intents.get(which);
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            try {
                // The cache subfolder is camera; mkdir's result is ignored because the folder may
                // already exist.
                File temp = new File(context.getCacheDir(), "camera");
                //noinspection ResultOfMethodCallIgnored
                temp.mkdir();
                // createTempFile picks a unique name, so repeated captures do not overwrite each
                // other; the authority must match the app's declared FileProvider.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, "com.brilabex.garvivo.android.fileprovider", File.createTempFile("camera", ".jpg", temp)));
                // The camera app needs write access to store the photo and read access for the
                // URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                if (PermissionUtils.checkSelfPermission(context, Manifest.permission.CAMERA) != PermissionChecker.PERMISSION_GRANTED) {
                    // This assumes the selector's fragment is a LoginFragmentAddPhoto; another
                    // type would throw ClassCastException.
                    LoginFragmentAddPhoto fragment = (LoginFragmentAddPhoto) this.callback.fragment;
                    fragment.pendingIntent = intent;
                    // The request code 1 is what the fragment's permission callback will see.
                    fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    this.callback.launch(intent);
                }
            } catch (IOException e) {
                // If the temp file cannot be made, nothing is launched and the choice is dropped.
                AppUtilsKt.logFlError("Can't create temp camera capture file", e);
            }
        } else {
            this.callback.launch(intent);
        }
    }
}
