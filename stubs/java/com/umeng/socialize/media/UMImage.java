// Stand-in for Umeng socialize's UMImage (the share SDK is not served): holds the image it is given
// (a url, a file, a resource id or a bitmap), its thumbnail and compression style.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    public enum CompressStyle {
        QUALITY
    }

    private final Context context;
    private final Object image;
    private UMImage thumb;
    private CompressStyle compressStyle;

    public UMImage(Context context, String url) {
        this.context = context;
        this.image = url;
    }

    public UMImage(Context context, File file) {
        this.context = context;
        this.image = file;
    }

    public UMImage(Context context, int resId) {
        this.context = context;
        this.image = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.image = bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public CompressStyle getCompressStyle() {
        return compressStyle;
    }

    public void setCompressStyle(CompressStyle compressStyle) {
        this.compressStyle = compressStyle;
    }
}
