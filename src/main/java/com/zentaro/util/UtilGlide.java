package com.zentaro.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zentaro.R;

/**
 * Image loads. A null context (a fragment no longer attached) loads nothing.
 */
public class UtilGlide {

    /**
     * A plain image with a light gray placeholder, also shown when the load fails.
     */
    public static void loadImg(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder()).error(placeholder()))
                .into(imageView);
    }

    /**
     * The home header picture, cropped to fill its view and faded in.
     */
    public static void loadHomeImg(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().centerCrop().placeholder(placeholder()).error(placeholder()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * A user's head picture, cut to a circle, with the default head while loading or missing.
     */
    public static void loadAnchorImg(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView);
    }

    /**
     * The head picture of a study idea's author, as loadAnchorImg.
     */
    public static void loadIdeaAvatarImg(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView);
    }

    private static void loadAvatar(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        // dontAnimate: CircleImageView cannot draw Glide's cross-fade drawable.
        Glide.with(context).load(url)
                .apply(new RequestOptions().circleCrop().dontAnimate()
                        .placeholder(R.mipmap.mine_head).error(R.mipmap.mine_head))
                .into(imageView);
    }

    private static ColorDrawable placeholder() {
        return new ColorDrawable(Color.parseColor("#E8E8E8"));
    }
}
