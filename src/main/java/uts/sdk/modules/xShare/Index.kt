/*
 * Shares a file through the system share sheet: getFile moves it into the app's external x-share
 * directory, shareSystem exposes it as a FileProvider content URI in an ACTION_SEND chooser, and
 * shareSystemByJs converts JSON options before that.
 */
package uts.sdk.modules.xShare

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import io.dcloud.uts.UTSAndroid
import java.io.File

/**
 * 获取外部存储的私有目录
 * 将源文件移动到该目录
 * 用该文件作为分享文件
 */
val getFile = fun(filePath: String, fileName: String): File {
    val uniActivity = UTSAndroid.getUniActivity()!!
    val externalFilesDir = uniActivity.getExternalFilesDir("x-share")!!
    if (externalFilesDir.exists()) {
        externalFilesDir.delete()
    }
    externalFilesDir.mkdir()
    
    val file = File(filePath)
    
    val sharedFile = File(externalFilesDir, fileName)
    val baseDirPath = externalFilesDir.canonicalPath + File.separator
    // Rejects names that resolve outside the directory: fileName "../a.txt" canonicalizes to the
    // parent directory, lacks the base prefix, and so throws.
    if (!sharedFile.canonicalPath.startsWith(baseDirPath)) {
        throw Exception("出错了")
    }
    
    // Rename is tried first; only if it fails is a regular file copied over any existing target
    // and the source then deleted.
    val isMoved = file.renameTo(sharedFile) || file.isFile && file.copyTo(sharedFile, true).exists() && file.delete()
    
    if (isMoved) {
        return sharedFile
    } else {
        throw Exception("出错了")
    }
    
}

/**
 * 获取私有目录的文件
 * 通过系统分享面板进行分享
 */
val shareSystem = fun(options: ShareOptions) {
    val file = getFile(options.filePath, options.fileName)
    
    val uniActivity = UTSAndroid.getUniActivity()!!
    
    val authority = uniActivity.packageName + ".dc.fileprovider"
    
    // Throws IllegalArgumentException if no provider with this authority covers the file.
    val contentUri: Uri = FileProvider.getUriForFile(
        uniActivity,
        authority,
        file
    )
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = options.mimeType
        putExtra(Intent.EXTRA_STREAM, contentUri)
        // Lets the chosen app read the content URI.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    
    val shareIntent: Intent = Intent.createChooser(intent, options.fileName);
    uniActivity.startActivity(shareIntent)
    
}

fun shareSystemByJs(options: ShareOptionsJSONObject) {
    val shareOptions = ShareOptions(filePath = options.filePath,fileName = options.fileName,mimeType = options.mimeType)
    shareSystem(shareOptions)
}
