/*
 * Downloads a URL into a folder named after the app under external storage, but only once read and
 * write storage permissions are both held. Each download runs in an AsyncTask: onPreExecute shows
 * a spinner dialog, doInBackground streams the bytes to the file, and onPostExecute dismisses the
 * dialog, shows a toast and asks the media scanner to index the file. The two task classes differ
 * only in the file name: the URL's last path segment or a name supplied by the caller.
 * doInBackground returns the saved path on success and an empty string on any failure.
 */
package com.ellalor.ecore.utils

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.util.Log
import android.widget.Toast
import com.ellalor.ecore.R
import dmax.dialog.SpotsDialog
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

object DownloadManager {
    fun downloadFileFromUrl(context: Context, url:String){
        // If either permission is missing, both are requested and this call ends; the url is not
        // kept, so nothing here restarts the download after the user grants them.
        if (!PermissionUtils.hasPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            || !PermissionUtils.hasPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            PermissionUtils.requestPermission(
                context, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 1
            )
        } else {
            DownloadFileFromURL(context).execute(url)
        }
    }
    /**
     * Same permission gate as downloadFileFromUrl, but the saved file takes the caller's fileName
     * instead of the URL's last segment.
     */
    fun downloadFileFromUrlInvoice(context: Context, url:String, fileName:String){
        if (!PermissionUtils.hasPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            || !PermissionUtils.hasPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            PermissionUtils.requestPermission(
                context, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 1
            )
        } else {
            DownloadFileFromURLInvoice(context,fileName).execute(url)
        }
    }

    /**
     * fpath is the path returned by doInBackground; the broadcast lets the media scanner index the
     * new file so other apps can list it.
     */
    private fun galleryAddPic(context: Context, fpath: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(fpath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        context.sendBroadcast(mediaScanIntent)
    }

    /**
     * Returns the built dialog without showing it; each task shows it in onPreExecute.
     */
    fun progressDialog(context: Context, message: String): AlertDialog {
        return SpotsDialog.Builder().setContext(context).setMessage(message).build()
    }

    class DownloadFileFromURL(val context: Context) : AsyncTask<String, String, String>() {
        /**
         * Set in onPreExecute, which runs on the main thread before doInBackground, so
         * onPostExecute can always dismiss it.
         */
        lateinit var progressDialog: AlertDialog
        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog = DownloadManager.progressDialog(context, "Downloading")
            progressDialog.show()
        }

        override fun doInBackground(vararg f_url: String): String {
            try {
                // Trailing empty pieces are dropped so a URL ending in "/" still yields a name:
                // "x/y/report.pdf/" gives "report.pdf"; any query text after the last "/" stays in
                // the name.
                val path = f_url[0].split("/").dropLastWhile {
                    it.isEmpty()
                }.toTypedArray()

                val fileName = path[path.size - 1]

                val sdCardDirectory = Environment.getExternalStorageDirectory().toString()
                val strAppNamePath = context.resources.getString(R.string.app_name)
                val folder = File("$sdCardDirectory/$strAppNamePath")
                // The result of mkdirs is ignored, so an existing folder is fine; if it cannot be
                // created, opening the file fails and the catch returns "".
                folder.mkdirs()

                val file = File(folder, fileName)

                if (file.exists()) {
                    file.delete()
                }

                val url = URL(f_url[0])
                val conection = url.openConnection()
                conection.connect()

                // input stream to read file - with 8k buffer
                val input = BufferedInputStream(
                    url.openStream(),
                    8192
                )

                val output = FileOutputStream(file)
                val data = ByteArray(1024)

                // Copies up to 1024 bytes per read until read returns -1 at end of stream; writing
                // only count bytes keeps a short final chunk from adding stale buffer bytes.
                var count: Int = input.read(data)
                while (count != -1) {
                    output.write(data, 0, count)
                    count = input.read(data)
                }

                // flushing output
                output.flush()

                // closing streams
                output.close()
                input.close()
                // The path of the saved file is the success signal; onPostExecute treats any
                // non-empty value as success.
                return file.toString()
            } catch (e: Exception) {
                // Any failure, such as a malformed URL or an I/O error, is logged and turned into
                // the empty string that onPostExecute reads as an error.
                Log.e("WRIFILEERROR: ", e.message ?: "")
                return ""
            }
        }

        /**
         * file_url is the value doInBackground returned: a file path, or "" on failure.
         */
        override fun onPostExecute(file_url: String) {
            // dismiss the dialog after the file was downloaded
            progressDialog.dismiss()

            if (file_url != ""){
                Toast.makeText(context, "Download Success !", Toast.LENGTH_LONG).show()
                galleryAddPic(context, file_url)
            }else{
                Toast.makeText(context, "Download Error !", Toast.LENGTH_LONG).show()
            }

        }
    }

    /**
     * Same flow as DownloadFileFromURL, except that the file is saved under the fileName given to
     * the constructor.
     */
    class DownloadFileFromURLInvoice(val context: Context, val fileName:String) : AsyncTask<String, String, String>() {
        lateinit var progressDialog: AlertDialog
        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog = DownloadManager.progressDialog(context, "Downloading")
            progressDialog.show()
        }

        override fun doInBackground(vararg f_url: String): String {
            try {
                val path = f_url[0].split("/").dropLastWhile {
                    it.isEmpty()
                }.toTypedArray()

                // The saved name comes only from the constructor, so downloading twice with the
                // same fileName replaces the earlier file.
                val fileName = this.fileName

                val sdCardDirectory = Environment.getExternalStorageDirectory().toString()
                val strAppNamePath = context.resources.getString(R.string.app_name)
                val folder = File("$sdCardDirectory/$strAppNamePath")
                folder.mkdirs()

                val file = File(folder, fileName)

                if (file.exists()) {
                    file.delete()
                }

                val url = URL(f_url[0])
                val conection = url.openConnection()
                conection.connect()

                // input stream to read file - with 8k buffer
                val input = BufferedInputStream(
                    url.openStream(),
                    8192
                )

                val output = FileOutputStream(file)
                val data = ByteArray(1024)

                var count: Int = input.read(data)
                while (count != -1) {
                    output.write(data, 0, count)
                    count = input.read(data)
                }

                // flushing output
                output.flush()

                // closing streams
                output.close()
                input.close()
                return file.toString()
            } catch (e: Exception) {
                Log.e("WRIFILEERROR: ", e.message ?: "")
                return ""
            }
        }

        /**
         * Same result handling as DownloadFileFromURL: a non-empty path means success and is
         * passed on to the media scan.
         */
        override fun onPostExecute(file_url: String) {
            // dismiss the dialog after the file was downloaded
            progressDialog.dismiss()

            if (file_url != ""){
                Toast.makeText(context, "Download Success !", Toast.LENGTH_LONG).show()
                galleryAddPic(context, file_url)
            }else{
                Toast.makeText(context, "Download Error !", Toast.LENGTH_LONG).show()
            }

        }
    }
}
