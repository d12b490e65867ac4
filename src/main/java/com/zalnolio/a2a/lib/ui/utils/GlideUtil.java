/*
 * Loads a remote image into an ImageView with Glide. The request URL is the base URL plus two path
 * parts, sent with an Authorization header and a path header. circle simply delegates to
 * roundedCorners, which applies a circle crop and then a center crop with corner radius 5 on all
 * corners, showing the given placeholder resource while loading.
 */
package com.zalnolio.a2a.lib.ui.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalnolio.a2a.lib.ui.C;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideUtil {

    /**
     * Each null argument becomes an empty string, so no part ever appears as the text null. For
     * example, url "avatar" and imageUrl "a.png" give the base URL followed by "avatar/a.png", and
     * with both null the URL ends in a lone slash.
     */
    private static GlideUrl getGlideUrl(String url, String imageUrl, String path, String imageToken) {

        if (url == null) url = "";

        if (imageUrl == null) imageUrl = "";

        if (path == null) path = "";

        if (imageToken == null) imageToken = "";

        String finalUrl = C.getBaseUrl() + url + "/" + imageUrl;

        return new GlideUrl(finalUrl, new LazyHeaders.Builder().addHeader("Authorization", imageToken)
                .addHeader("path", path).build());
    }

    public static void circle(String url, String imageUrl, String path, String imageToken, int id, ImageView imageView) {
        roundedCorners(url, imageUrl, path, imageToken, id, imageView);
    }

    public static void roundedCorners(String url, String imageUrl, String path, String imageToken, int id, ImageView imageView) {

        Glide.with(imageView.getContext())
                .load(getGlideUrl(url, imageUrl, path, imageToken))
                .placeholder(id)
                .apply(RequestOptions.circleCropTransform())
                .transform(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(imageView);
    }


}
