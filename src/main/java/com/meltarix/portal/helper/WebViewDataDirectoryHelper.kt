/*
 * Picks a per-process WebView data directory suffix so WebView can run in more than one process of
 * the app. The current process name is read from /proc/<pid>/cmdline, with ActivityManager as the
 * fallback when that read fails or gives a name without a dot, and is then mapped to a directory
 * name. setWebViewDirectory has to run before the process first uses WebView.
 */
package com.meltarix.portal.helper

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.webkit.WebView
import timber.log.Timber
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * A helper that is used to provide a data directory suffix per process,
 * so the WebView can be used from more than one process.
 */
object WebViewDataDirectoryHelper {
    const val MAIN_PROCESS_DIRECTORY = "mail_process"
    const val UNKNOWN_PROCESS_DIRECTORY = "unknown_process"

    fun setWebViewDirectory(context: Context) {
        setDataDirectorySuffix(getDirectoryName(getCurrentProcessName(context)))
    }

    @SuppressLint("NewApi")
    private fun setDataDirectorySuffix(suffix: String) {
        WebView.setDataDirectorySuffix(suffix)
    }

    /**
     * A name without a colon maps to the fixed main directory; a secondary name such as
     * com.example.app:sync becomes com_example_app_sync; null gives the unknown directory.
     */
    internal fun getDirectoryName(currentProcess: String?): String = when {
        isMainProcess(currentProcess) -> MAIN_PROCESS_DIRECTORY
        currentProcess != null -> currentProcess.replace("[:.]".toRegex(), "_")
        else -> UNKNOWN_PROCESS_DIRECTORY
    }

    private fun isMainProcess(currentProcess: String?) =
        currentProcess != null && !currentProcess.contains(":")

    private fun getCurrentProcessName(context: Context): String? {
        val currentProcessFromCmdLine =
            try {
                getCurrentProcessNameFromCmdLine()
            } catch (e: Exception) {
                Timber.w(e, "Unable to get current process name from command line")
                null
            }
        // A result without a dot, or null after a failed read, is not used, and the
        // ActivityManager lookup decides instead.
        return if (currentProcessFromCmdLine?.contains(".") == true) {
            currentProcessFromCmdLine
        } else {
            getCurrentProcessNameFromActivityManager(context)
        }
    }

    private fun getCurrentProcessNameFromActivityManager(context: Context): String? {
        val pid = android.os.Process.myPid()
        val mActivityManager = context.getSystemService(ActivityManager::class.java)
        return mActivityManager.runningAppProcesses
            ?.find { process -> process.pid == pid }
            ?.processName
    }

    private fun getCurrentProcessNameFromCmdLine(): String? {
        BufferedReader(getProcessFileStream()).use {
            val sb = StringBuilder()
            var c = it.read()
            // cmdline holds NUL-separated arguments, so stopping at the first 0 byte or at end of
            // stream (-1) keeps only the process name.
            while (c > 0) {
                sb.append(c.toChar())
                c = it.read()
            }
            return sb.toString()
        }
    }

    private fun getProcessFileStream(): InputStreamReader {
        return InputStreamReader(
            FileInputStream("/proc/${android.os.Process.myPid()}/cmdline"),
            Charsets.ISO_8859_1
        )
    }
}
