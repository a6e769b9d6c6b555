/*
 * Presents a centered volume panel whose slider drives the music stream volume. Past the system
 * maximum, the slider asks the player activity for extra gain through custom actions. The slider
 * works in tenths of a system volume step, with 150 extra units above the maximum. While the panel
 * has focus, the hardware volume keys change the stream volume and move the slider to match.
 */
package com.zentaro.shengjing.player.dialog

import android.app.Dialog
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.slider.Slider
import com.zentaro.shengjing.R
import com.zentaro.shengjing.base.PlayerBaseActivity

class SoundDialog(val mActivity: PlayerBaseActivity) : Dialog(mActivity, R.style.CustomDialog), View.OnClickListener {

    private lateinit var mAudioManager: AudioManager
    lateinit var ivClose: ImageView
    lateinit var tvSpeed: TextView
    var listener: SpeedUpdateListen? = null
    lateinit var slider: Slider
    var isFirstInit = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_sound)
        // Only the close icon or the back key dismisses the panel.
        setCanceledOnTouchOutside(false)
        window!!.setGravity(Gravity.CENTER)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Must be obtained before initView, which reads the stream volumes from it.
        mAudioManager = mActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        initView()
    }

    private fun initView() {
        tvSpeed = findViewById(R.id.tv_speed)
        ivClose = findViewById(R.id.iv_close)
        ivClose.setOnClickListener(this)
        slider = findViewById(R.id.seekBar)

        //当前多媒体音量
        val currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        //最大音量
        val maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val minVolume = 0
        val extralVolume = 150

        // With a system maximum of 15, for example, the slider runs from 0 to 300, and 0 to 150
        // maps to real volume steps.
        slider.valueTo = (maxVolume * 10 + extralVolume).toFloat()

        Log.d("aaa", "currentVolume=======" + currentVolume + "========maxVolume======="
                + maxVolume + "========minVolume=======" + minVolume)

        val unit = 100 / maxVolume
        val progress = unit * currentVolume
        // Set before the change listener is attached, so the starting position is not sent out as
        // a change.
        slider.value = (currentVolume*10).toFloat()
        Log.d("aaa", "progress=========" + progress)

                // Values above the system maximum are sent to the player as extra gain
                slider.addOnChangeListener { _, value, _ ->
                    if(value > maxVolume*10){
                        val bundle = Bundle()
                        // Each slider unit above the maximum counts as 10 in gainmB; with a
                        // maximum of 15, a value of 200 sends (200 - 150) * 10 = 500.
                        bundle.putInt("gainmB", ((value-(maxVolume*10)) * 10).toInt())
                        mActivity.sendCustomAction("MUSIC_UP_SOUND", bundle)

                    }else {
                        // MUSIC_LOWER_SOUND is sent on every change at or below the maximum, and
                        // the value is then truncated to a whole step, so 87 becomes stream volume
                        // 8.
                        mActivity.sendCustomAction("MUSIC_LOWER_SOUND", Bundle())
                        val volume = (0.1f * value).toInt()
                        Log.d("aaa", "volume=========" + volume);
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)

                    }

                }
        isFirstInit = false

    }

    override fun onClick(p0: View) {
        when (p0.id) {
            R.id.iv_close -> {
                dismiss()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {


        when (keyCode) {

            KeyEvent.KEYCODE_VOLUME_UP -> {
                // Raises the volume by one step and shows the system volume UI. The slider is then
                // reset from the actual new volume, so it lands back inside 0 to maximum*10 even
                // if it sat in the extra-gain zone.
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
                val currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                Log.d("aaa", "增加音量========" + currentVolume);
                slider.value = (currentVolume*10).toFloat()
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
                val currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                Log.d("aaa", "降低音量========" + currentVolume);
                slider.value = (currentVolume*10).toFloat()
                return true

            }

        }


        return super.onKeyDown(keyCode, event)

    }

    interface SpeedUpdateListen {
        fun updateCallBack(speed: String)
    }
}
