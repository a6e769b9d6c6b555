/*
 * Lets the user search with a query of at least two characters within one selected version, then
 * open a result. Queries go to SearchViewModel with currentVersionId, and results come back
 * through the searchListResult observer. That observer creates the adapter on the first success
 * and reuses it afterwards. The versionList observer sets the default version from the first entry
 * of a DB-status result, and the version dialog can later replace it and rerun the last query.
 * currentSearchKey is shared by the editor action, search button, text watcher, adapter and
 * dialog, so highlighting and re-searches use the last submitted query.
 */
package com.zentaro.shengjing.ui.home

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.bean.vo.SearchListVO
import com.zentaro.shengjing.db.bean.ContentHistoryVO
import com.zentaro.shengjing.db.bean.SjVersionVO
import com.zentaro.shengjing.ui.home.adapter.SearchContentAdapter
import com.zentaro.shengjing.ui.home.dialog.SearchSjVersionChangeDialog
import com.zentaro.shengjing.ui.home.model.SearchViewModel
import com.zentaro.shengjing.view.ClearEditText
import com.zentaro.util.UtilSPutil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity() {
    private lateinit var ivBack: ImageView
    private lateinit var tvSearch: TextView
    private lateinit var etSearch: ClearEditText
    private lateinit var tvVersionTitle: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvChange: TextView
    private var adapter: SearchContentAdapter? = null
    private var versionList: List<SjVersionVO>? = null
    /**
     * Last validated query. It becomes null when the field is cleared, and it is handed to the
     * adapter whenever the adapter's data is replaced.
     */
    var currentSearchKey: String? = null
    /**
     * Stays 0 until the versionList observer receives a non-empty DB result, so a search submitted
     * earlier is sent with version 0.
     */
    var currentVersionId: Int = 0

    private val searchViewModel: SearchViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
    }

    override fun initView() {
        setCustomActionBar(R.layout.actionbar_search)
        tvSearch = findViewById(R.id.tv_search)
        tvSearch.setOnClickListener(this)
        ivBack = findViewById(R.id.iv_back)
        ivBack.setOnClickListener(this)
        etSearch = findViewById(R.id.et_search)
        // Empty or one-character input (for example "a") shows a toast and returns true, which
        // consumes the action. Valid input starts the search and returns false, leaving the
        // default editor handling in place.
        etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                val searchKey = v.text.toString().trim()
                if (TextUtils.isEmpty(searchKey)) {
                    showToast("请输入搜索内容")
                    return true
                }
                if (searchKey.length < 2) {
                    showToast("最少输入2个文字")
                    return true
                }
                currentSearchKey = searchKey
                searchViewModel.search(currentVersionId, searchKey)
                return false
            }
        })
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only an input that becomes blank after trimming has an effect here: the key and the
            // adapter data are cleared so old results disappear. Other edits keep the shown
            // results until a new search is submitted.
            override fun afterTextChanged(s: Editable?) {
                val searchKey = s.toString().trim()
                if (TextUtils.isEmpty(searchKey)) {
                    currentSearchKey = null
                    adapter?.apply {
                        data = null
                        currentSearchKey = this@SearchActivity.currentSearchKey
                        notifyDataSetChanged()
                    }
                }
            }
        })

        tvVersionTitle = findViewById(R.id.tv_version_title)
        tvChange = findViewById(R.id.tv_change)
        tvChange.setOnClickListener(this)
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)

        searchViewModel.searchListResult.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    showProgressDialog()
                }

                Status.SUCCESS -> {
                    removeProgressDialog()
                    // If the payload is not a list, the handler ends with the progress dialog
                    // already removed and the current list unchanged.
                    val searchList = it.data as? List<SearchListVO>
                    if (searchList == null) return@observe
                    // apply returns the adapter, so the elvis branch runs only while adapter is
                    // still null, that is, on the first successful result.
                    adapter?.apply {
                        data = searchList
                        currentSearchKey = this@SearchActivity.currentSearchKey
                        notifyDataSetChanged()
                    } ?: let {
                        adapter = SearchContentAdapter().apply {
                            data = searchList
                            itemOnClickListener = object : SearchContentAdapter.ItemOnClickListener {
                                override fun click(vo: SearchListVO) {
                                    // Builds a history entry from the tapped result's version,
                                    // book and chapter fields.
                                    val contentHistoryVO = ContentHistoryVO(
                                        0,
                                        vo.versionId,
                                        vo.bookId,
                                        vo.bookPosition,
                                        vo.bookTitle,
                                        vo.bookType,
                                        vo.chapterPosition
                                    )
                                    // Runs in order inside the coroutine: the history entry is
                                    // saved, then both preference keys are written, then the
                                    // detail screen opens. The detail screen therefore starts
                                    // after the version has been stored.
                                    lifecycleScope.launch {
                                        searchViewModel.saveContentHistory(contentHistoryVO)
                                        // Stores the same version id twice: as an Int under
                                        // "versionId" and as a String under "versionIds".
                                        UtilSPutil.getInstance(this@SearchActivity).setInt("versionId", vo.versionId)
                                        UtilSPutil.getInstance(this@SearchActivity).setString("versionIds", vo.versionId.toString())
                                        intent(ContentDetailsActivity::class.java)
                                    }
                                }
                            }
                            currentSearchKey = this@SearchActivity.currentSearchKey
                        }
                        // Set only once, when the adapter is created; later results reuse this
                        // adapter through notifyDataSetChanged.
                        recyclerView.adapter = adapter
                    }
                }

                Status.ERROR, Status.FAIL -> {
                    removeProgressDialog()
                }

                else -> {

                }
            }
        }
    }

    override fun initData() {
        // Only the DB status carries the version list. SUCCESS and failure statuses only hide the
        // progress dialog.
        searchViewModel.versionList.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    showProgressDialog()
                }

                Status.SUCCESS -> {
                    removeProgressDialog()
                }

                Status.ERROR, Status.FAIL -> {
                    removeProgressDialog()
                }

                Status.DB -> {
                    val versionList = it.data as? List<SjVersionVO>
                        ?: return@observe
                    // An empty list leaves the title, currentVersionId 0 and versionList null
                    // unchanged, so a later tap on tv_change closes the screen.
                    if (versionList.isEmpty()) return@observe
                    tvVersionTitle.text = versionList[0].versionTitle
                    currentVersionId = versionList[0].id
                    this.versionList = versionList
                }

                else -> {
                }
            }
        }
    }

    /**
     * Reads nothing from the launching intent.
     */
    override fun getIntentData(bundle: Bundle?) {
    }

    override fun onClick(v: View) {
        // The base handler runs first, then the click is dispatched by view id.
        super.onClick(v)
        when (v.id) {
            R.id.iv_back -> {
                onBackPressed()
            }

            R.id.tv_search -> {
                // Uses the same empty and two-character checks as the editor action, then starts
                // the search.
                val searchKey = etSearch.text.toString().trim()
                if (TextUtils.isEmpty(searchKey)) {
                    showToast("请输入搜索内容")
                    return
                }
                if (searchKey.length < 2) {
                    showToast("最少输入2个文字")
                    return
                }
                currentSearchKey = searchKey
                searchViewModel.search(currentVersionId, searchKey)
            }

            R.id.tv_change -> {
                // Without loaded versions, the dialog cannot be filled, so the activity shows a
                // toast and finishes.
                if (this.versionList.isNullOrEmpty()) {
                    showToast("数据错误，请重新打开搜索")
                    finish()
                    return
                }
                // The current id and the list are set before the dialog is shown, so it opens with
                // the active version marked.
                val dialog = SearchSjVersionChangeDialog().apply {
                    currentVersionId = this@SearchActivity.currentVersionId
                    data = this@SearchActivity.versionList!!
                    listener = object : SearchSjVersionChangeDialog.VersionOnClickListener {
                        override fun versionClick(vo: SjVersionVO) {
                            dismiss()
                            // Updates the active version and its title, then repeats the search
                            // only if a query was already submitted.
                            this@SearchActivity.currentVersionId = vo.id
                            tvVersionTitle.text = vo.versionTitle
                            if (!TextUtils.isEmpty(this@SearchActivity.currentSearchKey)) {
                                searchViewModel.search(this@SearchActivity.currentVersionId, this@SearchActivity.currentSearchKey!!)
                            }
                        }
                    }
                    // The style is applied before show, so it takes effect when the dialog is
                    // created.
                    setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                    show(supportFragmentManager, "SearchSjVersionChangeDialog")
                }

            }
        }

    }
}
