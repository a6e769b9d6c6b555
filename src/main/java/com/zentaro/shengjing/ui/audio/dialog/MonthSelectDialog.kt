/*
 * Bottom-sheet-style dialog that picks a month. Callers pass the listener and the current month
 * through the setters before the view is built. onViewCreated copies both into a new
 * MonthSelectAdapter that lays its cells out in a three-column grid. onStart then pins the dialog
 * window to the bottom of the screen at full width.
 */
package com.zentaro.shengjing.ui.audio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.MonthSelectVO
import com.zentaro.shengjing.ui.audio.adapter.MonthSelectAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Lists the twelve months through MonthSelectAdapter, the current one highlighted. A tap goes to
 * the listener, which also dismisses the dialog.
 */
@AndroidEntryPoint
class MonthSelectDialog : Hilt_MonthSelectDialog() {

    /**
     * Passed to the adapter exactly as it is, including when null; the dialog itself never calls
     * selectMonth.
     */
    private var listener: MonthSelectCallBackListener? = null
    /**
     * Month used when setCurrentMonth is never called. It is passed on unchanged, with no range
     * check.
     */
    private var currentMonth = 1

    fun setListener(listener: MonthSelectCallBackListener) {
        this.listener = listener
    }

    /**
     * Only a call made before onViewCreated affects the list, because the value is copied into the
     * adapter when the view is built.
     */
    fun setCurrentMonth(month: Int) {
        currentMonth = month
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return inflater.inflate(R.layout.dialog_month_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        // The context here comes from Hilt_MonthSelectDialog.getContext(), the component wrapper,
        // and the grid uses three cells per row.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        // A new adapter is created each time the view is built, taking the month and listener
        // values held at that moment.
        recyclerView.adapter = MonthSelectAdapter().also {
            it.currentMonth = currentMonth
            it.listener = listener
        }
    }

    /**
     * Window settings are applied here because the dialog's window exists by onStart. When no
     * dialog is shown, the ?. calls skip the settings.
     */
    override fun onStart() {
        super.onStart()
        // Full width at the bottom of the screen.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Implemented by the caller and handed to MonthSelectAdapter, which receives the chosen
     * MonthSelectVO.
     */
    interface MonthSelectCallBackListener {
        fun selectMonth(vo: MonthSelectVO)
    }
}
