package com.zentaro.base

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.zentaro.R

/**
 * The fragment twin of BaseActivity: the layout of getLayoutId() is inflated into the frame_layout
 * of activity_base, with the bar of setActionBar() above it when showActionBar() is true. The
 * loading, error and empty views replace the content in the error stub.
 */
abstract class BaseFragment : Fragment(), View.OnClickListener {
    protected lateinit var mActivity: BaseActivity

    private lateinit var rootView: View

    private lateinit var contentLayout: FrameLayout

    private var actionBarLayout: FrameLayout? = null

    private var errorLayout: FrameLayout? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Every host is a BaseActivity. requireActivity() is the activity itself, while the context
        // may be a wrapper.
        mActivity = requireActivity() as BaseActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentData(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.activity_base, container, false)
        contentLayout = rootView.findViewById(R.id.frame_layout)!!
        actionBarLayout = null
        errorLayout = null
        inflater.inflate(getLayoutId(), contentLayout)
        if (showActionBar()) {
            actionBarLayout = rootView.findViewById<ViewStub>(R.id.view_stub_actionbar)!!.inflate() as FrameLayout
            actionBarLayout!!.id = 999
            val params = contentLayout.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, actionBarLayout!!.id)
            if (setActionBar() != 0) {
                inflater.inflate(setActionBar(), actionBarLayout)
            }
        }
        return rootView
    }

    /**
     * The views exist from here on, so initView() can look them up and observe with
     * viewLifecycleOwner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    protected abstract fun getLayoutId(): Int

    /**
     * @param savedInstanceState the saved state, null on a first start (arguments come from
     * getArguments())
     */
    protected abstract fun getIntentData(savedInstanceState: Bundle?)

    protected abstract fun initView()

    protected abstract fun initData()

    /**
     * The layout shown in the bar when showActionBar() is true, 0 for none.
     */
    protected open fun setActionBar(): Int {
        return 0
    }

    protected open fun showActionBar(): Boolean {
        return true
    }

    /**
     * Called by the refresh button of the error layout. Reruns initData(), like BaseActivity.
     */
    protected open fun reload() {
        initData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_refresh -> reload()
        }
    }

    /**
     * Looks in the whole fragment view: bar, content and error layout.
     */
    fun <T : View> findViewById(id: Int): T {
        return rootView.findViewById<T>(id)!!
    }

    fun showDataLayout() {
        contentLayout.visibility = View.VISIBLE
        if (errorLayout != null && errorLayout?.visibility != View.GONE) {
            errorLayout?.visibility = View.GONE
        }
    }

    /**
     * Inflates the error stub on the first call, shows it again and clears it on later calls.
     */
    private fun prepareErrorLayout(): FrameLayout {
        contentLayout.visibility = View.GONE
        if (errorLayout == null) {
            errorLayout = rootView.findViewById<ViewStub>(R.id.view_stub_error)!!.inflate() as FrameLayout
            if (actionBarLayout != null) {
                val params = errorLayout!!.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.BELOW, actionBarLayout!!.id)
            }
        } else {
            errorLayout!!.visibility = View.VISIBLE
            errorLayout!!.removeAllViews()
        }
        return errorLayout!!
    }

    fun showLoadingLayout() {
        val layout = prepareErrorLayout()
        layout.addView(
            ProgressBar(requireContext()),
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
    }

    fun showErrorLayout() {
        val layout = prepareErrorLayout()
        LayoutInflater.from(requireContext()).inflate(R.layout.base_network_error_layout, layout)
        layout.findViewById<Button>(R.id.btn_refresh)!!.setOnClickListener(this)
    }

    fun showEmptyErrorLayout() {
        val layout = prepareErrorLayout()
        LayoutInflater.from(requireContext()).inflate(R.layout.base_empty_layout, layout)
    }

    fun showProgressDialog() {
        mActivity.showProgressDialog()
    }

    fun removeProgressDialog() {
        mActivity.removeProgressDialog()
    }

    fun showToast(text: String) {
        CustomToast.makeText(mActivity, text).show()
    }
}
