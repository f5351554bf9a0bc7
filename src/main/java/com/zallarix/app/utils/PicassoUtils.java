/*
 * Loads pictures into image views with Glide; URLs go where HttpUtils sends requests.
 */
package com.zallarix.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zallarix.app.utils.net.HttpUtils;

public class PicassoUtils {
    public static void showImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(HttpUtils.url(url)).into(view);
    }

    /** Cropped to the view, with corners rounded by radius pixels (none for 0). */
    public static void showImageWithGlide(Context context, ImageView view, String url, float radius) {
        if (radius > 0) {
            Glide.with(context).load(HttpUtils.url(url)).transform(new CenterCrop(), new RoundedCorners((int) radius)).into(view);
        } else {
            Glide.with(context).load(HttpUtils.url(url)).centerCrop().into(view);
        }
    }

    public static void showOptionImage(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
