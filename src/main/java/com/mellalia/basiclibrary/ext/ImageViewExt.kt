/*
 * Loads images into an ImageView with Glide and picks a family-role placeholder from user info.
 * Every roundedCorners overload applies a center crop and rounded-corner transformation. Remote
 * images go through getGlideUrl, which builds the server address from a folder and file name and
 * attaches the account token and path as request headers. The Upload and UserInfo overloads funnel
 * into that remote overload, while local files get a time-based signature. _getDefaultImageType
 * and _getDefaultImage map gender and user type to a numeric type and then to a drawable.
 */
package com.mellalia.basiclibrary.ext

import android.webkit.MimeTypeMap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.MediaStoreSignature
import com.mellalia.basiclibrary.R
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.api.bean.Upload
import com.mellalia.basiclibrary.api.bean.UserInfo
import com.mellalia.basiclibrary.constant.ApiUrl
import com.mellalia.basiclibrary.util.AccountUtil
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Null folder or name become empty segments, so folder "img" and name "a.png" give base +
 * "kinship-api/img/a.png", while both null give base + "kinship-api//".
 */
fun getGlideUrl(folder: String?, name: String?, path: String?): GlideUrl {
    val sb = StringBuilder()
    sb.append(ApiUrl.getBaseUrl())
            .append("kinship-api/")
            .append(folder ?: "")
            .append("/")
            .append(name ?: "")
    val token = AccountUtil.getToken()
    // Headers are attached only when a token exists; without one the request goes out with an
    // empty header set, so no path header is sent either.
    val headers = token?.let {
        LazyHeaders.Builder()
                .addHeader("Authorization", token)
                .addHeader("path", path ?: "")
                .build()
    }
    return GlideUrl(sb.toString(), headers ?: LazyHeaders.Builder().build())
}

fun ImageView.roundedCorners(folder: String?, name: String?, path: String?, radius: Int = 5, placeholder: Int = R.mipmap.icon_user_avatar) {
    Glide.with(this.context)
            .load(getGlideUrl(folder, name, path)).placeholder(placeholder)
            .apply(RequestOptions.circleCropTransform())
            .transform(CenterCrop(), RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))
            .into(this)
}

fun ImageView.roundedCorners(path: String?, radius: Int = 5, placeholder: Int = R.mipmap.icon_user_avatar) {
    Glide.with(this.context)
            .load(path).placeholder(placeholder)
            .apply(RequestOptions.circleCropTransform())
            .transform(CenterCrop(), RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))
            .into(this)
}

fun ImageView.roundedCorners(locFile: File, radius: Int = 5) {
    Glide.with(this.context)
            .load(locFile)
            .placeholder(R.mipmap.icon_user_avatar)
            .apply(RequestOptions.circleCropTransform())
            .signature(MediaStoreSignature(MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg"), System.currentTimeMillis(), 0))
            .transform(CenterCrop(), RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))
            .into(this)
}

fun ImageView.roundedCorners(avatar: Upload?, radius: Int = 20, userInfo: UserInfo? = null) {
    val placeholderImg: Int
    if (userInfo != null) {
        when {
            // Elvis binds tighter than ==, so a null gender counts as 0 and falls to the
            // mother/daughter branch; userType 1 picks the parent image, anything else, including
            // null, the child image.
            userInfo.gender ?: 0 == 1 -> {
                placeholderImg = if (userInfo.userType ?: 0 == 1) R.mipmap.father else R.mipmap.son
            }
            else -> {
                placeholderImg = if (userInfo.userType ?: 0 == 1) R.mipmap.mother else R.mipmap.daughter
            }
        }
    } else {
        placeholderImg = R.mipmap.icon_user_avatar
    }

    this.roundedCorners(avatar?.folder, avatar?.name, avatar?.path, radius, placeholderImg)
}

// Types: 1 father, 2 son, 3 mother, 4 daughter
fun _getDefaultImageType(gender: Int?, userType: Int?): Int {
    _logd("_getDefaultImageType:${gender}---${userType}", "_getDefaultImageType")
    // Gender 1 with userType 1 gives 1, and gender 1 otherwise gives 2; any other gender,
    // including null, gives 3 for userType 1 and 4 otherwise.
    if (gender == 1) {
        return if (userType == 1)
            1
        else
            2
    } else {
        return if (userType == 1)
            3
        else 4
    }
}

fun _getDefaultImage(type: Int): Int {
    _logd("_getDefaultImage:${type}", "_getDefaultImage")

    // Type 5 and any unknown type, such as 0, both fall back to the generic avatar.
    return when (type) {
        1 -> R.mipmap.father
        3 -> R.mipmap.mother
        2 -> R.mipmap.son
        4 -> R.mipmap.daughter
        5 -> R.mipmap.icon_user_avatar
        else -> R.mipmap.icon_user_avatar
    }
}

fun ImageView.roundedCorners(userInfo: UserInfo? = null, radius: Int = 20) {
    // A null userInfo passes a null Upload, giving an address with empty folder and name segments
    // and the generic avatar placeholder.
    roundedCorners(userInfo?.headPhoto, radius, userInfo)
}
