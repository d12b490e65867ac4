package com.mellalia.family.ui.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.view.View
import androidx.fragment.app.DialogFragment
import com.mellalia.TestEnv
import com.mellalia.basiclibrary.api.bean.Upload
import com.mellalia.family.R
import com.mellalia.family.vm.UserViewModel
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AvatarTest {
    @Test
    fun photoFromTheCameraIsCroppedUploadedAndServedBack() {
        val app = TestEnv.start()
        TestEnv.login("13800001001", 2)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val user = UserViewModel(app).getLoginUser().await().entry!!

        val screen = Robolectric.buildActivity(AvatarPreActivity::class.java,
            Intent(app, AvatarPreActivity::class.java).putExtra("user_info", user)).setup()
        var pre = screen.get()
        pre.findViewById<View>(R.id.btn_update_avatar).performClick()
        idle()
        val menu = pre.supportFragmentManager.findFragmentByTag("UpdateAvatarMenuDialog") as DialogFragment
        menu.requireView().findViewById<View>(R.id.btn_photo).performClick()
        idle()

        // the camera app writes its photo to the file the FileProvider Uri names
        val camera = shadowOf(pre).nextStartedActivityForResult
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.action)
        val shot = File(pre.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "avatar_picture.jpg")
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            .compress(Bitmap.CompressFormat.JPEG, 90, shot.outputStream())
        // Android recreates the screen while the camera app is open
        pre = screen.recreate().get()
        shadowOf(pre).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, Intent())
        idle()

        val cropStart = shadowOf(pre).nextStartedActivityForResult
        assertEquals("com.mellalia.family.provider", cropStart.intent.data!!.authority)
        val crop = Robolectric.buildActivity(CropActivity::class.java, cropStart.intent).setup().get()
        crop.findViewById<View>(R.id.btn_confirm).performClick()
        val cropped = shadowOf(crop).resultIntent.getStringExtra("avatar_path")!!
        BitmapFactory.decodeFile(cropped).let { assertTrue(it.width == it.height && it.width < 400) }
        shadowOf(pre).receiveResult(cropStart.intent, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        idle()

        val save = pre.findViewById<View>(R.id.btn_save)
        assertEquals(View.VISIBLE, save.visibility)
        save.performClick()
        awaitToast("上传成功")
        assertTrue(pre.isFinishing)
        val head = shadowOf(pre).resultIntent.getParcelableExtra<Upload>("headPhoto")!!
        assertEquals(cropped, shadowOf(pre).resultIntent.getStringExtra("path"))
        assertEquals(head.name, UserViewModel(app).getLoginUser().await().entry!!.headPhoto!!.name)
        val served = OkHttpClient().newCall(Request.Builder()
            .url(TestEnv.backend.baseUrl() + "kinship-api/" + head.folder + "/" + head.name).build()).execute().body!!.bytes()
        assertArrayEquals(File(cropped).readBytes(), served)
    }
}
