/*
 * Shows the list of scripture versions. initView sets up an observer on the view model's version
 * result, and initData asks the view model for that result. Each status the observer receives
 * shows or removes a progress dialog. On success, the observer also installs a new adapter holding
 * the returned list.
 */
package com.zentaro.shengjing.ui.home

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.ui.home.adapter.SelectSjVersionAdapter
import com.zentaro.shengjing.ui.home.model.SjVersionViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectSjVersionActivity : Hilt_SelectSjVersionActivity() {

    /**
     * The viewModels delegate scopes this view model to the activity, so the observed result
     * survives configuration changes.
     */
    private val sjVersionViewModel: SjVersionViewModel by viewModels()

    private lateinit var recyclerView: RecyclerView
    /**
     * Defaults to 2, both here and when the bundle has no "versionId" key.
     */
    private var versionId = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sj_version_list)
        applicationContext
    }

    override fun initView() {

        recyclerView = findViewById(R.id.recycler_view)

        recyclerView.layoutManager = LinearLayoutManager(this)

        // The activity is the lifecycle owner, so updates stop once it is destroyed.
        sjVersionViewModel.sjVersionResult.observe(this) { versionList ->
            Log.d("aaa","圣经版本回调====$versionList")
            when (versionList.status) {
                Status.LOADING -> showProgressDialog()
                Status.SUCCESS -> {
                    removeProgressDialog()
                    // A success with null data leaves the current list as it was; the progress
                    // dialog has already been removed.
                    val list = versionList.data ?: return@observe
                    // Every success builds a new adapter instead of updating the data of the
                    // existing one.
                    val adapter = SelectSjVersionAdapter()
                    adapter.data = list

                    recyclerView.adapter = adapter

                }
                Status.FAIL -> removeProgressDialog()
                Status.ERROR -> removeProgressDialog()
                else -> {}
            }
        }

    }

    override fun initData() {
        sjVersionViewModel.getVersionResult(true)
    }

    override fun getIntentData(bundle: Bundle?) {
        if(bundle != null){
            versionId = bundle!!.getInt("versionId", 2)
        }

    }

    override fun showActionBar() = true

    override fun setTitle(): String {
        return "圣经译本"
    }

}
