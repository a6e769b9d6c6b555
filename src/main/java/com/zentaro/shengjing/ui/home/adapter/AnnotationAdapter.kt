/*
 * Binds annotations, each a title and a body, into rows with copy and share actions. The hosting
 * annotation dialog supplies the context used for the clipboard and toast. It also supplies the
 * child fragment manager that shows the share dialog.
 */
package com.zentaro.shengjing.ui.home.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.CustomToast
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.AnnotationVO
import com.zentaro.shengjing.ui.home.dialog.AnnotationDialog
import com.zentaro.shengjing.ui.home.dialog.ShareAnnotationDialog

class AnnotationAdapter(val fragment: AnnotationDialog) :
    RecyclerView.Adapter<AnnotationAdapter.ItemViewHolder>() {
    /**
     * Must be assigned before the adapter is attached, because getItemCount and onBindViewHolder
     * read it directly.
     */
    lateinit var data: List<AnnotationVO>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_annotation_item,parent,false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]
        holder.tvTitle.text = vo.title
        holder.tvContent.text = vo.content
        // Listeners are set again on every bind, so a recycled row acts on the item it currently
        // shows, not the one it first showed.
        holder.tvShare.setOnClickListener {
            val dialog = ShareAnnotationDialog()
            dialog.data = vo
            dialog.setStyle(DialogFragment.STYLE_NORMAL,R.style.CustomDialog)
            // The share dialog is shown in the host's child fragment manager, so it belongs to the
            // annotation dialog's lifecycle.
            dialog.show(fragment.childFragmentManager,"AnnotationDialog")
        }
        holder.tvCopy.setOnClickListener {
            // The copied text is the title, a blank line, the content, a blank line, then a fixed
            // closing line; for title T and content C it begins "T\n\nC\n\n".
            val msg = "${vo.title}\n\n${vo.content}\n\n弟兄姊妹都在使用的读经APP-听读圣经"
            val clipboardManager = fragment.context?.getSystemService(Context.CLIPBOARD_SERVICE)as ClipboardManager
            val clipData = ClipData.newPlainText("Label", msg)
            clipboardManager.setPrimaryClip(clipData)
            // The toast is shown only while the fragment still has a context.
            fragment.context?.let { CustomToast.makeText(it,"复制成功").show() }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        internal val tvContent: TextView = itemView.findViewById(R.id.tv_content)
        internal val tvCopy: TextView = itemView.findViewById(R.id.tv_copy)
        internal val tvShare: TextView = itemView.findViewById(R.id.tv_share)
    }

}
