/*
 * Loads the image at the intent's data Uri into a cropping view sized to four fifths of the screen
 * width. On confirm, it writes the clipped bitmap to a fixed JPEG in the app's pictures directory
 * and returns the absolute path as avatar_path. An unreadable Uri shows an error and closes the
 * screen.
 */
package com.mellalia.family.ui.mine

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import com.blankj.utilcode.util.ScreenUtils
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.family.databinding.ActivityCropBinding
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * @Description 头像剪切
 */
class CropActivity : BasicActivity<ActivityCropBinding>() {

    override fun bindingView(): ActivityCropBinding {
        return ActivityCropBinding.inflate(layoutInflater)
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("个人头像")
        intent.data?.let {
            var descriptor: ParcelFileDescriptor? = null
            try {
                // Opening read-only through the content resolver accepts both the FileProvider Uri
                // from the camera and content Uris from the gallery.
                descriptor = contentResolver.openFileDescriptor(it, "r")
            } catch (e: FileNotFoundException) {
                // 打开失败按读取错误处理
            }
            if (descriptor == null) {
                ToastUtil.showShort("读取图片错误")
                finish()
            } else {
                // use closes the descriptor after the bitmap is set; for example, a 1080 px wide
                // screen gives a target width of 864.
                descriptor.use { pfd ->
                    binding.likeView.setBitmapForWidth(
                        pfd.fileDescriptor, null, ScreenUtils.getScreenWidth() * 4 / 5
                    )
                }
            }
        }

        binding.btnConfirm.setOnClickListener {
            // Each confirm overwrites the same avatar.jpg, so the caller must consume the path
            // before another crop.
            val path = saveBitmap(binding.likeView.clip())
            setResult(RESULT_OK, Intent().putExtra("avatar_path", path))
            finish()
        }
    }

    /** 保存截取后的图片 */
    private fun saveBitmap(bit: Bitmap): String {
        val file =
            File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/avatar.jpg")
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        FileOutputStream(file).use { out ->
            bit.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
        }
        return file.absolutePath
    }

    override fun openToolBarTitleView() = true
}
