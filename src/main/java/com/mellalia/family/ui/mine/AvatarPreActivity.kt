/*
 * Lets the user view the current avatar, replace it with a camera shot or a gallery image, crop
 * it, and upload it. Camera and gallery results both go into CropActivity through cropLaunch. The
 * cropped file path that comes back is kept in tempPath and displayed. The save button only
 * becomes visible after a crop; it uploads that file, then uploads the user info carrying the
 * returned photo value. When a permission is missing, the permission launchers run before the
 * camera or gallery launchers. takePictureUri is saved and restored with instance state, so a
 * camera result can still be cropped after the activity is recreated.
 */
package com.mellalia.family.ui.mine

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import com.mellalia.basiclibrary.api.bean.UserInfo
import com.mellalia.basiclibrary.ext.roundedCorners
import com.mellalia.basiclibrary.ui.BasicActivity
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.family.databinding.ActivityAvatarPreBinding
import com.mellalia.family.vm.UserViewModel
import java.io.File

/**
 * @Description 头像图片预览
 */
class AvatarPreActivity : BasicActivity<ActivityAvatarPreBinding>() {

    private val mUserViewModel: UserViewModel by viewModels()

    /** 临时路径 */
    private var tempPath = ""
    /** 拍照 Uri */
    private lateinit var takePictureUri: Uri

    /** 获取相机权限 */
    val cameraPsLaunch = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        // it is the granted flag; on grant the camera flow starts directly without checking again.
        if (it == true) takePicture()
        else ToastUtil.showShort("请先给与相机权限")
    }

    /** 获取读 SD 卡权限 */
    val readPsLaunch = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it == true) {
            albumLaunch.launch("image/*")
        } else {
            ToastUtil.showShort("请先给与文件读权限")
        }
    }

    /** 拍照  */
    private val takePictureLaunch =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            if (it == true) {
                // TakePicture only reports success, and the image sits at takePictureUri, so that
                // field must be set before launching and must survive recreation.
                cropLaunch.launch(Intent(this,CropActivity::class.java).setData(takePictureUri))
            }
        }

    /** 图片的Launch */
    val albumLaunch =
        registerForActivityResult(ActivityResultContracts.GetContent()) {
            if (it != null) {
                cropLaunch.launch(Intent(this ,CropActivity::class.java).setData(it))
            }
        }

    /** 自定义剪切 */
    private val cropLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // CropActivity returns the absolute path of its saved file under avatar_path; a
                // missing extra leaves tempPath empty.
                tempPath = it?.data?.getStringExtra("avatar_path") ?: ""
                binding.ivAvatar.roundedCorners(File(tempPath),10)
                // Save appears only after a successful crop, so tempPath holds a cropped file
                // before any upload starts.
                binding.btnSave.visibility = View.VISIBLE
            }
        }

    override fun bindingView(): ActivityAvatarPreBinding {
        return ActivityAvatarPreBinding.inflate(layoutInflater)
    }

    override fun basicInit(savedInstanceState: Bundle?) {
        setToolBarLeftTitle("个人头像")

        val userInfo = intent.getParcelableExtra<UserInfo>("user_info")
        // 头像预览
        val filePath = intent.getStringExtra("filePath")
        // A null or blank filePath shows the passed user's headPhoto; otherwise the local file at
        // filePath is shown.
        filePath.isNullOrBlank().let {
            if (it) binding.ivAvatar.roundedCorners(userInfo?.headPhoto, 10, userInfo)
            else binding.ivAvatar.roundedCorners(File(filePath!!))
        }

        // 修改头像
        binding.btnUpdateAvatar.setOnClickListener {
            UpdateAvatarMenuDialog(
                takePictureAction = {
                    if (hasPermission(Manifest.permission.CAMERA)) takePicture()
                    else cameraPsLaunch.launch(Manifest.permission.CAMERA)
                }, albumAction = {
                    if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        albumLaunch.launch("image/*")
                    } else readPsLaunch.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }).show(supportFragmentManager, "UpdateAvatarMenuDialog")
        }

        // 保存头像信息
        binding.btnSave.setOnClickListener {
            showLoading()
            // Two chained requests: the avatar file is uploaded first and its entry is written
            // into userInfo, then the whole userInfo is uploaded. Loading is hidden on either
            // failure or when the second request finishes.
            mUserViewModel.uploadAvatar(tempPath).observe(this) { res ->
                if (res.isSuccessful) {
                    userInfo?.headPhoto = res.entry
                    mUserViewModel.uploadUserInfo(userInfo!!).observe(this) {
                        hideLoading()
                        if (it.isSuccessful) {
                            ToastUtil.showShort("上传成功")
                            // The caller receives both the server photo value and the local
                            // cropped path.
                            setResult(RESULT_OK, Intent().putExtra("headPhoto",res.entry).putExtra("path",tempPath))
                            finish()
                        } else ToastUtil.showShort("上传失败")
                    }
                } else {
                    hideLoading()
                    ToastUtil.showShort("上传失败")
                }
            }
        }
    }

    /** 调用拍照  */
    fun takePicture() {
        //创建拍照后的图片存放路径
        val file =
            File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/avatar_picture.jpg")
        // Deleting and recreating hands the camera an empty file with a fixed name, so each shot
        // overwrites the previous one.
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        //7.0 及以上用 FileProvider，以下用 Uri.fromFile(file)
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 a file Uri cannot be shared with the camera app, so a content Uri is
            // needed; the authority must match the FileProvider declared in the manifest.
            FileProvider.getUriForFile(this, "com.mellalia.family.provider", file)
        } else {
            Uri.fromFile(file)
        }
        takePictureUri = uri
        takePictureLaunch.launch(uri)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The guard is needed because reading an unassigned lateinit property throws, which
        // happens when no picture has been taken yet.
        if (::takePictureUri.isInitialized) outState.putParcelable("take_picture_uri", takePictureUri)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.getParcelable<Uri>("take_picture_uri")?.let { takePictureUri = it }
    }

    override fun openToolBarTitleView() = true
}
