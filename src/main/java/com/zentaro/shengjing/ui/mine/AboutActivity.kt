/*
 * Shows an about screen with the app name and the version read from the system, plus an underlined
 * label that opens the privacy policy in ArticleWebActivity.
 */
package com.zentaro.shengjing.ui.mine

import android.graphics.Paint
import android.os.Bundle
import android.widget.TextView
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.ArticleListVO
import com.zentaro.shengjing.ui.gospel.ArticleWebActivity
import com.zentaro.util.UtilSystem

class AboutActivity: BaseActivity() {

    private lateinit var tvCode: TextView

    private lateinit var tvPrivate: TextView

    override fun setTitle(): String = "关于我们"

    override fun getIntentData(bundle: Bundle?) {

    }

    override fun initView() {
        tvCode = findViewById(R.id.tv_code)
        tvCode.text = "听读圣经\n\n 版本号：v${UtilSystem.getVersionName(this)}"
        tvPrivate = findViewById(R.id.tv_private)
        // Assigning flags replaces every paint flag with underline alone, so anti-aliasing is
        // switched back on in the next step.
        tvPrivate.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        tvPrivate.paint.isAntiAlias = true //抗锯齿
        tvPrivate.setOnClickListener {
            val bundle = Bundle().also {
                // ArticleWebActivity reads this object under the key "vo"; only the title and page
                // address are filled here.
                it.putParcelable("vo", ArticleListVO(0, "隐私政策", "", "", "https://privacy.example/private.html", "", 3, 0L))
            }
            mActivity.intent(ArticleWebActivity::class.java, bundle)
        }
    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
    }

}
