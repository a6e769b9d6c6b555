/*
 * This bottom sheet splits a chapter count into ranges of 50 and shows them in a three-column
 * grid. setData must run before the dialog is first shown, because onCreate calls initView, which
 * hands the lateinit data list to ChapterSelectAdapter. listener stays null until a caller sets
 * it.
 */
package com.zentaro.shengjing.ui.audio.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.ChapterSelectVO
import com.zentaro.shengjing.ui.audio.adapter.ChapterSelectAdapter

class ChapterSelectDialog(context: Context) : BottomSheetDialog(context) {

    private lateinit var ivClose: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var data: MutableList<ChapterSelectVO>

    var listener: ChapterSelectCallBackListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_chapter_select)

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        initView()
    }

    fun setData(count: Int) {
        // With a count of 0 nothing is built and data stays unassigned.
        if (count == 0) {
            return
        }

        data = mutableListOf()

        // A count of 120 gives page 2 with a remainder of 20, so the else branch makes three
        // ranges: 1~50, 51~100 and 101~120. A count of 100 makes exactly 1~50 and 51~100.
        val page: Int = count / 50
        if (count % 50 == 0) {
            for (i in 1..page) {
                val vo = ChapterSelectVO(i, count, "${(i - 1) * 50 + 1}~${i * 50}")
                data.add(vo)
            }
        } else {
            for (i in 1..(page + 1)) {
                // minOf caps the last range at count, so it never reaches past the final chapter.
                val vo = ChapterSelectVO(i, count, "${(i - 1) * 50 + 1}~${minOf(i * 50, count)}")
                data.add(vo)
            }
        }
    }

    private fun initView() {
        ivClose = this.findViewById<ImageView>(R.id.iv_close)!!
        ivClose.setOnClickListener {
            this.dismiss()
        }

        recyclerView = this.findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.layoutManager = GridLayoutManager(this.context, 3)

        // The adapter is given the dialog itself, not only the data.
        val adapter = ChapterSelectAdapter(this)
        adapter.data = data
        recyclerView.adapter = adapter
    }

    interface ChapterSelectCallBackListener {
        fun callback(page: Int)
    }
}
