/*
 * Walks the account screens reached from the login screen of a first start: register then
 * activate, forgotten then reset password, and each screen's own input checks. Helpers open the
 * login screen through FirstActivity and follow its buttons, taking each started activity with
 * next; tests fill fields with type, press buttons, and check what was sent, the toast or
 * ErrorDialog shown and whether the screen finishes. Server refusals are set up with serve just
 * before the request they affect.
 */
package com.ellalor.ecore.modules.account

import android.view.View
import com.ellalor.ecore.AppTest
import com.ellalor.ecore.R
import com.ellalor.ecore.main.errorShown
import com.ellalor.ecore.main.formFields
import com.ellalor.ecore.main.type
import com.ellalor.ecore.main.ui.activity.FirstActivity
import com.ellalor.ecore.modules.account.ui.activity.ActivateActivity
import com.ellalor.ecore.modules.account.ui.activity.ForgotPasswordActivity
import com.ellalor.ecore.modules.account.ui.activity.LoginActivity
import com.ellalor.ecore.modules.account.ui.activity.RegisterActivity
import com.ellalor.ecore.modules.account.ui.activity.ResetPasswordActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Register, activate, forgotten and reset password: reached from the login screen of a first start. */
class AccountTest : AppTest() {
    /**
     * With nothing remembered, FirstActivity goes straight to the login screen, which next
     * returns.
     */
    private fun login(): LoginActivity = next(Robolectric.buildActivity(FirstActivity::class.java).setup().get())

    private fun register(): RegisterActivity {
        val login = login()
        click(login.findViewById(R.id.btnRegister))
        // The activity started by the login screen's register button.
        return next(login)
    }

    private fun forgot(): ForgotPasswordActivity {
        val login = login()
        click(login.findViewById(R.id.lnForget))
        return next(login)
    }

    /**
     * The name is always filled with the same value; only email, password and confirmation vary
     * between calls.
     */
    private fun RegisterActivity.fill(email: String, password: String, confirm: String) {
        type(R.id.edEmail, email)
        type(R.id.edName, "Người Mới")
        type(R.id.edPassword, password)
        type(R.id.edConfirmPassword, confirm)
    }

    @Test
    fun registerThenActivateTheAccount() {
        val register = register()
        register.fill("new@ecore.local", "secret1", "secret1")
        click(register.findViewById(R.id.btnRegister))
        await("/agent/AccountApi/Register")
        // The app adds Language vi and TimeZone 7 to the typed email, name and password.
        assertEquals(JsonParser.parseString("""{"Email":"new@ecore.local","Name":"Người Mới","Password":"secret1","Language":"vi","TimeZone":7}"""),
            JsonParser.parseString(sent("/agent/AccountApi/Register").single().body))
        val activate: ActivateActivity = next(register)
        // Registration finishes itself once the activation screen is open.
        assertTrue(register.isFinishing)
        activate.type(R.id.edEmail, "new@ecore.local")
        activate.type(R.id.edCode, "123456")
        click(activate.findViewById(R.id.btnActivate))
        await("/agent/AccountApi/Activate")
        // Activation is sent form-encoded with just the email and the code.
        assertEquals(mapOf("email" to "new@ecore.local", "code" to "123456"), formFields(sent("/agent/AccountApi/Activate").single().body))
        assertEquals("Kích hoạt thành công", toast())
        assertTrue(activate.isFinishing)
    }

    @Test
    fun registerAndActivateCheckTheirInput() {
        val register = register()
        val button = register.findViewById<View>(R.id.btnRegister)
        fun shown(id: Int) = register.findViewById<View>(id).visibility == View.VISIBLE
        // An email with no @ shows the email error first; the five-character passwords are not
        // reported yet.
        register.fill("new.ecore.local", "12345", "12345")
        click(button)
        assertTrue(shown(R.id.tvEmailError))
        register.type(R.id.edEmail, "new@ecore.local")
        click(button)
        // With the email fixed, its error hides and the password error shows for the
        // five-character password.
        assertEquals(listOf(false, true), listOf(shown(R.id.tvEmailError), shown(R.id.tvPassError)))
        register.fill("new@ecore.local", "secret1", "secret2")
        click(button)
        // With a six-character password that the confirmation doesn't match, the password error
        // hides and the confirmation error shows.
        assertEquals(listOf(false, true), listOf(shown(R.id.tvPassError), shown(R.id.tvCFPassError)))
        // None of the three refused inputs reached the server.
        assertTrue(sent("/agent/AccountApi/Register").isEmpty())
        // the server's refusal shows its own message
        serve("agent/AccountApi/Register", """{"Success":false,"Data":{"Message":"Email đã được đăng ký"}}""")
        register.type(R.id.edConfirmPassword, "secret1")
        click(button)
        await("/agent/AccountApi/Register")
        // The refusal's Data.Message is shown as it came, in an ErrorDialog on the register
        // screen.
        assertEquals("Email đã được đăng ký", errorShown(register.supportFragmentManager))
        // activation: the email's form, then a refused code
        serve("agent/AccountApi/Register", """{"Success":true}""")
        click(button)
        // The second register request succeeds and opens activation.
        await("/agent/AccountApi/Register", 2)
        val activate: ActivateActivity = next(register)
        activate.type(R.id.edEmail, "new.ecore.local")
        activate.type(R.id.edCode, "000000")
        click(activate.findViewById(R.id.btnActivate))
        // The activation email is checked on the device, so this toast comes before any request is
        // sent.
        assertEquals("Email không đúng định dạng", toast())
        serve("agent/AccountApi/Activate", """{"Success":false}""")
        activate.type(R.id.edEmail, "new@ecore.local")
        click(activate.findViewById(R.id.btnActivate))
        await("/agent/AccountApi/Activate")
        // The dialog's text begins with the screen's own message; startsWith allows for more text
        // after it.
        assertTrue(errorShown(activate.supportFragmentManager)!!.startsWith("Mã xác minh hoặc email không chính xác"))
        // A refused code keeps the activation screen open.
        assertTrue(!activate.isFinishing)
    }

    @Test
    fun registerIsOfferedWhenTheNameIsTypedLast() {
        val register = register()
        register.type(R.id.edEmail, "new@ecore.local")
        register.type(R.id.edPassword, "secret1")
        register.type(R.id.edConfirmPassword, "secret1")
        // With email and both passwords typed but the name empty, the button stays disabled.
        assertFalse(register.findViewById<View>(R.id.btnRegister).isEnabled)
        register.type(R.id.edName, "Người Mới")
        // Typing the name last enables the button.
        assertTrue(register.findViewById<View>(R.id.btnRegister).isEnabled)
    }

    @Test
    fun forgotThenResetThePassword() {
        val forgot = forgot()
        forgot.type(R.id.edEmail, "user@ecore.local")
        click(forgot.findViewById(R.id.btnSend))
        await("/agent/AccountApi/SendForgotPasswordEmail")
        // The forgotten-password request carries only the email.
        assertEquals(mapOf("email" to "user@ecore.local"), formFields(sent("/agent/AccountApi/SendForgotPasswordEmail").single().body))
        assertEquals("Mã code đã gửi đến email", toast())
        // A successful send opens the reset screen.
        val reset: ResetPasswordActivity = next(forgot)
        reset.type(R.id.edCode, "654321")
        reset.type(R.id.edPassword, "newpass1")
        reset.type(R.id.edConfirmPassword, "newpass1")
        click(reset.findViewById(R.id.btnSend))
        await("/agent/AccountApi/ResetPassword")
        // The email typed on the forgotten-password screen goes out with the reset although the
        // reset screen has no email field.
        assertEquals(mapOf("email" to "user@ecore.local", "code" to "654321", "password" to "newpass1"),
            formFields(sent("/agent/AccountApi/ResetPassword").single().body))
        assertEquals("Đổi mật khẩu thành công", toast())
        assertTrue(reset.isFinishing)
    }

    @Test
    fun forgotAndResetCheckTheirInput() {
        val forgot = forgot()
        forgot.type(R.id.edEmail, "user.ecore.local")
        click(forgot.findViewById(R.id.btnSend))
        // A malformed email is refused on the device with a toast.
        assertEquals("Email không đúng định dạng", toast())
        serve("agent/AccountApi/SendForgotPasswordEmail", """{"Success":false}""")
        forgot.type(R.id.edEmail, "user@ecore.local")
        click(forgot.findViewById(R.id.btnSend))
        await("/agent/AccountApi/SendForgotPasswordEmail")
        // A Success:false answer shows the screen's generic error text at the start of the dialog.
        assertTrue(errorShown(forgot.supportFragmentManager)!!.startsWith("Oop! Có lỗi xảy ra"))
        serve("agent/AccountApi/SendForgotPasswordEmail", """{"Success":true}""")
        click(forgot.findViewById(R.id.btnSend))
        await("/agent/AccountApi/SendForgotPasswordEmail", 2)
        val reset: ResetPasswordActivity = next(forgot)
        reset.type(R.id.edCode, "654321")
        reset.type(R.id.edPassword, "12345")
        reset.type(R.id.edConfirmPassword, "12345")
        click(reset.findViewById(R.id.btnSend))
        // Five characters is below the six-character minimum.
        assertEquals("Mật khẩu ít nhất phải có 6 ký tự", toast())
        reset.type(R.id.edPassword, "newpass1")
        click(reset.findViewById(R.id.btnSend))
        // With the length fixed, newpass1 against the confirmation 12345 fails the match check.
        assertEquals("Mật khẩu xác nhận không khớp", toast())
        // Neither refusal sent a reset request.
        assertTrue(sent("/agent/AccountApi/ResetPassword").isEmpty())
    }
}
