/*
 * Shows a now-playing notification for an ExoPlayer Player by wrapping CustomNotificationManager.
 * The init block builds that manager around a DescriptionAdapter, which reads the book title,
 * chapter title and cover URL held in this class. showNotification stores those values and then
 * attaches the player. hideNotification detaches it by passing null. Covers load asynchronously
 * through Glide, and the adapter caches the last one by its URL.
 */
package com.zentaro.shengjing.player

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.Player
import com.zentaro.shengjing.R

private const val MODE_READ_ONLY = "r"

/**
 * 通知管理
 * @param context 上下文
 * @param sessionToken MediaSessionCompat.Token
 * @param notificationListener CustomNotificationManager.NotificationListener
 * @param controlDispatcher MusicControlDispatcher
 *
 */
class MusicNotificationManager(private val context: Context,
                               sessionToken: MediaSessionCompat.Token,
                               notificationListener: CustomNotificationManager.NotificationListener,
                               controlDispatcher: MusicControlDispatcher) {

    private var bookImage: String? = null

    private var bookTitle: String = "听读圣经"

    private var chapterTitle: String = "听读圣经"

    //控制播放菜单
    private val notificationManager: CustomNotificationManager

    init {
        // This controller is used only to supply the session activity as the notification's
        // content intent.
        val mediaController = MediaControllerCompat(context, sessionToken)
        notificationManager = CustomNotificationManager.Builder(context, NOW_PLAYING_NOTIFICATION_ID,
                                        NOW_PLAYING_CHANNEL_ID, DescriptionAdapter(mediaController), controlDispatcher)
                                                .setChannelNameResourceId(R.string.notification_channel_name)
                                                .setChannelDescriptionResourceId(R.string.notification_channel_description)
                                                .setNotificationListener(notificationListener)
                                                .build().apply {
            // Stop is enabled here, while fast-forward and rewind buttons are left out.
            setMediaSessionToken(sessionToken)
            setSmallIcon(R.mipmap.notification_logo)
            setUseStopAction(true)
            setUseFastForwardAction(false)
            setUseRewindAction(false)
        }
    }

    inner class DescriptionAdapter(private val controller: MediaControllerCompat) : MediaDescriptionAdapter() {

        //上一次专辑封面
        var currentIcon: String? = null

        var currentBitmap: Bitmap? = null

        override fun getCurrentContentTitle(player: Player): String {
            return bookTitle
        }

        override fun createCurrentContentIntent(player: Player): PendingIntent? {
            return controller.sessionActivity
        }

        override fun getCurrentContentText(player: Player): String? {
            return chapterTitle
        }

        override fun getCurrentLargeIcon(
            player: Player,
            callback: CustomNotificationManager.BitmapCallback
        ): Bitmap? {
            // The cover is reloaded when the URL has changed or nothing is cached yet. For
            // example, the first call with bookImage "a" starts a load and returns null. When the
            // load finishes, callback.onBitmap pushes the bitmap. Later calls with "a" return the
            // cached bitmap directly.
            if (currentIcon != bookImage || currentBitmap == null) {
                //图片第一次获取或者 图片更换了
                val image = bookImage
                Glide.with(context).asBitmap().load(image)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                currentIcon = image
                                currentBitmap = resource
                                currentBitmap?.let { callback.onBitmap(it) }
                            }
                        })
                return null
            }
            return currentBitmap
        }
    }

    fun hideNotification() {
        // Passing null detaches the player from the notification manager.
        notificationManager.setPlayer(null)
    }

    fun showNotification(bookTitle: String, chapterTitle: String, bookImage: String, player: Player) {
        // The fields are set before setPlayer so that adapter reads caused by attaching the player
        // see the new titles and image.
        this.bookTitle = bookTitle
        this.chapterTitle = chapterTitle
        this.bookImage = bookImage
        notificationManager.setPlayer(player)
    }


    companion object {
        const val NOW_PLAYING_CHANNEL_ID = "com.zentaro.shengjing.MUSIC_CHANNEL_ID"
        const val NOW_PLAYING_NOTIFICATION_ID = 120
    }
}
