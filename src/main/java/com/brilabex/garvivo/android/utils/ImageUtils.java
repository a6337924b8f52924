/*
 * Static helpers for images and views, chiefly a thumbnail pipeline that turns a content or
 * contact-photo URI into a 300 by 300 bitmap. loadSquareThumbnail reads the image bounds, finds
 * the rotation from the media store or EXIF, maps the crop rectangle into stored-image coordinates
 * and calls decodeSampledRegion. decodeSampledRegion tries a region decoder first and falls back
 * to decoding the whole image at a growing sample size. Both open their streams through
 * openPhotoStream, so the same boolean picks a plain content stream or a contact photo stream on
 * every reopen. The remaining helpers format elapsed time, hash strings, crop circles, toggle view
 * trees and show a photo source chooser.
 */
package com.brilabex.garvivo.android.utils;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import com.brilabex.garvivo.android.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Locale;

import app.ServiceAdapter;
import clock.ServerClock;
import exif.ExifReader;

public class ImageUtils {
    public static boolean isEnabled = false;
    public static int count = 0;
    public static String cachedLabel;

    /**
     * Output side is the smaller of width and height, not the bitmap size; the source is the
     * bitmap's centred largest square scaled into it, e.g. a 400x300 bitmap with width 100 and
     * height 120 gives a 100x100 output drawn from the square at x 50, y 0, side 300.
     */
    public static Bitmap cropCircle(Bitmap bitmap, int width, int height, boolean recycle) {
        int width2 = bitmap.getWidth(), height2 = bitmap.getHeight();
        int smallerDimension = Math.min(width, height);
        Bitmap output = Bitmap.createBitmap(smallerDimension, smallerDimension, bitmap.getConfig());
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        Rect source = new Rect(0, 0, width2, height2);

        // Clears the new bitmap to transparent so pixels outside the circle stay see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(
                output.getWidth() / 2.0F,
                output.getHeight() / 2.0F,
                output.getWidth() / 2.0F,
                paint);

        // SRC_IN keeps bitmap pixels only where the black circle was just drawn, which is why the
        // circle must be painted first.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int newSize = Math.min(width2, height2);
        int x = (width2 - newSize) / 2;
        int y = (height2 - newSize) / 2;
        canvas.drawBitmap(bitmap, new Rect(x, y, x + newSize, y + newSize), new Rect(0, 0, output.getWidth(), output.getHeight()), paint);

        // Recycling is the caller's choice; once recycled the input bitmap can no longer be drawn.
        if (recycle) {
            bitmap.recycle();
        }
        return output;
    }

    /**
     * Adjusts the rectangle in place: left is raised to 0, right is kept within 0 and width minus
     * 1, bottom is capped at height minus 1, and top is not touched; e.g. (-5, 0, 120, 90) on
     * 100x80 becomes (0, 0, 99, 79).
     */
    public static void clampRect(Rect rect, int width, int height) {
        if (rect.left < 0) {
            rect.left = 0;
        }
        if (rect.right < 0) {
            rect.right = 0;
        }
        if (rect.right >= width) {
            rect.right = width - 1;
        }
        if (rect.bottom >= height) {
            rect.bottom = height - 1;
        }
    }

    /**
     * time is in seconds, since now is milliseconds divided by 1000, and ServerClock.offset is
     * added in the same unit before converting to minutes. E.g. a difference of 7500 seconds is
     * 125 minutes, which falls in the hours branch and shows 2. A time in the future gives a
     * negative difference and so "now".
     */
    public static String getTimeAgo(Context context, long time) {
        if (context == null) {
            return "";
        }

        long now = System.currentTimeMillis() / 1000;

        long diff = (now - time + ServerClock.offset) / 60; // calculate in minutes

        if (diff < 5) {
            return context.getString(R.string.general_now);
        } else if (diff < 60) {
            return context.getString(R.string.general_minutesAgo, diff);
        } else if (diff < 1440) {
            return context.getString(R.string.general_hoursAgo, diff / 60);
        } else if (diff < 43200) {
            return context.getString(R.string.general_daysAgo, diff / 1440);
        } else {
            return context.getString(R.string.general_monthsAgo, diff / 43200);
        }
    }

    /**
     * Builds "Class.method(ArgType, ...)" from runtime classes, with null arguments shown as
     * Object; e.g. an ArrayList target, "add" and the args "x", null give
     * "java.util.ArrayList.add(java.lang.String, Object)".
     */
    public static String formatCallSignature(Object object, String method, Object... args) {
        String className = object.getClass().getName();
        StringBuilder argsSb = new StringBuilder();

        for (int i = 0; i < args.length; i++) {
            Object o = args[i];
            if (i > 0) {
                argsSb.append(", ");
            }
            if (o == null) {
                argsSb.append("Object");
            } else {
                argsSb.append(o.getClass().getName());
            }
        }

        return className + "." + method + "(" + argsSb + ")";
    }

    /**
     * True unless the default locale equals Locale.JAPAN exactly, so plain "ja" without a country,
     * or a locale with a variant, also counts as not Japan.
     */
    public static boolean isNotJapanLocale() {
        String str = Locale.getDefault().toString();
        Locale locale = Locale.JAPAN;
        Log.d("dree", "isJAPAN: " + str + locale.toString());
        return !Locale.getDefault().equals(locale);
    }

    /**
     * Decodes the region at sampleSize and returns null if no stream can be opened or a fallback
     * decode yields nothing. Region is changed in place by clampRect, so the caller's Rect is
     * altered.
     */
    public static Bitmap decodeSampledRegion(Context context, Uri uri, boolean useOpenInputStream, int sampleSize, Rect region) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        options.inScaled = false;
        InputStream inputStream = openPhotoStream(context, uri, useOpenInputStream);

        try {
            if (inputStream == null) {
                return null;
            }

            try {
                BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(inputStream, false);
                try {
                    // Keeps the region within the decoder's image size before decoding.
                    clampRect(region, decoder.getWidth(), decoder.getHeight());
                    return decoder.decodeRegion(region, options);
                } finally {
                    decoder.recycle();
                }
            } catch (Exception e) {
                // The region decoder may have consumed the stream, so each full decode reopens it
                // from the start.
                inputStream.close();
                inputStream = null;
                // decode the whole image instead, raising the sample size while memory runs out
                while (true) {
                    Bitmap sampledBitmap = null;
                    try {
                        inputStream = openPhotoStream(context, uri, useOpenInputStream);

                        if (inputStream == null) {
                            return null;
                        }

                        sampledBitmap = BitmapFactory.decodeStream(inputStream, null, options);

                        if (sampledBitmap == null) {
                            return null;
                        }

                        // The sampled bitmap is smaller by inSampleSize, so the region is scaled
                        // down to match; e.g. (0, 0, 1200, 900) at sample 4 becomes (0, 0, 300,
                        // 225).
                        Rect unsampledRect = new Rect(region.left / options.inSampleSize, region.top / options.inSampleSize, region.right / options.inSampleSize, region.bottom / options.inSampleSize);
                        clampRect(unsampledRect, sampledBitmap.getWidth(), sampledBitmap.getHeight());
                        Bitmap unsampledBitmap = Bitmap.createBitmap(sampledBitmap, unsampledRect.left, unsampledRect.top, unsampledRect.width(), unsampledRect.height());

                        // createBitmap can return its input when the crop covers the whole bitmap,
                        // and recycling it then would destroy the result.
                        if (unsampledBitmap != sampledBitmap) {
                            sampledBitmap.recycle();
                        }

                        return unsampledBitmap;
                    } catch (OutOfMemoryError e2) {
                        int level = Logging.level;
                        // Each out-of-memory failure retries with the next larger sample size
                        // after releasing the bitmap and stream.
                        options.inSampleSize++;
                        if (sampledBitmap != null) {
                            sampledBitmap.recycle();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                            inputStream = null;
                        }
                        // Gives up with null once the sample size passes 20.
                        if (options.inSampleSize > 20) {
                            return null;
                        }
                    } catch (RuntimeException | Error e2) {
                        if (sampledBitmap != null) {
                            sampledBitmap.recycle();
                        }
                        throw e2;
                    }
                }
            }
        } finally {
            // Closes whichever stream is current, including the one still open after a successful
            // fallback decode.
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * Null input returns null and any failure returns an empty string.
     */
    public static String md5Hex(String str) {
        if (str == null) return str;
        try {
            // The 16-byte digest is read as a positive BigInteger and printed as 32 lowercase hex
            // digits, with zero padding keeping the leading zeros; Locale.US keeps the digits
            // ASCII whatever the default locale.
            String hex = String.format(
                    Locale.US,
                    // the number 2*16 is required
                    "%0" + (2 * 16) + "x",
                    new BigInteger(
                            1, // positive number
                            MessageDigest.getInstance("MD5")
                                    .digest(str.getBytes(StandardCharsets.UTF_8))
                    )
            );
            return hex;
        } catch (Exception x) {
            return "";
        }
    }

    /**
     * true opens any content URI through the resolver; false treats the URI as a contact and asks
     * for its high-resolution photo, which can be null when the contact has none.
     */
    public static InputStream openPhotoStream(Context context, Uri uri, boolean useOpenInputStream) throws FileNotFoundException {
        if (useOpenInputStream) {
            return context.getContentResolver().openInputStream(uri);
        } else {
            return ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), uri, true);
        }
    }

    /**
     * rect is given in displayed orientation, and a null rect means the top-left square of the
     * shorter side. Returns null only if the first stream cannot be opened and throws IOException
     * if the region decode yields nothing.
     */
    public static Bitmap loadSquareThumbnail(Context context, Uri uri, boolean local, Rect rect) throws IOException {
        Bitmap output = null;
        InputStream inputStream = openPhotoStream(context, uri, local);

        if (inputStream == null) {
            return null;
        }

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only pass fills outWidth and outHeight without allocating pixels. It uses
            // up the stream, which is then closed and later reopened.
            options.inJustDecodeBounds = true;
            options.inScaled = false;
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            if (rect == null) {
                // E.g. a 4000x3000 image gives the crop (0, 0, 3000, 3000).
                int squareSize = Math.min(options.outWidth, options.outHeight);
                rect = new Rect(0, 0, squareSize, squareSize);
            }

            int rotation = 0;
            // Media store URIs take their rotation from the ORIENTATION column, and all others
            // read EXIF from a fresh stream. Failures are logged and leave the rotation at 0.
            if ("media".equals(uri.getAuthority())) {
                try {
                    Cursor cursor = context.getContentResolver().query(
                            uri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
                    try {
                        if (cursor != null && cursor.moveToNext()) {
                            rotation = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                    Logging.error("Can't load image orientation from media store: " + uri, e);
                }
            } else {
                inputStream = openPhotoStream(context, uri, local);
                try {
                    rotation = new ExifReader(inputStream).getRotation();
                } catch (IOException e) {
                    Logging.error("Can't read exif rotation for " + uri, e);
                } finally {
                    inputStream.close();
                }
            }

            // Maps the displayed-orientation crop back onto the stored pixels, since region
            // decoding works on the unrotated image. E.g. at 90 degrees with outHeight 3000, (0,
            // 0, 300, 300) becomes (0, 2700, 300, 3000).
            if (rotation == 90) {
                int left = rect.top;
                int top = options.outHeight - rect.right;
                int right = rect.bottom;
                int bottom = options.outHeight - rect.left;
                rect = new Rect(left, top, right, bottom);
            } else if (rotation == 180) {
                int left = options.outWidth - rect.right;
                int top = options.outHeight - rect.bottom;
                int right = options.outWidth - rect.left;
                int bottom = options.outHeight - rect.top;
                rect = new Rect(left, top, right, bottom);
            } else if (rotation == 270) {
                int left = options.outWidth - rect.bottom;
                int top = rect.left;
                int right = options.outWidth - rect.top;
                int bottom = rect.right;
                rect = new Rect(left, top, right, bottom);
            }

            // Sample size is the crop width divided by 300, rounded down and at least 1: 3000
            // gives 10, and 250 gives 1.
            output = decodeSampledRegion(context, uri, local, Math.max(1, (int) Math.floor((float) rect.width() / (float) 300)), rect);
            if (output == null) {
                throw new IOException("Can't read bitmap data (bitmap = null)");
            }

            int newSize = Math.min(output.getWidth(), output.getHeight());
            Matrix matrix = new Matrix();

            if (rotation != 0) {
                matrix.preRotate(rotation);
            }

            // Scales so the shorter side ends at 300; e.g. a 375-pixel side gets a scale of 0.8.
            if (newSize != 300) {
                float scale = 300 / (float) newSize;
                matrix.postScale(scale, scale);
            }

            // Takes the centred square, rotated first and then scaled, with filtering.
            Bitmap returnBitmap = Bitmap.createBitmap(output,
                    (output.getWidth() - newSize) / 2,
                    (output.getHeight() - newSize) / 2,
                    newSize, newSize, matrix, true);

            if (returnBitmap == output) {
                // the decoded bitmap itself is returned, so it must not be recycled
                output = null;
            }

            return returnBitmap;
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }

            // The decoded region is released once a separate result exists, and also when a later
            // step throws.
            if (output != null) {
                output.recycle();
            }
        }
    }

    /**
     * Walks depth-first through every descendant and sets each one, while the group passed in
     * keeps its own state.
     */
    public static void setEnabledRecursive(ViewGroup viewGroup, boolean bool) {
        for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
            View child = viewGroup.getChildAt(i);
            child.setEnabled(bool);
            if (child instanceof ViewGroup) {
                setEnabledRecursive((ViewGroup) child, bool);
            }
        }
    }

    /**
     * Does nothing for a null activity. Lists one explicit intent for each camera activity, then
     * one for each local image picker, and keeps an app label at the same index in a parallel list
     * so a tapped row maps to its intent. Skip goes to DialogClickListener with 0, and a tapped
     * row goes to PhotoChooserListener.
     */
    public static void showPhotoPickerDialog(FragmentActivity fragmentActivity, ServiceAdapter adapter) {
        if (fragmentActivity == null)
            return;

        final PackageManager packageManager = fragmentActivity.getPackageManager();
        final ArrayList<Intent> intentArrayList = new ArrayList<>();
        final ArrayList<Object> stringArrayList = new ArrayList<>();
        final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

        for (final ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            final Intent intent2 = new Intent(intent);
            // Setting the component makes each entry launch exactly that activity rather than a
            // system chooser.
            intent2.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            intentArrayList.add(intent2);
            try {
                // Uses the app label, or the package name when the label lookup fails, so both
                // lists always grow together. Apps with several matching activities appear once
                // per activity.
                stringArrayList.add(packageManager.getApplicationLabel(packageManager.getApplicationInfo(resolveInfo.activityInfo.packageName, 0)));
            } catch (Exception ex2) {
                stringArrayList.add(resolveInfo.activityInfo.packageName);
            }
        }

        final Intent intent3 = new Intent("android.intent.action.GET_CONTENT");
        intent3.addCategory("android.intent.category.OPENABLE");
        // Asks pickers to offer only content already on the device.
        intent3.putExtra("android.intent.extra.LOCAL_ONLY", true);
        intent3.setType("image/*");

        for (final ResolveInfo resolveInfo2 : packageManager.queryIntentActivities(intent3, 0)) {
            final Intent intent4 = new Intent(intent3);
            intent4.setComponent(new ComponentName(resolveInfo2.activityInfo.packageName, resolveInfo2.activityInfo.name));
            intentArrayList.add(intent4);
            try {
                stringArrayList.add(packageManager.getApplicationLabel(packageManager.getApplicationInfo(resolveInfo2.activityInfo.packageName, 0)));
            } catch (Exception ex4) {
                stringArrayList.add(resolveInfo2.activityInfo.packageName);
            }
        }

        new AlertDialog.Builder(fragmentActivity)
                .setTitle(R.string.general_changePhoto)
                .setNegativeButton(R.string.dialogs_skip, new DialogClickListener(adapter, 0))
                .setAdapter(new ArrayAdapter<>(fragmentActivity, android.R.layout.select_dialog_item, stringArrayList),
                        new PhotoChooserListener(intentArrayList, fragmentActivity, adapter))
                .show();
    }
}
