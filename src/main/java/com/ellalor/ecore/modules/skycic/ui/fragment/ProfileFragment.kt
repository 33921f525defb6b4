/*
 * Shows the signed-in user's avatar, name and email from local key-value storage, and sends taps
 * to settings, the workspace, the monitor or sign-out. onCreateView injects dependencies and
 * attaches this fragment as the account presenter's view, onViewCreated fills the header and wires
 * listeners, and onDestroyView disposes the presenter. On sign-out the presenter is asked to
 * remove the push token, and the login screen opens right after that request is issued; the
 * success and error callbacks only write to the log.
 */
package com.ellalor.ecore.modules.skycic.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.account.mvp.presenter.AccountPresenter
import com.ellalor.ecore.modules.account.mvp.view.AccountViewPresenter
import com.ellalor.ecore.modules.account.ui.activity.LoginActivity
import com.ellalor.ecore.modules.setting.ui.activity.SettingActivity
import com.ellalor.ecore.modules.skycic.activity.SkycicActivity
import com.ellalor.ecore.modules.skycic_monitor.ui.activity.MonitorActivity

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

class ProfileFragment : BaseFragment(), AccountViewPresenter {

    @Inject
    lateinit var accountPresenter: AccountPresenter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must run before attachView because accountPresenter is lateinit and reading it
        // earlier throws; the !! throws if mContext is null.
        this.getComponent(this.mContext!!).injection(this)
        accountPresenter.attachView(this)
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val avartar = this.getTinyDB().getString("USER_AVARTAR");
        // Every "~" is stripped from the stored value, so "~avatars/u1.png" becomes the host
        // prefix followed by "avatars/u1.png".
        val avartarPath = "https://account.service.example/" + avartar.replace("~", "")
        // The placeholder drawable shows until the load finishes and stays if it fails.
        Glide.with(this).load(avartarPath).placeholder(R.drawable.vn)
            .into(requireView().findViewById<CircleImageView>(R.id.ivProfileAvartar))
        requireView().findViewById<TextView>(R.id.tvUserName).text =
            this.getTinyDB().getString("USER_NAME")
        requireView().findViewById<TextView>(R.id.tvUserMail).text =
            this.getTinyDB().getString("USER_EMAIL")
        setViewEvent()
    }



    override fun onDestroyView() {
        // Releases the presenter's work when the view goes away; onCreateView attaches it again if
        // the view is rebuilt.
        accountPresenter.dispose()
        super.onDestroyView()
    }

    private fun setViewEvent() {
        requireView().findViewById<LinearLayout>(R.id.llSignOut).setOnClickListener {
            sigoutClick()
        }
        requireView().findViewById<LinearLayout>(R.id.lnSetting).setOnClickListener {
            startActivity(Intent(activity, SettingActivity::class.java))
        }
        // The SkyCIC workspace activity, whose drawer leads to the messaging pages
        requireView().findViewById<LinearLayout>(R.id.lnMessaging).setOnClickListener {
            startActivity(Intent(activity, SkycicActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.lnMonitor).setOnClickListener {
            startActivity(Intent(activity, MonitorActivity::class.java))
        }
        // Arrows toggle the visibility of the personal section
        requireView().findViewById<ImageView>(R.id.ivDownArrow).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.ivUpArrow).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivDownArrow).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.lnPerson).visibility = View.VISIBLE
        }
        requireView().findViewById<ImageView>(R.id.ivUpArrow).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.ivDownArrow).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivUpArrow).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.lnPerson).visibility = View.GONE
        }
    }

    /**
     * Result callback of removeTokenFirebase; sign-out has already moved on, so it only logs.
     */
    override fun removeFirebaseSuccess() {
        Log.d("FIREBASELOG", "remove success")

    }

    /**
     * Every error reported through this view is logged as a failed token removal, whatever the
     * message.
     */
    override fun showError(message: String, error: ErrorData?) {
        Log.d("FIREBASELOG", "remove error")
    }

    private fun sigoutClick() {
        // A missing push token is sent as an empty string rather than null.
        val firebaseToken = this.getTinyDB().getString("FB_TOKEN") ?: ""
        this.accountPresenter.removeTokenFirebase(this.getToken(), this.getOrgID(), firebaseToken)
        // With remember-password set, all stored values are kept; otherwise storage is wiped
        // before going to login.
        if (this.getTinyDB().getBoolean("REMEMBER_PASSWORD")) {
            startActivity(Intent(activity, LoginActivity::class.java))
            // Finishing the host activity keeps Back from returning to this signed-out profile.
            activity?.finish()
        } else {
            // After the wipe, the refresh token and the flag are written back explicitly, so later
            // reads find an empty string and false.
            this.getTinyDB().clear()
            this.getTinyDB().putString("REFRESH_TOKEN", "")
            this.getTinyDB().putBoolean("REMEMBER_PASSWORD", false)
            startActivity(Intent(activity, LoginActivity::class.java))
            activity?.finish()
        }
    }

}
