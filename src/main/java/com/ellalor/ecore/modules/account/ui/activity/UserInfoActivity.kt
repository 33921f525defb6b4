/*
 * Lets the signed-in user view and edit their profile. On creation it injects and attaches the
 * account presenter, shows a progress dialog and asks the presenter for the current user; the
 * presenter's callback then fills the form. Saving first checks the optional password change
 * locally, then sends the edit through the presenter. The success or error callback closes the
 * same dialog, and a successful password change replaces the stored password hash. Tapping the
 * avatar opens an action sheet whose change action checks permissions and launches the image
 * cropper, and the cropper's result returns through onActivityResult.
 */
package com.ellalor.ecore.modules.account.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast

import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.ui.dialog.BottomActionDialog
import com.ellalor.ecore.main.ui.dialog.DisplayImageDialog
import com.ellalor.ecore.modules.account.mvp.model.CurrentUser
import com.ellalor.ecore.modules.account.mvp.presenter.AccountPresenter
import com.ellalor.ecore.modules.account.mvp.view.AccountViewPresenter
import com.ellalor.ecore.utils.AppRequire
import com.ellalor.ecore.utils.PermissionUtils
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import kotlinx.android.synthetic.main.activity_user_info.*

import javax.inject.Inject

class UserInfoActivity : BaseActivity() , AccountViewPresenter {
    /**
     * One dialog is shared by the load and the save requests, and every presenter callback here
     * dismisses it.
     */
    private var progressDialog: Dialog? = null
    @Inject
    lateinit var accountPresenter: AccountPresenter
    private var bitmap: Bitmap? = null
    /**
     * Holds the avatar path from the loaded user with every tilde removed, and is sent back as it
     * is on each save.
     */
    var avatar:String = ""
    private var orgId: Long = 0

    /**
     * Kept as a field so that profileEditSuccess can hash the value that was typed when the save
     * was made.
     */
    var newPassword:String = ""
    /**
     * Set to true only when saveEdit accepts a password change, and read again by
     * profileEditSuccess.
     */
    private var isEdit = false
    companion object {
        const val REQUEST_CODE_FILE_ATTACH = 1
        const val REQUEST_CAMERA = 2
        var isNotifi: Boolean = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        // Injection has to come before the presenter is used on the next line, or the lateinit
        // access throws UninitializedPropertyAccessException.
        getComponent().injection(this)
        accountPresenter.attachView(this)
        progressDialog = progressDialog("Loading....")
        progressDialog?.show()
        accountPresenter.getCurrentUser(getToken(), getNetworkID())
        setEvent()


    }


    private fun setEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        // Saving hides the password fields behind the change button again before it sends the
        // edit.
        ivSave.setOnClickListener {
            btnChangePass.visibility = View.VISIBLE
            llPassNew.visibility = View.GONE
            llPassNow.visibility = View.GONE
            llPassConfirm.visibility = View.GONE
            saveEdit()
        }

        btnChangePass.setOnClickListener {
            btnChangePass.visibility = View.GONE
            llPassNew.visibility = View.VISIBLE
            llPassNow.visibility = View.VISIBLE
            llPassConfirm.visibility = View.VISIBLE
        }
        ivAvatar.setOnClickListener {
            ivAvatarClick()
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A single granted entry among the requested permissions is enough to open the picker.
        if (requestCode == REQUEST_CAMERA && grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
            pickImage()
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Image chosen from the picker: open the cropper on it
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val imageUri = CropImage.getPickImageResultUri(this, data)
            croprequest(imageUri)

        }

        // Cropped image returned
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The decoded image goes into the bitmap field, and a decoding exception is
                    // caught here, so the field keeps its earlier value.
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, result.uri)
                    Log.d("IMAGE", bitmap.toString())
                    try {
                        this.bitmap = bitmap
                    } catch (e: Exception) {
                        Log.d("IMAGE", e.localizedMessage)
                    }
                } catch (e: Exception) {

                }
            }

        }
    }

    /**
     * Reads the form and works out isEdit, then always shows the dialog and sends the edit,
     * passing isEdit as the password flag.
     */
    private fun saveEdit() {
        val name = edUserName.text.trim().toString()
        isEdit = false
        val passOld = getTinyDB().getString("PASS_WORD")
        val oldPassword = edOldPassword.text.toString().trim()
        newPassword = edNewPassword.text.toString().trim()
        val newPasswordConfirm = edNewPasswordConfirm.text.toString().trim()
        // The password checks run only when at least one of the three fields has text; if all
        // three are empty, isEdit stays false and no toast is shown.
        if (oldPassword != "" || newPassword != "" || newPasswordConfirm != "") {
            // Examples: old "x", new "b", confirm "c" fails here and shows the mismatch toast. Old
            // "", new "b", confirm "b" shows the missing-current toast. Old "x" with a matching
            // stored hash, and new and confirm both "", shows no toast and leaves isEdit false.
            if (newPassword != "" && newPassword == newPasswordConfirm && oldPassword != "" && AppRequire.passwordMatches(oldPassword, passOld)) {
                isEdit = true
            } else if (oldPassword != "" && newPassword != newPasswordConfirm) {
                Toast.makeText(this, "Mật khẩu nhập lại không khớp", Toast.LENGTH_SHORT).show()
            } else if (oldPassword == "") {
                Toast.makeText(this, "Chưa nhập mật khẩu hiện tại", Toast.LENGTH_SHORT).show()
            } else if (!AppRequire.passwordMatches(oldPassword, passOld)) {
                Toast.makeText(this, "Mật khẩu hiện tại không khớp", Toast.LENGTH_SHORT).show()
            }

        }





        progressDialog?.show()

        // The request is sent even when the checks above failed; isEdit carries their outcome.
        accountPresenter.profileEdit(getToken(), orgId,name, avatar, oldPassword, newPassword, isEdit)
    }

    override fun showCurrentUser(user: CurrentUser) {
        progressDialog?.dismiss()
        // The avatar path is loaded with every tilde stripped, so "~/img/a.png" becomes
        // "/img/a.png" after the base address.
        val link = "https://account.sample-host.example/" + user.avartar().replace("~", "")
        Glide.with(this).load(link).placeholder(R.drawable.vn).into(ivAvatar)
        avatar =user.avartar().replace("~", "")
        tvTelephone.setText("")
        edUserName.setText(user.name())
        edEmail.setText(user.email())
        if (user.language() == "vi") {
            tvLanguage.setText("Tiếng việt")
        } else {
            tvLanguage.setText("")
        }
        // The zone value is shown after a fixed minus sign, so "7" is displayed as "UTC-7".
        tvTimeZone.setText("UTC-" + user.timeZone())
    }

    override fun profileEditSuccess() {
        progressDialog?.dismiss()
        // Stores the hash of the new password, so later saves compare against it through
        // passwordMatches.
        if (isEdit) getTinyDB().putString("PASS_WORD", AppRequire.passwordHash(newPassword))

        Toast.makeText(this, "Thay đổi thông tin thành công", Toast.LENGTH_SHORT).show()
    }
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message)
    }

    private fun ivAvatarClick() {
        val bottom = BottomActionDialog()
        bottom.setListener(object : BottomActionDialog.MoreActionListener {
            override fun tvDisplayAvatarClick() {
                val bundle = Bundle()
                // The double-bang operator throws if nothing is stored under this key.
                bundle.putString("AVATAR", getTinyDB().getString("USER_AVARTAR")!!)
                val displayImageDialog = DisplayImageDialog()
                displayImageDialog.arguments = bundle
                displayImageDialog.show(supportFragmentManager, "")
            }

            override fun tvChangeAvatarclick() {
                checkPermistion()
            }
        })
        bottom.show(supportFragmentManager, "")
    }

    private fun pickImage() {
        // Starts the cropper without a source URI, so the cropper gets the image itself and
        // returns the crop request code.
        CropImage.activity()
            .setGuidelines(CropImageView.Guidelines.ON)
            .start(this)
    }

    private fun croprequest(imgUri: Uri) {
        CropImage.activity(imgUri)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setMultiTouchEnabled(true)
            .start(this)
    }

    private fun checkPermistion() {
        // If any one of the three permissions is already granted, the picker opens at once.
        // Otherwise all three are requested under REQUEST_CAMERA, and the answer comes back in
        // onRequestPermissionsResult.
        if (PermissionUtils.hasPermission(this, android.Manifest.permission.CAMERA) ||
            PermissionUtils.hasPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
            PermissionUtils.hasPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            pickImage()
        } else {
            PermissionUtils.requestPermission(
                this,
                arrayOf(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                REQUEST_CAMERA
            )
        }
    }

}
