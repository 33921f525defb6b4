package com.ellalor.ecore.modules.skycic_messenger

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The device's file picker, for the tests: a picked uri's `path` parameter is its file on disk, named as that file. */
class PickedFiles : ContentProvider() {
    override fun onCreate() = true
    /**
     * Any uri gives one row. DATA is its path parameter and DISPLAY_NAME that file's name, so
     * path=/tmp/x/report.pdf gives "/tmp/x/report.pdf" and "report.pdf". Projection and selection
     * are ignored.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA, OpenableColumns.DISPLAY_NAME)).apply {
            // A uri without a path parameter throws here.
            addRow(arrayOf(uri.getQueryParameter("path"), File(uri.getQueryParameter("path")!!).name))
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /** Puts the picker on the device, with the camera and storage permissions the attach buttons ask for. */
        fun install() {
            // The authority must match the one picked() builds.
            Robolectric.setupContentProvider(PickedFiles::class.java, "ecore.test.picked")
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        /** The picker's answer when [file] is picked. */
        fun picked(file: File): Intent = Intent().setData(Uri.parse("content://ecore.test.picked/f?path=${file.path}"))
    }
}
