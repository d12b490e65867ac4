/*
 * Downloads a url with OkHttp into saveDir, named after the url's last path segment, and can
 * resume or revalidate a file left there. Response metadata (length, Accept-Ranges, Last-Modified,
 * ETag) is kept in the default MMKV under keys that start with the url. saveConfig writes it after
 * a 200, and clearConfig erases it after a 304 or a completed write. On the next call, a file
 * whose size differs from the stored length gets a Range request, and one that matches gets
 * If-Modified-Since. Results reach OnDownloadListener on OkHttp's callback thread.
 */
package com.mellalia.family.upgrade

import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * 基于okhttp封装的下载类
 *
 */
class Downloader {

    private val downloadClient: OkHttpClient by lazy {
        OkHttpClient().newBuilder().build()
    }

    private var downloadCall: Call? = null

    /**
     * @param url 下载路径
     * @param saveDir 保存文件的目录下载文件保存在该目录下
     * @param listener 回调接口监听下载状态
     */
     fun download(url: String, saveDir: String, listener: OnDownloadListener) {

        // Other schemes fail at once, before any request is built.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            listener.onDownloadFailed()
            return
        }

        val downloadFile = File(saveDir, getNameFromUrl(url))

        // 开始下载的位置,正常请求或总长检查失败就下载完整文件
        var start = 0L
        // Size of any leftover file; 0 when there is none or it is empty, which sends a plain
        // request.
        if (downloadFile.exists()) {
            start = downloadFile.length()
        }
        val request = Request.Builder().apply {
            url(url)
            // 本地存在未下载完成的文件
            if (start !=0L) {
                // Example: with a stored length of 1000, a 1000-byte file takes this branch, while
                // a 400-byte file (or no stored value) falls to the Range branch.
                if (MMKV.defaultMMKV()?.getLong(
                        url + "_contentLength", 0L
                    ) == start
                ) {
                    // 本地文件大小和记录总文件大小一样的情况下，正常的检查更新
                    // 请求头中加入了最后修改时间戳，如果该时间戳到请求时如果文件有变化就会得到返回码200，正常更新得到returnCode为304
                    header(
                        "If-Modified-Since", MMKV.defaultMMKV()?.getString(
                            url + "_lastModified", ""
                        ).orEmpty()
                    )
                } else {
                    // 上次下载未完成，携带头信息断点下载得到206
                    val isAcceptRange = MMKV.defaultMMKV()?.getString(
                        url + "_acceptRanges",
                        ""
                    ) == "bytes"
                    val eTag = MMKV.defaultMMKV()?.getString(url + "_Etag", "")
                    // Without a stored "bytes" Accept-Ranges and ETag, no extra header is sent and
                    // the server's 200 restarts the file; per HTTP, If-Range also yields a full
                    // 200 if the ETag no longer matches.
                    if (isAcceptRange && start != 0L && !eTag.isNullOrEmpty()) {
                        // 请求头中加入断点下载参数,在请求头中增加 Range: bytes=????-xxx
                        header("If-Range", eTag)
                        // 请求头的 range表示 从 ？到？的范围内，？不写表示到最后
                        header("range", "bytes=$start-")
                    }
                }
            }
        }.build()

        // Kept so cancel can reach it; each new download replaces it.
        downloadCall = downloadClient.newCall(request)
        downloadCall?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onDownloadFailed()
            }

            // use closes the response after the branch, and both writers run synchronously inside
            // it.
            override fun onResponse(call: Call, response: Response): Unit = response.use {

                val body = response.body
                // The existing local file is taken as complete and its path reported.
                if (response.code == 304) {
                    // 服务器端文件无修改，不下载
                    clearConfig(url)
                    listener.onDownloadSuccess(downloadFile.absolutePath)
                } else if (response.code == 200 || response.code == 206) {

                    if (body != null) {
                        // Only a full 200 refreshes stored metadata; a 206 keeps the values that
                        // made the range request.
                        if (response.code == 200) {

                            // 保存文件的信息，在暂停后继续下载的时候进行检查
                            saveConfig(url, response.headers)

                            // 完全重新下载
                            fullDownload(body, url, downloadFile, listener)

                        } else {
                            // 断点续传
                            resumeDownload(body, url, downloadFile, listener)
                        }
                    } else {
                        listener.onDownloadFailed()
                    }

                } else listener.onDownloadFailed()
            }

        })

    }

    /**
     * 取消下载
     */
    fun cancel() {
        downloadCall?.cancel()
    }

    /**
     * 记录下载文件的信息
     */
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    internal fun saveConfig(url: String, headers: Headers) {
        // A missing Content-Length stores 0, which never equals a non-empty file's size in
        // download.
        val contentLength = headers["Content-Length"]?.toLong() ?: 0L
        val acceptRanges = headers["Accept-Ranges"] // 是否支持断点下载
        val lastModified = headers["Last-Modified"] // 最后修改时间，用于判断文件是否更新，如果不更新，则返回是304
        val etag = headers["Etag"] // 文件唯一标识符，断点下载时用于 If-Range
        MMKV.defaultMMKV()?.putString(url + "_acceptRanges", acceptRanges);
        MMKV.defaultMMKV()?.putString(url + "_lastModified", lastModified);
        MMKV.defaultMMKV()?.putLong(url + "_contentLength", contentLength);
        MMKV.defaultMMKV()?.putString(url + "_Etag", etag);
    }

    /**
     * 清除下载文件的信息
     */
    internal fun clearConfig(url: String) {
        // Removes all four keys, so the next download sends no conditional or range headers.
        MMKV.defaultMMKV()?.removeValuesForKeys(
            arrayOf(
                url + "_acceptRanges",
                url + "_lastModified",
                url + "_contentLength",
                url + "_Etag"
            )
        )

    }


    /**
     * 完全下载
     */
    internal fun fullDownload(
        body: ResponseBody,
        url: String,
        cacheFile: File,
        listener: OnDownloadListener
    ) {
        // A 200 always rewrites from byte 0, whatever was on disk.
        if (cacheFile.exists()) {
            cacheFile.delete()
        }
        cacheFile.createNewFile()
        // OkHttp reports -1 when the length is unknown; progress then stays negative and
        // onDownloading is never called.
        val totals = body.contentLength()
        var lastProgress = 0
        try {
        body.byteStream().use { inputS ->
            FileOutputStream(cacheFile).use { outputS ->
                var count = 0L
                val buff = ByteArray(2048)
                var read = inputS.read(buff)
                while (read != -1) {
                    outputS.write(buff, 0, read)
                    count += read
                    // Example: 512 of 2048 bytes written gives 25.
                    val progress = ((1.0f * count / totals) * 100).toInt()
                    if (progress > lastProgress) {
                        lastProgress = progress
                        // 只在进度增加时回调
                        listener.onDownloading(progress)
                    }
                    read = inputS.read(buff)
                }
                outputS.flush()
                // Metadata is cleared only after the whole body is written, so an interrupted
                // download leaves it for resuming.
                clearConfig(url)
                listener.onDownloadSuccess(cacheFile.absolutePath)
            }
        }
        } catch (e: IOException) {
            // Read or write errors, including those from a cancelled call, end here.
            listener.onDownloadFailed()
        }

    }

    /**
     * 断点下载
     *
     */
    internal fun resumeDownload(
        body: ResponseBody,
        url: String,
        cacheFile: File,
        listener: OnDownloadListener
    ) {
        var lastProgress = 0
        try {
        // Opens the existing file and seeks to its end, so new bytes are appended after the part
        // already saved.
        RandomAccessFile(cacheFile, "rw").use { file ->
            file.seek(cacheFile.length())
            body.byteStream().use { inputS ->
                var count = cacheFile.length()
                // Example: 400 bytes on disk and a 600-byte body give a total of 1000, so progress
                // after 100 more bytes is 50.
                val totals = count + body.contentLength()
                val buff = ByteArray(2048)
                var read = inputS.read(buff)
                while (read != -1) {
                    file.write(buff, 0, read)
                    count += read
                    val progress = ((1.0f * count / totals) * 100).toInt()
                    if (progress > lastProgress) {
                        lastProgress = progress
                        // 只在进度增加时回调
                        listener.onDownloading(progress)
                    }
                    read = inputS.read(buff)
                }
                // Cleared only after the last byte arrives; a failed resume keeps the metadata for
                // another try.
                clearConfig(url)
                listener.onDownloadSuccess(cacheFile.absolutePath)
            }
        }
        } catch (e: IOException) {
            listener.onDownloadFailed()
        }
    }

    /**
     * Everything after the last "/", query string included.
     */
    private fun getNameFromUrl(url: String): String {
        val start = url.lastIndexOf("/") + 1
        return url.substring(start)
    }


}
