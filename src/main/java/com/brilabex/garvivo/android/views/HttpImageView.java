/*
 * Shows a remote picture, loaded through the app's ImageLoader, with a default avatar as
 * placeholder. load records the url and timestamp in images.ImageCache and stores the url and
 * callback on the view. It then builds a request whose options come from markers inside the url.
 * Addresses that are empty or do not begin with "http" (any case) get the placeholder and no
 * request.
 */
package com.brilabex.garvivo.android.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.dashboard.MainNavigationHandler;

import callbacks.HttpImageCallback;

import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.utils.CircleTransformation;

import imageloader.ImageLoadRequest;
import imageloader.ImageLoader;
import imageloader.PreviewSurfaceProvider;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpImageView extends AppCompatImageView {

    public String url;
    public MainNavigationHandler callback;

    public HttpImageView(Context context) {
        super(context);
    }

    public HttpImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HttpImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void load(String imageUrl, long timestamp, MainNavigationHandler callback) {
        images.ImageCache.record(imageUrl, timestamp);
        this.url = imageUrl;
        this.callback = callback;

        if (imageUrl == null || imageUrl.trim().isEmpty() || !imageUrl.toLowerCase(Locale.getDefault()).startsWith("http")) {
            // Any request still pending for this view is cancelled before the placeholder is
            // shown.
            ImageLoader.get().cancelRequest(this);
            // placeholder image resource
            this.setImageResource(R.drawable.ic_avatar_default);
            return;
        }

        // A timestamp of -1 means no extra parameter. Otherwise u=timestamp is appended with "&"
        // or "?" depending on whether a query already exists: "a.jpg?x=1" with 42 becomes
        // "a.jpg?x=1&u=42".
        String requestUrl = timestamp != -1 ? imageUrl + (imageUrl.contains("?") ? "&" : "?") + "u=" + timestamp : imageUrl;
        ImageLoader imageLoader = ImageLoader.get();
        ImageLoadRequest imageLoadRequest;
        if (requestUrl == null) {
            imageLoadRequest = new ImageLoadRequest(imageLoader, null, 0);
        } else {
            if (requestUrl.trim().length() == 0) {
                throw new IllegalArgumentException("Path must not be empty.");
            }
            imageLoadRequest = new ImageLoadRequest(imageLoader, Uri.parse(requestUrl), 0);
        }
        // placeholder image resource
        imageLoadRequest.placeholderResId = R.drawable.ic_avatar_default;

        // A "?48dp" or "&48dp" marker in the original url sets a square size in dp. At density 3.0
        // that is 144 px, center-cropped. Without the marker, no resize is applied.
        Pattern pattern = Pattern.compile("(\\?|&)([0-9]+)dp");
        Matcher matcher = pattern.matcher(imageUrl);
        int size = matcher.find() ? Integer.parseInt(matcher.group(2)) : 0;
        if (size != 0) {
            size = (int) (size * getContext().getResources().getDisplayMetrics().density);
            PreviewSurfaceProvider builder = imageLoadRequest.builder;
            builder.resize(size, size);
            builder.centerCrop = true;
        }

        // The circle transform applies only when "circle" follows a "?" directly; "&circle" does
        // not match.
        if (imageUrl.contains("?circle")) {
            imageLoadRequest.transform(new CircleTransformation());
        }

        // Loading goes into this view, and HttpImageCallback receives this view.
        imageLoadRequest.into(this, new HttpImageCallback(this));
    }

    public String getImageUrl() {
        return url;
    }
}
