/*
 * Holds the per-id image entries for an animation and takes its Context from the drawable's
 * callback. The constructor makes a non-empty folder path end in '/'. When the callback is not a
 * View, it logs a warning and falls back to an empty map with no context or delegate, and the
 * passed map is ignored. updateBitmap replaces the bitmap of one entry under the class-wide LOCK.
 */
package app.lottie.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.e0_2;

import java.util.HashMap;
import java.util.Map;

import logging.LogUtil;

public final class ImageAssetManager {
    /**
     * Static, so bitmap updates from every instance are serialized on the same monitor.
     */
    public static final Object LOCK = new Object();

    public final Map<String, e0_2> images;
    @Nullable
    public com.airbnb.lottie.b_2 delegate;
    public final String imagesFolder;
    public final Context context;

    public ImageAssetManager(Drawable.Callback callback, String imagesFolder, com.airbnb.lottie.b_2 delegate, Map<String, e0_2> images) {
        // Make sure a non-empty folder path ends with a separator.
        if (!TextUtils.isEmpty(imagesFolder) && imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
            // For example "images" becomes "images/", while a null or empty folder is kept as it
            // is.
            imagesFolder = imagesFolder + '/';
        }
        this.imagesFolder = imagesFolder;
        if (!(callback instanceof View)) {
            LogUtil.warn("LottieDrawable must be inside of a view for images to work.");
            this.images = new HashMap<>();
            context = null;
            return;
        }
        context = ((View) callback).getContext();
        this.images = images;
        this.delegate = delegate;
    }

    public Bitmap updateBitmap(String id, @Nullable Bitmap bitmap) {
        synchronized (LOCK) {
            // The bitmap is stored on the entry mapped to id, and the same reference is returned
            // to the caller.
            images.get(id).d = bitmap;
            return bitmap;
        }
    }
}
