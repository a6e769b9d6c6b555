/*
 * Base screen that wraps every subclass layout in a shared frame: setContentView inflates
 * activity_base, puts the subclass layout into its content frame and can inflate a title bar from
 * a stub above it. Subclasses read their intent data in getIntentData, called from onCreate, and
 * setContentView then calls initView and initData in that order, so views exist before data is
 * loaded. The content frame and an error frame, inflated from a second stub on first use, take
 * turns being visible: the showEmpty and showError methods hide the content and fill the error
 * frame, and showDataLayout reverses that. A refresh button in the network error layout reaches
 * reload through onClick, which reruns initData; a single loading dialog and navigation through
 * UtilIntent are also handled here.
 */
package com.zentaro.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zentaro.R
import com.zentaro.util.UtilIntent

/**
 * The activity is its own click listener, so the title bar buttons and the refresh button share
 * one onClick that dispatches by view id.
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate; being lateinit, reading it before then throws.
     */
    protected lateinit var mActivity: BaseActivity

    /**
     * This and the other bar views stay null when showActionBar returns false; setCenterTitle
     * dereferences with !! and throws in that case, while the right-side helpers check for null
     * and do nothing.
     */
    private var tvTitle: TextView? = null

    private var ivBackBtn: ImageButton? = null

    private var ivRight: ImageView? = null

    protected var rightText: TextView? = null

    private var mTvTitle: TextView? = null

    /**
     * 数据加载时的Loding
     */
    private var mProgressDialog: LoadingDialog? = null

    private var stubActionBar: ViewStub? = null

    /**
     * Non-null means errorLayout has already been inflated; every error method uses this to choose
     * between inflating the stub and reusing the frame.
     */
    private var stubError: ViewStub? = null

    protected var actionBarLayout: FrameLayout? = null

    protected var errorLayout: FrameLayout? = null

    /**
     * Set in setContentView, so showDataLayout or any error method called earlier throws.
     */
    protected lateinit var contentLayout: FrameLayout

    private var btnRefresh: Button? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        // Dark status bar icons; the plain assignment replaces any other system UI flags set
        // earlier.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Runs right after super.onCreate, before the subclass usually calls setContentView, so
        // intent values are ready for initView and initData.
        getIntentData(savedInstanceState)
    }

    /**
     * get Intent Parameters
     *
     * @param savedInstanceState savedInstanceState Data
     */
    protected abstract fun getIntentData(savedInstanceState: Bundle?)

    /**
     * Initialize the setting data
     */
    protected abstract fun initData()

    /**
     * Get UI object
     */
    protected abstract fun initView()

    /**
     * Initialize the setting data
     */
    protected open fun reload() {
        // Only data is reloaded; views built by initView are kept.
        initData()
    }

    override fun setContentView(layoutResID: Int) {
        // The base layout becomes the real root, and the requested layout is inflated into its
        // frame_layout at the next steps.
        super.setContentView(R.layout.activity_base)
        // Each call builds a new hierarchy with fresh stubs, so the stored stubs are cleared.
        stubActionBar = null
        stubError = null
        contentLayout = findViewById(R.id.frame_layout) as FrameLayout
        // Passing contentLayout as the root attaches the inflated views to it.
        LayoutInflater.from(this).inflate(layoutResID, contentLayout)
        if (showActionBar()) {
            // A ViewStub can be inflated only once, so the bar is inflated from the stub of the
            // current hierarchy.
            if (stubActionBar == null) {
                this.stubActionBar = findViewById(R.id.view_stub_actionbar) as ViewStub?
                this.actionBarLayout = this.stubActionBar!!.inflate() as FrameLayout
                // Gives the bar a known id that the BELOW rules here and in the error methods
                // refer to.
                this.actionBarLayout!!.id = 999
            }
            // The content frame must sit in a RelativeLayout, otherwise this cast fails; the rule
            // keeps it under the bar.
            val params = contentLayout.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, actionBarLayout!!.id)
            // The default bar views go into the bar frame; setCustomActionBar later removes them.
            LayoutInflater.from(this).inflate(R.layout.base_actionbar, actionBarLayout)
            tvTitle = actionBarLayout!!.findViewById(R.id.tv_title) as TextView
            ivBackBtn = actionBarLayout!!.findViewById(R.id.iv_back_btn) as ImageButton
            ivBackBtn!!.setOnClickListener(this)
            ivRight = actionBarLayout!!.findViewById(R.id.iv_right) as ImageView
            ivRight!!.setOnClickListener(this)
            rightText = actionBarLayout!!.findViewById(R.id.tv_right) as TextView
            rightText!!.setOnClickListener(this)
            // A null or empty title keeps the layout's default text.
            if (!TextUtils.isEmpty(setTitle())) {
                tvTitle!!.text = setTitle()
            }
        }
        // Views are looked up before data loading so initData can fill them.
        initView()
        initData()
    }

    /**
     * Override to return false to skip the bar.
     */
    protected open fun showActionBar(): Boolean {
        return true
    }

    protected open fun setTitle(): String? {
        return null
    }

    protected fun setCenterTitle(str : String) {
        tvTitle!!.text = str
    }

    /**
     * The image and the text on the right are exclusive: showing one hides the other.
     */
    protected fun showRightImage(resid : Int) {
        if (rightText != null) {
            rightText?.visibility = View.GONE
        }
        if (ivRight != null) {
            ivRight?.visibility = View.VISIBLE
            ivRight?.setImageResource(resid)
        }
    }

    protected fun showRightText(str : String) {
        if (ivRight != null) {
            ivRight?.visibility = View.GONE
        }
        if (rightText != null) {
            rightText?.visibility = View.VISIBLE
            rightText?.text = str
        }
    }

    protected fun isShowRightImage(boolean: Boolean) {
        if (ivRight != null) {
            ivRight?.visibility = if (boolean) View.VISIBLE else View.GONE
        }
    }

    protected fun isShowRightTextView(boolean: Boolean) {
        if (rightText != null) {
            rightText?.visibility = if (boolean) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only back and refresh are handled; clicks on ivRight and rightText arrive here too but match
     * no branch, so a subclass must override onClick to act on them.
     */
    override fun onClick(v: View) {
        val viewId = v.id
        when (viewId) {
            R.id.iv_back_btn -> finishAnim(this)
            R.id.btn_refresh -> reload()
        }
    }

    /**
     * Needs an inflated bar, else the !! throws; after removeAllViews the stored title and button
     * references point to detached views.
     */
    protected fun setCustomActionBar(resId: Int) {
        this.actionBarLayout!!.visibility = View.VISIBLE
        this.actionBarLayout!!.removeAllViews()
        LayoutInflater.from(this).inflate(resId, actionBarLayout)
    }

    /**
     * show data layout
     */
    fun showDataLayout() {
        // The error frame is hidden only if it was ever inflated.
        contentLayout.visibility = View.VISIBLE

        if (this.errorLayout != null) {
            if (this.errorLayout?.visibility != View.GONE) {
                this.errorLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * On the first call the stub is inflated; on later calls the same frame is shown again and
     * cleared before the empty layout is inflated into it, so layouts never stack.
     */
    fun showEmptyErrorLayout() {
        contentLayout.visibility = View.GONE
        if (stubError == null) {
            this.stubError = findViewById(R.id.view_stub_error) as ViewStub?
            this.errorLayout = this.stubError!!.inflate() as FrameLayout
        } else {
            this.errorLayout!!.visibility = View.VISIBLE
            this.errorLayout!!.removeAllViews()
        }
        // Without a bar there is no id to anchor to and the frame keeps its position from the base
        // layout.
        if (this.actionBarLayout != null) {
            val params = this.errorLayout!!.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, this.actionBarLayout!!.id)
        }
        LayoutInflater.from(this).inflate(R.layout.base_empty_layout, this.errorLayout)
    }

    protected fun showEmptyErrorLayout(str: String) {
        contentLayout.visibility = View.GONE
        if (stubError == null) {
            this.stubError = findViewById(R.id.view_stub_error) as ViewStub?
            this.errorLayout = this.stubError!!.inflate() as FrameLayout
        } else {
            this.errorLayout!!.visibility = View.VISIBLE
            this.errorLayout!!.removeAllViews()
        }
        if (this.actionBarLayout != null) {
            val params = this.errorLayout!!.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, this.actionBarLayout!!.id)
        }
        LayoutInflater.from(this).inflate(R.layout.base_empty_layout, this.errorLayout)
        // tv_desc comes from base_empty_layout, so this lookup relies on that layout.
        val tvDesc = this.errorLayout!!.findViewById(R.id.tv_desc) as TextView
        tvDesc.text = str
    }

    /**
     * show error layout
     *
     * @param str
     * @param image
     */
    protected fun showEmptyErrorLayout(str: String, image: Int) {
        contentLayout.visibility = View.GONE
        if (stubError == null) {
            this.stubError = findViewById(R.id.view_stub_error) as ViewStub?
            this.errorLayout = this.stubError!!.inflate() as FrameLayout
        } else {
            this.errorLayout!!.visibility = View.VISIBLE
            this.errorLayout!!.removeAllViews()
        }
        if (this.actionBarLayout != null) {
            val params = this.errorLayout!!.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, this.actionBarLayout!!.id)
        }
        LayoutInflater.from(this).inflate(R.layout.base_empty_layout, this.errorLayout)
        val tvDesc = this.errorLayout!!.findViewById(R.id.tv_desc) as TextView
        tvDesc.text = str
        // iv_empty also comes from base_empty_layout; image is a drawable resource id.
        val ivImage = this.errorLayout!!.findViewById(R.id.iv_empty) as ImageView
        ivImage.setImageResource(image)
    }

    /**
     * show error layout
     *
     * @param resId
     */
    protected fun showEmptyErrorLayout(resId: Int) {
        contentLayout.visibility = View.GONE
        if (stubError == null) {
            this.stubError = findViewById(R.id.view_stub_error) as ViewStub?
            this.errorLayout = this.stubError!!.inflate() as FrameLayout
        } else {
            this.errorLayout!!.visibility = View.VISIBLE
            this.errorLayout!!.removeAllViews()
        }
        if (this.actionBarLayout != null) {
            val params = this.errorLayout!!.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, this.actionBarLayout!!.id)
        }
        // Any layout can be shown in place of the default empty view.
        LayoutInflater.from(this).inflate(resId, this.errorLayout)
    }

    fun showErrorLayout() {
        contentLayout.visibility = View.GONE
        if (stubError == null) {
            this.stubError = findViewById(R.id.view_stub_error) as ViewStub?
            this.errorLayout = this.stubError!!.inflate() as FrameLayout
        } else {
            this.errorLayout!!.visibility = View.VISIBLE
            this.errorLayout!!.removeAllViews()
        }
        if (this.actionBarLayout != null) {
            val params = this.errorLayout!!.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, this.actionBarLayout!!.id)
        }
        LayoutInflater.from(this).inflate(R.layout.base_network_error_layout, this.errorLayout)
        // Wired to this activity, so a tap reaches onClick and calls reload.
        btnRefresh = this.errorLayout!!.findViewById(R.id.btn_refresh) as Button
        btnRefresh!!.setOnClickListener(this)
    }

    /**
     * show error layout
     */
    protected fun showErrorLayout(resId: Int) {
        contentLayout.visibility = View.GONE
        if (stubError == null) {
            this.stubError = findViewById(R.id.view_stub_error) as ViewStub?
            this.errorLayout = this.stubError!!.inflate() as FrameLayout
        } else {
            this.errorLayout!!.visibility = View.VISIBLE
            this.errorLayout!!.removeAllViews()
        }
        if (this.actionBarLayout != null) {
            val params = this.errorLayout!!.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, this.actionBarLayout!!.id)
        }
        LayoutInflater.from(this).inflate(resId, this.errorLayout)
    }

    /**
     * Each id in id is looked up across the whole window, not only the error frame, and gets
     * listener; an id that is not found makes the cast throw.
     */
    protected fun showErrorLayout(resId: Int, listener: View.OnClickListener, vararg id: Int) {
        contentLayout.visibility = View.GONE
        if (stubError == null) {
            this.stubError = findViewById(R.id.view_stub_error) as ViewStub?
            this.errorLayout = this.stubError!!.inflate() as FrameLayout
        } else {
            this.errorLayout!!.visibility = View.VISIBLE
            this.errorLayout!!.removeAllViews()
        }
        if (this.actionBarLayout != null) {
            val params = this.errorLayout!!.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, this.actionBarLayout!!.id)
        }
        LayoutInflater.from(this).inflate(resId, this.errorLayout)
        for (btnId in id) {
            val button = findViewById(btnId) as View
            button.setOnClickListener(listener)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // finished activity.
        if (mProgressDialog?.isShowing == true) {
            mProgressDialog!!.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Show Progress dialog
     */
    fun showProgressDialog() {
        // One dialog is created lazily and reused; the isShowing check keeps repeated calls from
        // showing it twice.
        if (mProgressDialog == null) {
            mProgressDialog = LoadingDialog(this)
        }
        if (!mProgressDialog!!.isShowing) {
            mProgressDialog!!.show()
        }
    }

    /**
     * remove Progress dialog
     */
    fun removeProgressDialog() {
        if (mProgressDialog != null) {
            // Skips dismissing once the activity is destroyed, since onDestroy already dismisses
            // it.
            if (mProgressDialog!!.isShowing && !isDestroyed) {
                mProgressDialog!!.dismiss()
            }
        }
    }

    /**
     * Starting the screen is left to UtilIntent.intentDIY.
     */
    fun intent(classes: Class<*>) {
        UtilIntent.intentDIY(this, classes)
    }

    fun intent(classes: Class<*>, enterAnim: Int, exitAnim: Int) {

    }

    fun intent(classes: Class<*>, bundle: Bundle) {
        UtilIntent.intentDIY(this, classes, bundle)
    }

    fun finishAnim(activity: Activity) {
        UtilIntent.finishDIY(activity)
    }

    /**
     * Back goes through UtilIntent.finishDIY instead of super.onBackPressed.
     */
    override fun onBackPressed() {
        finishAnim(this)
    }

    fun showToast(text: String) {
        // Shown through CustomToast with this activity as the context.
        CustomToast.makeText(this, text).show()
    }
}
