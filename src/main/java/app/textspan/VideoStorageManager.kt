/*
 * Keeps a size-capped directory of copied video files and points a player data source at a local
 * copy when one exists. storeVideo copies a source file into videoDir under the given key, first
 * deleting the least recently modified files until the new file fits under cacheLimit.
 * getVideoDataSource later looks in that same directory for a file named by noteId. Both byte
 * limits are computed once, in the object initializer, from experiment values in megabytes.
 */
package app.textspan

import android.net.Uri
import android.util.Log
import com.google.gson.reflect.TypeToken
import com.xingin.account.AccountManager
import com.xingin.bzutils.experiment.NoteDetailExpUtils
import experiment.ExperimentHolder
import logging.Logger
import player.ImageInfoControllerHelper
import videocache.VideoCacheConfig
import java.io.File

object VideoStorageManager {
    val videoDir: String = VideoCacheConfig.DEFAULT_VIDEO_LOCAL_PATH
    val cacheLimit: Int
    val videoSizeLimit: Int

    init {
        val cacheLimitMB = ExperimentHolder.instance.getValueJustOnce<Int>(
            "andr_local_video_play_cache_limit",
            object : TypeToken<Int>() {}.type,
            300
        )
        // Example: the default of 300 gives 300 * 1024 * 1024 = 314,572,800 bytes.
        cacheLimit = cacheLimitMB * 1024 * 1024

        val videoLimitMB = ExperimentHolder.instance.getValueJustOnce<Int>(
            "andr_local_video_play_cache_video",
            object : TypeToken<Int>() {}.type,
            300
        )
        videoSizeLimit = videoLimitMB * 1024 * 1024
    }

    fun getVideoDataSource(
        userId: String,
        noteId: String,
        dataSource: ImageInfoControllerHelper
    ): ImageInfoControllerHelper {
        // Returns the caller's object untouched unless the feature switch is on, the owner is the
        // current account and a cached file exists; on a hit the same object is changed and
        // returned.
        if (!NoteDetailExpUtils.isLocalVideoPlayCacheOpen()) {
            Logger.log("VideoStorageManager", "getVideoDataSource is not open")
            return dataSource
        }

        if (!AccountManager.isMe(userId)) {
            Logger.log("VideoStorageManager", "getVideoDataSource is not Me video")
            return dataSource
        }

        // 创建目录
        val dir = File(videoDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // 获取有没有已经缓存的视频
        val file = File(dir, noteId)
        Logger.log("VideoStorageManager", "getVideo file is Exists = ${file.exists()}")
        val videoUrlLocal = if (file.exists()) file.absolutePath else ""
        if (videoUrlLocal.isEmpty()) {
            Logger.log("VideoStorageManager", "videoUrlLocal is Empty")
            return dataSource
        }

        dataSource.videoUrl = videoUrlLocal

        // Playback flags are set only on a hit, so a miss leaves the original remote configuration
        // as it was.
        return dataSource.apply {
            playConfig.isLocalVideo = true
            playConfig.isLocalCache = true
            cacheConfig().cacheMode = 0
        }
    }

    fun storeVideo(key: String, coverUrl: String?, videoUri: Uri?) {
        // 创建目录
        val dir = File(videoDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // coverUrl is tried first as a local file path; when it is null or not on disk, the path
        // of videoUri is used instead.
        var videoFile = coverUrl?.let { File(it) }
        if (videoFile == null || !videoFile.exists()) {
            Logger.log("VideoStorageManager", "storeVideo path = nil")
            videoFile = videoUri?.path?.let { File(it) }
        }

        // A single video larger than videoSizeLimit or cacheLimit is never cached.
        if (videoFile == null || !videoFile.exists() || videoFile.length() > videoSizeLimit ||
            videoFile.length() > cacheLimit
        ) {
            Log.e(
                "VideoStorageManager",
                "storeVideo: 文件不存在/文件超出最大大小 ${videoFile?.exists()}"
            )
            return
        }

        // 清理缓存直到空间足够
        var currentSize = calculateDirSize(dir)
        // Example: with 250 MB already cached and an 80 MB file, 330 MB is over the 300 MB
        // default, so the oldest file is deleted and the size is summed again from disk. The loop
        // stops early when the directory is empty or a deleted file still exists, and the check
        // below then refuses the store.
        while (currentSize + videoFile.length() > cacheLimit) {
            // 找到最旧的
            val oldFile = dir.listFiles()?.minByOrNull { it.lastModified() } ?: break
            // 删除最旧的
            oldFile?.let {
                runCatching {
                    Logger.log("VideoStorageManager", "remove old video note id =  ${it.name}")
                    it.delete()
                }.onFailure {
                    Logger.log("VideoStorageManager", it.message)
                }
            }
            if (oldFile.exists()) break
            currentSize = calculateDirSize(dir)
        }
        if (currentSize + videoFile.length() > cacheLimit) {
            Logger.log("VideoStorageManager", "storeVideo: not enough cache space")
            return
        }

        // A file already stored under the same key is overwritten; copy errors are logged and not
        // rethrown.
        val file = File(dir, key)
        kotlin.runCatching {
            videoFile.copyTo(file, true)
        }.onFailure {
            Logger.log("VideoStorageManager", "saveVideo Fail = ${it.message}")
        }
    }

    fun calculateDirSize(dir: File): Long {
        // Sums only direct children; a directory that can't be listed counts as 0 bytes.
        return dir.listFiles()?.sumOf { it.length() } ?: 0
    }
}
