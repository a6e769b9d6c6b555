/*
 * Builds the user's profile screen. It shows either the signed-in user's name and avatar or a
 * login prompt, a badge with the number of new messages, and rows that open other screens.
 * initView binds the lateinit views and starts observing the view model's message count. initData
 * uses those views, so it must run after initView; it reads the last message time from shared
 * preferences, requests the count and sets the logged-in or logged-out layout. A login event from
 * EventBus and the logout row later switch that layout, and the login row has a click listener
 * only while the user is logged out.
 */
package com.zentaro.shengjing.ui.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.common.MessageEvent
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.ui.mine.dialog.ShareAppDialog
import com.zentaro.shengjing.ui.mine.model.MineViewModel
import com.zentaro.util.UtilDisplay
import com.zentaro.util.UtilGlide
import com.zentaro.util.UtilSPutil
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import q.rorbin.badgeview.QBadgeView

@AndroidEntryPoint
class MineFragment : Hilt_MineFragment(), View.OnClickListener {

    private lateinit var rlFeedBack: RelativeLayout
    private lateinit var rlLoginOut: RelativeLayout
    private lateinit var rlShare: RelativeLayout
    private lateinit var rlLogin: RelativeLayout
    private lateinit var ivMessage: ImageView
    private lateinit var rlDownload: RelativeLayout
    private lateinit var rlCollect: RelativeLayout
    private lateinit var rlQQ: RelativeLayout
    private lateinit var rlAbout: RelativeLayout

    private lateinit var rlHeader: RelativeLayout
    private lateinit var tvNickName: TextView
    private lateinit var tvLogin: TextView
    private lateinit var civImg: CircleImageView

    /**
     * Created on the first successful count that carries data and reused after that; while it is
     * still null, tapping the message icon does not touch any badge.
     */
    private var mBadgeView: QBadgeView? = null

    /**
     * Scoped to this fragment by viewModels(), so the request in initData and the observer in
     * initView use the same instance.
     */
    private val mineViewModel:MineViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so login events reach onMessageEvent for
        // the whole fragment lifetime, not only while its view exists; the handler writes to views
        // bound in initView.
        EventBus.getDefault().register(this)
    }

    override fun setActionBar(): Int {
        return 0
    }

    override fun getIntentData(bundle: Bundle?) {}

    override fun showActionBar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun initView() {
        rlHeader = findViewById(R.id.rl_header)
        // The cast holds only while rl_header's parent in the layout is a LinearLayout; any other
        // parent makes it throw ClassCastException.
        val layoutParams = rlHeader.layoutParams as LinearLayout.LayoutParams
        // Moves the header down by the height UtilDisplay.getBarHeight reports, since this screen
        // hides the action bar (showActionBar returns false).
        layoutParams.topMargin = UtilDisplay.getBarHeight(activity)
        rlHeader.layoutParams = layoutParams

        rlFeedBack = findViewById(R.id.rl_feedback)
        rlFeedBack.setOnClickListener(this)
        ivMessage = findViewById(R.id.iv_message)
        ivMessage.setOnClickListener(this)
        rlDownload = findViewById(R.id.rl_download)
        rlDownload.setOnClickListener(this)
        rlCollect = findViewById(R.id.rl_collect)
        rlCollect.setOnClickListener(this)
        rlAbout = findViewById(R.id.rl_about)
        rlAbout.setOnClickListener(this)
        rlLoginOut = findViewById(R.id.rl_login_out)
        rlLoginOut.setOnClickListener(this)
        rlLogin = findViewById(R.id.rl_login)
        rlQQ = findViewById(R.id.rl_qq)
        rlQQ.setOnClickListener(this)
        rlShare = findViewById(R.id.rl_share)
        rlShare.setOnClickListener(this)
        // The share row is shown only when the share SDK reports the WEIXIN client installed.
        if (!UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
            rlShare.visibility = View.GONE
        } else {
            rlShare.visibility = View.VISIBLE
        }
        tvNickName = findViewById(R.id.tv_nickname)
        tvLogin = findViewById(R.id.tv_login)
        civImg = findViewById(R.id.civ_img)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; only a SUCCESS
        // result with non-null data changes the badge, and any other result leaves it as it is.
        mineViewModel.messageNumResult.observe(viewLifecycleOwner, Observer {
            if (it.status == Status.SUCCESS) {
                if (null != it.data) {
                    val num = it.data
                    if(null == mBadgeView)
                        mBadgeView = QBadgeView(mActivity)
                    // The same badge is rebound on each result and shows the latest number, so a
                    // result of 3 puts a 3 at the top end corner of the message icon.
                    mBadgeView!!.bindTarget(ivMessage)
                            .setBadgeGravity(Gravity.END or Gravity.TOP)
                            .setBadgeNumber(num!!)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.rl_download -> {
                mActivity.intent(DownloadActivity::class.java)
            }
            R.id.rl_collect -> {
                // Collections need an account, so a logged-out user is sent to the login screen
                // instead.
                if (UserManager.isLogin(mActivity))
                    mActivity.intent(CollectExplanationListActivity::class.java)
                else
                    mActivity.intent(LoginActivity::class.java)
            }
            R.id.rl_about -> {
                mActivity.intent(AboutActivity::class.java)
            }
            R.id.iv_message -> {
                // Sets the badge number to 0 before opening messages; if no count has arrived yet,
                // mBadgeView is null and the ?. chain skips this.
                mBadgeView?.bindTarget(ivMessage)?.setBadgeGravity(Gravity.END or Gravity.TOP)?.setBadgeNumber(0)
                mActivity.intent(MessageActivity::class.java)
            }
            R.id.rl_feedback -> {
                mActivity.intent(FeedbackActivity::class.java)
            }
            R.id.rl_login_out -> {
                // Clears the account first and then restores the logged-out layout, the same steps
                // as the else branch of initData, including the login row listener that is removed
                // while logged in.
                UserManager.loginOut(mActivity)
                tvNickName.visibility = View.GONE
                civImg.setImageResource(R.mipmap.mine_head)
                tvLogin.visibility = View.VISIBLE
                rlLoginOut.visibility = View.GONE
                rlLogin.setOnClickListener(this)
            }
            R.id.rl_login -> {
                mActivity.intent(LoginActivity::class.java)
            }
            R.id.rl_qq -> {
                // joinQQGroup returns false when no app accepts the intent; in that case a group
                // number is copied to the clipboard for manual joining.
                if (!joinQQGroup("YOUR_QQ_GROUP_KEY")) {
                    // 呼起失败时把群号复制到剪贴板
                    val manager = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val data = ClipData.newPlainText("Label", "123456789")
                    manager.setPrimaryClip(data)
                    showToast("加入失败，已复制群号，请手动加入")
                }
            }
            R.id.rl_share -> {
                val shareAppFragment = ShareAppDialog()
                // The style is set before show so the dialog uses CustomDialog, and
                // childFragmentManager makes the dialog belong to this fragment.
                shareAppFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                shareAppFragment.show(childFragmentManager, "ShareAppDialog")
            }
        }
    }

    /**
     * @param key 加群用的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     */
    private fun joinQQGroup(key: String): Boolean {
        val intent = Intent()
        // The key is appended without encoding as the last query value of the encoded URL inside
        // this URI.
        intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")

        // startActivity throws when no installed app handles the URI scheme; the catch turns that,
        // or any other exception, into false.
        return try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }

    }

    /**
     * MAIN delivery lets the handler change views directly, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        Log.d("aaa","收到消息======" + event.event)
        // Only EVENT_LOGIN changes the screen, and every event is logged first; the steps below
        // match the logged-in branch of initData.
        if (event.event == MessageEvent.EVENT_LOGIN){
            val userResult = UserManager.userResult
            tvNickName.visibility = View.VISIBLE
            UtilGlide.loadAnchorImg(mActivity, userResult?.image, civImg)
            tvLogin.visibility = View.GONE
            rlLoginOut.visibility = View.VISIBLE
            tvNickName.text = userResult?.name
            // Removing the listener stops the row from opening the login screen again while the
            // user is signed in.
            rlLogin.setOnClickListener(null)
        }
    }

    override fun initData() {
        // -1 is the default when no message time has been stored; the value is passed to
        // messageNum together with the user id.
        val lastTime = UtilSPutil.getInstance(activity).getLong("messageTime", -1)
        // The result arrives through messageNumResult, which initView observes.
        mineViewModel.messageNum(lastTime, UserManager.getUserId(mActivity))
        // Login state chooses which of two layouts is shown; name and avatar are read with ?., so
        // a null userResult passes null to the text view and the image loader.
        val isLogin = UserManager.isLogin(mActivity)
        if (isLogin) {
            val userResult = UserManager.userResult
            tvNickName.visibility = View.VISIBLE
            UtilGlide.loadAnchorImg(activity, userResult?.image, civImg)
            tvLogin.visibility = View.GONE
            rlLoginOut.visibility = View.VISIBLE
            tvNickName.text = userResult?.name
            rlLogin.setOnClickListener(null)
        } else {
            tvNickName.visibility = View.GONE
            tvLogin.visibility = View.VISIBLE
            rlLoginOut.visibility = View.GONE
            // Only in the logged-out state does tapping the login row open the login screen.
            rlLogin.setOnClickListener(this)
        }
    }
}
