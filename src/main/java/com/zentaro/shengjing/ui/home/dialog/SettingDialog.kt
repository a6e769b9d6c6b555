/*
 * A dialog anchored to the bottom of the screen that adjusts screen brightness, font size and the
 * reading background. On creation it reads the saved values (AppSetting.screenBrightness and the
 * "bg" and "fontSize" ints from UtilSPutil) to set its sliders and highlight the chosen background
 * swatch. A brightness change is applied to this dialog's window, copied back into
 * AppSetting.screenBrightness and passed to the brightness listener if one is set. A font-size
 * change is saved and announced with an EventBus MessageEvent. A background change is saved,
 * announced the same way and passed to its own listener. Views are bound in initView, so onClick
 * and clearSelectStatus depend on onCreate having run first.
 */
package com.zentaro.shengjing.ui.home.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.slider.Slider
import com.zentaro.shengjing.R
import com.zentaro.shengjing.common.AppSetting
import com.zentaro.shengjing.common.MessageEvent
import com.zentaro.util.UtilSPutil
import com.zentaro.util.UtilSystem
import org.greenrobot.eventbus.EventBus

class SettingDialog : Dialog, View.OnClickListener {
    private lateinit var sliderBrightness: Slider
    private lateinit var viewBg1: View
    private lateinit var viewBg2: View
    private lateinit var viewBg3: View
    private lateinit var viewBg4: View
    private lateinit var viewBg5: RelativeLayout
    private lateinit var llLayout: LinearLayout
    private lateinit var tvBrightnessState: TextView
    private lateinit var tvFontState: TextView
    private lateinit var tvBgState: TextView
    private lateinit var ivBrightnessAdd: ImageView
    private lateinit var ivBrightnessDel: ImageView
    private lateinit var ivFontAdd: ImageView
    private lateinit var ivFontDel: ImageView
    private lateinit var sliderFont: Slider
    private lateinit var ivClose: ImageView

    /**
     * Both listeners may stay null; settings are still saved and events still posted, only the
     * callback is skipped.
     */
    private var brightnessChangeCallBackListener: BrightnessChangeCallBackListener? = null
    private var bgSelectChangeCallBackListener: BgSelectChangeCallBackListener? = null

    interface BrightnessChangeCallBackListener {
        fun brightnessChange(brightness: Float)
    }

    interface BgSelectChangeCallBackListener {
        fun bgSelectChange(bg: Int)
    }

    constructor(context: Context) : super(context,
        R.style.SettingDialog) {
    }

    fun getBrightnessChangeCallBackListener(): BrightnessChangeCallBackListener? {
        return brightnessChangeCallBackListener
    }

    fun setBrightnessChangeCallBackListener(brightnessChangeCallBackListener: BrightnessChangeCallBackListener?) {
        this.brightnessChangeCallBackListener = brightnessChangeCallBackListener
    }

    fun getBgSelectChangeCallBackListener(): BgSelectChangeCallBackListener? {
        return bgSelectChangeCallBackListener
    }

    fun setBgSelectChangeCallBackListener(bgSelectChangeCallBackListener: BgSelectChangeCallBackListener?) {
        this.bgSelectChangeCallBackListener = bgSelectChangeCallBackListener
    }

    /**
     * Reads what the window actually holds, so after the clamp in setWindowBrightness this can be
     * -1f rather than the value passed in.
     */
    private fun getWindowBrightness(): Float? {
        return window?.attributes?.screenBrightness
    }

    /**
     * A null brightness leaves params unchanged, but the attributes are still written back to the
     * window.
     */
    private fun setWindowBrightness(brightness: Float?) {
        window?.let {
            val params = window?.attributes
            brightness?.let {
                (params?.run {
                    // Out-of-range values fall back to the system brightness
                    screenBrightness = if (brightness > 1f || brightness < 0) -1f else brightness
                })
            }
            // Changing the attributes object alone does not take effect; the window applies them
            // only when they are set again.
            it.setAttributes(params)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_content_setting)
        // The dialog spans the full width, is only as tall as its content and sits at the bottom.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        // Must follow setContentView, because initView looks up views in the inflated layout.
        initView()
    }

    private fun initView() {
        sliderBrightness = findViewById(R.id.slider_brightness)

        // Slider works in percent; the system value is on a 0..255 scale
        var brightnessValue = if (AppSetting.screenBrightness < 0f || AppSetting.screenBrightness > 1f)
            (UtilSystem.getSystemScreenBrightnessValue(context).toFloat() * 100 / 255)
        else AppSetting.screenBrightness * 100

        // Example: with AppSetting.screenBrightness at -1 and a system value of 128,
        // brightnessValue is 128*100/255 ≈ 50.2; a saved 0.4 gives 40. The clamps keep the slider
        // within 0..100.
        if (brightnessValue < 0) {
            brightnessValue = 0f
        }
        if (brightnessValue > 100) {
            brightnessValue = 100f
        }
        // The value is set before the listener is added, so restoring it does not change the
        // window or call the listener.
        sliderBrightness.value = brightnessValue.toFloat()
        sliderBrightness.addOnChangeListener(object : Slider.OnChangeListener {
            override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
                // Turns the percent back into the window's 0..1 fraction, e.g. 75 becomes 0.75.
                val brightness = value / 100
                Log.d("aaa", "value=====$value======fromUser======$fromUser=====brightness=====$brightness")
                setWindowBrightness(brightness)
                // AppSetting and the listener receive the value read back from the window, not the
                // raw slider fraction.
                getWindowBrightness()?.let {
                    AppSetting.screenBrightness = it
                    brightnessChangeCallBackListener?.brightnessChange(it)
                }
            }
        })

        sliderBrightness.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {

            }

            override fun onStopTrackingTouch(slider: Slider) {
            }

        })
        viewBg1 = findViewById(R.id.view_1)
        viewBg2 = findViewById(R.id.view_2)
        viewBg3 = findViewById(R.id.view_3)
        viewBg4 = findViewById(R.id.view_4)
        viewBg5 = findViewById(R.id.view_5)
        viewBg1.setOnClickListener(this)
        viewBg2.setOnClickListener(this)
        viewBg3.setOnClickListener(this)
        viewBg4.setOnClickListener(this)
        viewBg5.setOnClickListener(this)

        llLayout = findViewById(R.id.ll_layout)
        tvBrightnessState = findViewById(R.id.tv_brightness_state)
        tvFontState = findViewById(R.id.tv_font_state)
        tvBgState = findViewById(R.id.tv_bg_state)
        ivBrightnessAdd = findViewById(R.id.iv_brightness_add)
        ivBrightnessDel = findViewById(R.id.iv_brightness_del)
        ivFontAdd = findViewById(R.id.iv_font_add)
        ivFontDel = findViewById(R.id.iv_font_del)

        // Defaults to 1 when nothing is saved; a stored value outside 1..5 highlights no swatch,
        // leaving the layout's own backgrounds.
        val bg = UtilSPutil.getInstance(context).getInt("bg", 1)
        when (bg) {
            1 -> viewBg1.setBackgroundResource(R.drawable.select_bg_circle_1)
            2 -> viewBg2.setBackgroundResource(R.drawable.select_bg_circle_2)
            3 -> viewBg3.setBackgroundResource(R.drawable.select_bg_circle_3)
            4 -> viewBg4.setBackgroundResource(R.drawable.select_bg_circle_4)
            5 -> viewBg5.setBackgroundResource(R.drawable.select_bg_circle_5)
        }

        // Defaults to 20; like brightness, the value is set before the listener so restoring it
        // neither saves nor posts.
        val fontSize = UtilSPutil.getInstance(context).getInt("fontSize", 20)
        sliderFont = findViewById(R.id.slider_font)
        sliderFont.value = fontSize.toFloat()
        sliderFont.addOnChangeListener(object : Slider.OnChangeListener {
            override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
                Log.d("aaa", "value=====$value======fromUser======$fromUser")
                // Runs on every change, whether or not fromUser is set; toInt truncates, e.g. 18.7
                // is stored as 18.
                UtilSPutil.getInstance(context).setInt("fontSize", value.toInt())
                EventBus.getDefault().post(MessageEvent(MessageEvent.EVENT_FONT_SIZE_CHANGE))
            }
        })


        ivClose = findViewById(R.id.iv_close)
        ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Each branch clears all swatches, saves and broadcasts the choice, calls the listener, then
     * highlights the clicked swatch. The highlight must come last, since clearSelectStatus also
     * resets the clicked view.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.view_1 -> {
                clearSelectStatus()
                selectBg(1)
                bgSelectChangeCallBackListener?.bgSelectChange(1)
                viewBg1.setBackgroundResource(R.drawable.select_bg_circle_1)
            }
            R.id.view_2 -> {
                clearSelectStatus()
                selectBg(2)
                bgSelectChangeCallBackListener?.bgSelectChange(2)
                viewBg2.setBackgroundResource(R.drawable.select_bg_circle_2)
            }
            R.id.view_3 -> {
                clearSelectStatus()
                selectBg(3)
                bgSelectChangeCallBackListener?.bgSelectChange(3)
                viewBg3.setBackgroundResource(R.drawable.select_bg_circle_3)
            }
            R.id.view_4 -> {
                clearSelectStatus()
                selectBg(4)
                bgSelectChangeCallBackListener?.bgSelectChange(4)
                viewBg4.setBackgroundResource(R.drawable.select_bg_circle_4)
            }
            R.id.view_5 -> {
                clearSelectStatus()
                selectBg(5)
                bgSelectChangeCallBackListener?.bgSelectChange(5)
                viewBg5.setBackgroundResource(R.drawable.select_bg_circle_5)
            }
        }
    }

    /**
     * Resets all five swatches to their unselected drawables so only one can look selected.
     */
    private fun clearSelectStatus() {
        viewBg1.setBackgroundResource(R.drawable.unselect_bg_circle_1)
        viewBg2.setBackgroundResource(R.drawable.unselect_bg_circle_2)
        viewBg3.setBackgroundResource(R.drawable.unselect_bg_circle_3)
        viewBg4.setBackgroundResource(R.drawable.unselect_bg_circle_4)
        viewBg5.setBackgroundResource(R.drawable.unselect_bg_circle_5)
    }

    /**
     * The choice is saved and copied into AppSetting.bg before the event is posted, so subscribers
     * reading either source see the new value.
     */
    private fun selectBg(bgType: Int) {
        UtilSPutil.getInstance(context).setInt("bg", bgType)
        AppSetting.bg = bgType
        EventBus.getDefault().post(MessageEvent(MessageEvent.EVENT_READ_BG_CHANGE))
    }

}
