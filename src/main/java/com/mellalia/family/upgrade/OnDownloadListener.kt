/*
 * Callbacks Downloader uses to report progress percent, the finished file path, or failure.
 */
package com.mellalia.family.upgrade

interface OnDownloadListener {

    /**
     * 下载成功
     */
    fun onDownloadSuccess(downloadPath:String)

    /**
     * @param progress
     * 下载进度
     */
    fun onDownloading(progress:Int)

    /**
     * 下载失败
     */
    fun onDownloadFailed()
}
