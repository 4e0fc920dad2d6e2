/*
 * Applies Glide's circleCrop and gives every instance the same identity. equals, hashCode and the
 * disk cache key all come from one fixed ID. Glide therefore treats any two instances as the same
 * transformation and reuses cached results.
 */
package com.zs.protect.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops an image to a circle (avatars).
 */
public class CircleCropTransformation extends BitmapTransformation {

    private static final String ID = "com.zs.protect.widget.CircleCropTransformation";
    /**
     * Encoded once for updateDiskCacheKey; changing ID makes cached circles miss.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    public CircleCropTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The circle's diameter is the smaller of outWidth and outHeight.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
