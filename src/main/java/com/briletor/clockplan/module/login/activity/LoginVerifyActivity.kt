/*
 * Phone entry screen for login verification. The done button starts disabled. A TextWatcher on the
 * phone field re-enables it whenever the text is non-empty, so the button's state always follows
 * the field's content after each edit. The privacy line gets the same two fixed protocol links as
 * the main login screen.
 */
package com.briletor.clockplan.module.login.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.briletor.clockplan.BaseSuperActivity
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.ActivityLoginVerifyBinding
import com.briletor.clockplan.module.login.viewmodel.LoginVerifyViewModel
import com.briletor.clockplan.utils.html.HtmlUrlSpanUtil

class LoginVerifyActivity : BaseSuperActivity<LoginVerifyViewModel, ActivityLoginVerifyBinding>() {

    override fun getVariableId(): Int {
        return 2
    }

    override fun needTransView(): View {
        return findViewById<AppCompatImageView>(R.id.back)!!
    }

    override fun initViewListener() {
        super.initViewListener()

        // Disabled before the watcher is added, because the field starts empty and no change event
        // has fired yet.
        findViewById<AppCompatTextView>(R.id.login_container_btn_done)!!.isEnabled = false

        databinding.loginContainerPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Rechecked after every edit: one character enables the button, and clearing the
                // field disables it again.
                findViewById<AppCompatTextView>(R.id.login_container_btn_done)!!.isEnabled =
                    s != null && s.isNotEmpty()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun initData(bundle: Bundle?) {
        // This runs after initViewListener, and it only fills the privacy text view, using the
        // same string resource and links as LoginActivity's default.
        HtmlUrlSpanUtil(this).formatURLSpan(
            findViewById<AppCompatTextView>(R.id.login_container_privacy),
            getString(
                R.string.login_urlspan_privacy,
                "https://app.example/user-protocol.html",
                "https://app.example/privacy-protocol.html"
            )
        )
    }
}
