/*
 * Shows a full-width menu that slides in from the bottom and offers three choices for changing the
 * avatar: camera, album or cancel. The caller passes in the camera and album actions. Each button
 * closes the dialog first.
 */
package com.mellalia.family.ui.mine

import android.view.Gravity
import android.view.WindowManager

import com.mellalia.basiclibrary.dialog.BaseDialog
import com.mellalia.family.R
import com.mellalia.family.databinding.DialogUpdateAvatarMenuBinding

class UpdateAvatarMenuDialog(
    private val takePictureAction: () -> Unit,
    private val albumAction: () -> Unit
) :
    BaseDialog<DialogUpdateAvatarMenuBinding>() {

    override fun bindingView(): DialogUpdateAvatarMenuBinding {
        return DialogUpdateAvatarMenuBinding.inflate(layoutInflater);
    }

    override fun initView() {
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        // The dialog is dismissed before the caller's action runs, so anything that action opens
        // is not stacked under this menu.
        binding.btnAlbum.setOnClickListener {
            dismiss()
            albumAction.invoke()
        }
        binding.btnPhoto.setOnClickListener {
            dismiss()
            takePictureAction.invoke()
        }
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getAnimRes(): Int {
        return R.style.dialogAnimBottom
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
}
