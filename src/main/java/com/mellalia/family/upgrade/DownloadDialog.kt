/*
 * Shows a non-cancelable, full-width bottom dialog that downloads url into the app's external
 * Downloads directory and displays progress. Downloader callbacks arrive off the main thread, so
 * UI work is posted through the progress bar. On success the dialog dismisses and passes the file
 * to UpgradeManger for installing. On failure it dismisses and shows a toast. The cancel button
 * dismisses the dialog and cancels the call.
 */
package com.mellalia.family.upgrade

import android.app.Activity
import android.graphics.Point
import android.os.Environment
import android.view.Gravity
import com.mellalia.basiclibrary.dialog.BaseDialog
import com.mellalia.basiclibrary.ui.toast.ToastUtil
import com.mellalia.family.databinding.DialogDownloadBinding
import java.io.File

class DownloadDialog(private val url: String) : BaseDialog<DialogDownloadBinding>() {


    override fun bindingView(): DialogDownloadBinding {
        return DialogDownloadBinding.inflate(layoutInflater)
    }

    override fun initView() {
        this.isCancelable = false
        // Created in initView and then read by setListener's cancel button, so the button needs
        // initView to have run first.
        downloader = Downloader()
        val cacheDir = this.context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: ""
        downloader?.download(url,cacheDir,object :OnDownloadListener{
            override fun onDownloadSuccess(downloadPath: String) {
                binding.progressBar.post {
                    dismiss()
                }
                // Runs on the callback thread, outside the post, and context!! throws if the
                // dialog is no longer attached by then.
                UpgradeManger.with().installApk(context!!, File(downloadPath))
            }

            override fun onDownloading(progress: Int) {
                binding.progressBar.post {
                    binding.progressBar.progress = progress
                }
            }

            override fun onDownloadFailed() {
                binding.progressBar.post {
                    dismiss()
                    ToastUtil.showShort("升级失败")
                }
            }

        })
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        val size = Point()
        (requireContext() as Activity).windowManager.defaultDisplay.getSize(size)
        // Full display width in pixels, taken from the hosting Activity.
        return size.x
    }

    override fun setListener() {
        binding.ivCancel.setOnClickListener {
            dismiss()
            downloader?.cancel()
        }
    }

    private var downloader :Downloader?=null
}
