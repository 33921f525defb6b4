/*
 * Runs a form screen that creates a new alias or edits an existing one, and lets the user upload
 * an avatar for it. If the intent carries an "ALIAS" parcelable, onCreate fills the form and takes
 * its id, and saveClick then calls aliasEdit; otherwise it calls aliasAdd. Tapping the avatar
 * opens a picker, and onActivityResult hands the chosen uri to uploadFile. The upload presenter
 * answers through uploadSuccess, which stores the returned url in imageUrl so the next save sends
 * it. Both presenters are attached in onCreate and disposed in onDestroy.
 */
package com.ellalor.ecore.modules.setting.ui.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.Toast

import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseModuleActivity
import com.ellalor.ecore.main.mvp.model.UploadFileData
import com.ellalor.ecore.main.mvp.presenter.UploadFilePresenter
import com.ellalor.ecore.main.mvp.view.UploadFileViewPresenter
import com.ellalor.ecore.modules.setting.mvp.model.Alias
import com.ellalor.ecore.modules.setting.mvp.model.AliasModel
import com.ellalor.ecore.modules.setting.mvp.presenter.AliasPresenter
import com.ellalor.ecore.modules.setting.mvp.view.AliasViewPresenter
import com.ellalor.ecore.utils.PermissionUtils
import com.ellalor.ecore.utils.stringCheckNull

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Serves as the view for both presenters, so their success, error and session callbacks all land
 * in this activity.
 */
class NewAliasesActivity: BaseModuleActivity(), AliasViewPresenter, UploadFileViewPresenter {

    /**
     * Filled by component.injection in onCreate and not usable before that call.
     */
    @Inject lateinit var aliasPresenter: AliasPresenter
    @Inject lateinit var uploadFilePresenter: UploadFilePresenter
    // 0 means a new alias is being created
    private var aliasID: Long? = 0L
    /**
     * Holds a relative image path that is shown by appending it to a fixed host prefix and is sent
     * as the alias image on save; it stays empty until an existing alias or a finished upload sets
     * it.
     */
    private var imageUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_aliases)
        // Must run before the attachView calls, because reading a lateinit presenter before
        // injection throws UninitializedPropertyAccessException.
        component.injection(this)
        aliasPresenter.attachView(this)
        uploadFilePresenter.attachView(this)

        // A non-null "ALIAS" extra switches the screen into edit mode by setting a nonzero
        // aliasID.
        if (intent.getParcelableExtra<Alias>("ALIAS") != null) {
            val aliasModel = intent.getParcelableExtra<Alias>("ALIAS") ?: Alias()
            aliasID = aliasModel.id()
            imageUrl = stringCheckNull(aliasModel.image())
            Glide.with(this).load("https://images.example" + imageUrl)
                .placeholder(R.drawable.ic_avatar_pro).into(findViewById<CircleImageView>(R.id.ivAvatar))

            val name = aliasModel.name()
            findViewById<EditText>(R.id.edName).setText(name)
            val position = aliasModel.position()
            findViewById<EditText>(R.id.edPosition).setText(position)
            findViewById<Switch>(R.id.switchDefault).isChecked = aliasModel.isDefault()
            findViewById<Switch>(R.id.switchEnable).isChecked = aliasModel.enabled()
        }
        setEventClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the file picker started from avatarClick
        if (resultCode == RESULT_OK && requestCode == 1) {
            uploadFile(data!!.data)
        }
    }

    override fun showAlias(alias: ArrayList<Alias>) {
        // do nothing
    }

    override fun onDestroy() {
        aliasPresenter.dispose()
        // The presenters are disposed before super.onDestroy so no callback reaches views that are
        // being torn down.
        uploadFilePresenter.dispose()
        super.onDestroy()
    }

    private fun setEventClick() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.ivSave).setOnClickListener { saveClick() }
        findViewById<CircleImageView>(R.id.ivAvatar).setOnClickListener { avatarClick() }
    }

    /**
     * Keeps the returned url, so a later saveClick includes the uploaded image.
     */
    override fun uploadSuccess(data: UploadFileData) {
        imageUrl = data.url
        Glide.with(this).load("https://images.example" + imageUrl)
            .placeholder(R.drawable.vn).into(findViewById<CircleImageView>(R.id.ivAvatar))
    }

    /**
     * Clears the name, position and image so another alias can be entered; aliasID stays 0, so the
     * next save adds again, and the two switches keep their state.
     */
    override fun showAddSuccess() {
        Toast.makeText(this, "Tạo bí danh thành công!", Toast.LENGTH_LONG).show()
        findViewById<EditText>(R.id.edName).setText("")
        findViewById<EditText>(R.id.edPosition).setText("")
        imageUrl = ""
        Glide.with(this).load("https://images.example" + imageUrl)
                .placeholder(R.drawable.vn).into(findViewById<CircleImageView>(R.id.ivAvatar))
    }

    override fun showEditSuccess() {
        Toast.makeText(this, "Sửa bí danh thành công!", Toast.LENGTH_LONG).show()
    }

    override fun showDeleteSuccess() {
        // do nothing
    }

    override fun showError(message: String, error: ErrorData?) {
        showErrorDialog(message)
    }

    override fun showSessionExpire() {
        // do nothing
    }

    /**
     * Rejects a name that trim() leaves empty, so "   " shows the toast and nothing is sent. A
     * nonzero aliasID, for example 42, sends an edit with id 42, and 0 sends an add with id 0.
     * Both paths pass 0L as the second field and false as the last one.
     */
    private fun saveClick() {
        val name = findViewById<EditText>(R.id.edName).text.toString()
        val position = findViewById<EditText>(R.id.edPosition).text.toString()
        if (name.trim() != "") {
            if (aliasID == null || aliasID != 0L) {
                val postModel = AliasModel(aliasID!!,
                    0L,
                    name,
                    position,
                    findViewById<Switch>(R.id.switchDefault).isChecked,
                    findViewById<Switch>(R.id.switchEnable).isChecked,
                    imageUrl,
                    false)
                aliasPresenter.aliasEdit(token, orgID, postModel)
            } else {
                val postModel = AliasModel(0L,
                    0L,
                    name,
                    position,
                    findViewById<Switch>(R.id.switchDefault).isChecked,
                    findViewById<Switch>(R.id.switchEnable).isChecked,
                    imageUrl,
                    false)
                aliasPresenter.aliasAdd(token, orgID, postModel)
            }
        }
        else Toast.makeText(this, "Yêu cầu nhập tên", Toast.LENGTH_LONG).show()
    }

    /**
     * The picker opens only if both CAMERA and WRITE_EXTERNAL_STORAGE are already granted. If
     * either is missing, this tap only requests both permissions under request code 2.
     */
    private fun avatarClick() {
        if (!PermissionUtils.hasPermission(
                this,
                Manifest.permission.CAMERA
            ) || !PermissionUtils.hasPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            PermissionUtils.requestPermission(
                this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), 2
            )
        } else {
            val intent = Intent()
            intent.type = "*/*"
            intent.action = Intent.ACTION_PICK
            startActivityForResult(Intent.createChooser(intent, "Chọn File"), 1)
        }
    }

    /**
     * Looks up the MediaStore DATA column to turn the content uri into a file path, then sends the
     * file as a multipart part named "file" under its own file name. Any exception, such as a null
     * uri or cursor, is caught and printed, so no upload starts and imageUrl stays unchanged.
     */
    private fun uploadFile(uri: Uri?) {
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
        try {
            val cursor = contentResolver.query(uri!!, filePathColumn, null, null, null)
            cursor!!.moveToFirst()
            val imagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]))
            cursor.close()
            val file = File(imagePath)
            val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            val fileToUpload = MultipartBody.Part.createFormData("file", file.name, requestFile)
            uploadFilePresenter.uploadFile(token, orgID, fileToUpload)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
