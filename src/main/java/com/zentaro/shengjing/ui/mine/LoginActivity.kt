/*
 * Login screen that signs in through WeChat using the Umeng share SDK, and links to the
 * registration agreement and privacy pages. Clicks on the views are routed to onClick. The tv_wx
 * branch checks that WeChat is installed, then calls getPlatformInfo with authListener. Its
 * onComplete reads the platform fields and calls loginViewModel.wxLogin. The loginResult observer
 * then reacts. On success it stores the user, broadcasts a login event and closes. On failure it
 * shows a message and the screen stays open.
 */
package com.zentaro.shengjing.ui.mine

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.bean.vo.ArticleListVO
import com.zentaro.shengjing.common.MessageEvent
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.ui.gospel.ArticleWebActivity
import com.zentaro.shengjing.ui.mine.model.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

/**
 * @ClassName: LoginActivity
 * @Package: com.zentaro.shengjing.ui.mine
 * @Description: 登录
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    private val loginViewModel by viewModels<LoginViewModel>()
    private lateinit var tvWx : TextView
    private lateinit var tvPhone : TextView
    private lateinit var tvRegisterXXX : TextView
    private lateinit var tvPrivateXXX : TextView
    override fun setTitle(): String = "登录"

    override fun showActionBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // The share config is set in onCreate, before any click can reach getPlatformInfo. This
        // makes fetching user info go through the platform's authorization step.
        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(this).shareConfig = config
    }

    override fun initView() {
        tvWx = findViewById(R.id.tv_wx)
        // Each view registers this activity as its listener, and onClick dispatches on the view
        // id.
        tvWx.setOnClickListener(this)
        tvPhone = findViewById(R.id.tv_phone)
        tvPhone.setOnClickListener(this)
        tvPhone.visibility=View.GONE
        tvRegisterXXX = findViewById(R.id.tv_register_xxx)
        tvPrivateXXX = findViewById(R.id.tv_private_xxx)
        tvRegisterXXX.setOnClickListener(this)
        tvPrivateXXX.setOnClickListener(this)
        loginViewModel.loginResult.observe(this,{
            when(it.status){
                Status.LOADING -> {
                    showProgressDialog()
                }
                Status.SUCCESS -> {
                    removeProgressDialog()
                    // A SUCCESS with null data only dismisses the dialog. It shows no toast and
                    // keeps the screen open.
                    val result = it.data ?: return@observe
                    Log.d("aaa","用户信息====="+result)
                    showToast("登录成功")
                    // The user is stored before the event is posted, so subscribers handling
                    // EVENT_LOGIN that read UserManager see the new user.
                    UserManager.setUserResult(this,result)
                    EventBus.getDefault().post(MessageEvent(MessageEvent.EVENT_LOGIN))
                    finish()
                }
                // FAIL shows the message carried by the result. ERROR shows a fixed network
                // message.
                Status.FAIL -> {
                    removeProgressDialog()
                    showToast(it.message!!)
                }
                Status.ERROR -> {
                    removeProgressDialog()
                    showToast("网络异常")
                }
                else -> {}
            }
        })
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
            R.id.tv_register_xxx -> {
                // Both links open ArticleWebActivity with an ArticleListVO under the key "vo".
                // Only the title and URL differ between the two.
                val bundle = Bundle()
                bundle.putParcelable("vo", ArticleListVO(0,"注册协议","","","https://app.example/user.html",
                    "",3,0L))
                mActivity.intent(ArticleWebActivity::class.java,bundle)
            }
            R.id.tv_private_xxx -> {
                val bundle = Bundle()
                bundle.putParcelable("vo", ArticleListVO(0,"隐私政策","","","https://app.example/private.html",
                    "",3,0L))
                mActivity.intent(ArticleWebActivity::class.java,bundle)
            }
            R.id.tv_wx -> {
                val shareAPI = UMShareAPI.get(this)
                // Without WeChat installed, a toast is shown and no authorization is started.
                if (!shareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    showToast("请先安装微信")
                    return
                }
                UMShareAPI.get(this).getPlatformInfo(this,SHARE_MEDIA.WEIXIN,authListener)
            }
            R.id.tv_phone -> {
                intent(PhoneLoginActivity::class.java)
                finish()
            }
        }
    }

    /**
     * authListener is only passed to getPlatformInfo. onStart, onError and onCancel do nothing, so
     * an error or a cancel leaves the screen as it was. No progress dialog is open at that point,
     * because it starts only from wxLogin's LOADING.
     */
    private var authListener : UMAuthListener = object : UMAuthListener{
        override fun onStart(platform: SHARE_MEDIA) { }

        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {
            // only the field names are logged, the values carry access tokens
            Log.d("aaa","微信登录回调======"+data.keys)
            // The "uid" field is used as the openid. If it is absent, login stops with a toast and
            // wxLogin is never called.
            val openid = data["uid"]
            if (openid == null) {
                showToast("登录失败，请重新登录")
                return
            }
            val nickname = data["name"]
            val headPic = data["iconurl"]
            // For example, gender "女" maps to 2, while "男", a missing value or anything else maps
            // to 1. The name and icon URL may be null and are passed on as they are.
            val sex = if (data["gender"] == "女") 2 else 1
            loginViewModel.wxLogin(openid,headPic,nickname,sex)
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {

        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {

        }
    }

    override fun getIntentData(bundle: Bundle?) {

    }

    override fun initData() {

    }
}
