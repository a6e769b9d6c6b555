/*
 * Phone-number login screen: it fills the phone field from the value stored under "login_phone",
 * checks the number when the send-code text is tapped, and then runs a 60-second countdown that
 * ticks once a second. initView reads views from the layout and the click handler reads those
 * views, so initView has to run after setContentView and before any click. onDestroy cancels any
 * running timer.
 */
package com.zentaro.shengjing.ui.mine

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.util.UtilSPutil
import kotlin.math.roundToInt

class PhoneLoginActivity : BaseActivity() {

    private lateinit var etPhone: EditText
    private lateinit var etPassword: EditText
    private lateinit var btnLogin: Button
    private lateinit var tvSendCode: TextView
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_login)
    }

    override fun showActionBar(): Boolean {
        return true
    }

    override fun setTitle(): String {
        return "手机号登录"
    }

    override fun getIntentData(bundle: Bundle?) {

    }

    override fun initView() {
        etPhone = findViewById(R.id.et_phone)
        etPassword = findViewById(R.id.et_password)
        btnLogin = findViewById(R.id.btn_login)
        btnLogin.setOnClickListener(this)
        // A stored number is put back into the field with the cursor placed after its last
        // character; when the lookup returns null the field is left as the layout made it.
        val phone = UtilSPutil.getInstance(this).getString("login_phone")
        if (phone != null) {
            etPhone.setText(phone)
            etPhone.setSelection(phone.length)
        }
        tvSendCode = findViewById(R.id.tv_send_code)
        tvSendCode.setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_send_code -> {
                // The number is trimmed before both checks, so spaces at either end do not count
                // toward the 11 characters; only the length is checked, not which characters are
                // typed.
                val phone = etPhone.text.toString().trim()
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号不能为空")
                    return
                }
                if (phone.length != 11) {
                    showToast("手机号不正确")
                    return
                }
                sendSms(phone)
            }
        }
    }

    private fun sendSms(phone: String) {
        // Runs for 60,000 ms with a 1,000 ms interval; the timer is kept in the field so onDestroy
        // can cancel it.
        countDownTimer = object : CountDownTimer(1000 * 60, 1000) {

            // 这是倒计时过程中的回调
            override fun onTick(millisUntilFinished: Long) {
                // Logs the remaining time rounded to whole seconds next to the exact value, e.g.
                // 59,987 ms logs 60 and 59.987.
                Log.d(
                    "aaa",
                    "倒计时========" + (millisUntilFinished / 1000f).roundToInt() + "=========" + (millisUntilFinished / 1000f)
                )
            }

            // 这是倒计时完成后的回调
            override fun onFinish() {

            }
        }
        countDownTimer!!.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further onTick and onFinish calls once the screen is gone, and clearing
        // the field drops the reference to the timer.
        countDownTimer?.cancel()
        countDownTimer = null
    }

}
