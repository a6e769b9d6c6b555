/*
 * Connects to MusicService through MediaBrowserCompat and exposes session state as LiveData. The
 * connection starts as soon as an instance is built. onConnected then creates the
 * MediaControllerCompat, posts EMPTY_PLAYBACK_STATE, registers MediaControllerCallback and sets
 * isConnected to true. Suspension, failure and session destruction set isConnected to false.
 * transportControls reads the lateinit controller, so using it before onConnected throws.
 * getInstance shares one instance across the app.
 */
package com.zentaro.shengjing.player

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.lifecycle.MutableLiveData

/***
 * 空播放状态，用于刷新界面数据
 */
@Suppress("PropertyName")
val EMPTY_PLAYBACK_STATE: PlaybackStateCompat
    get() = PlaybackStateCompat.Builder()
                .setExtras(Bundle().apply { putInt("sourceId", 888) })
                .setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
            .build()

/***
 * 连接封装类
 */
class MusicServiceConnectHelper(context: Context, serviceComponent: ComponentName) {

    /**
     * 连接状态
     */
    val isConnected = MutableLiveData<Boolean>().also {
        // postValue delivers on the main thread later, so observers first see false.
        it.postValue(false)
    }

    val playbackState = MutableLiveData<PlaybackStateCompat>()

    val extrasChanged = MutableLiveData<Bundle?>().also {
        it.postValue(null)
    }

    // This must be declared before mediaBrowser, because that initializer passes it in and calls
    // connect() right away.
    private val mediaBrowserConnectionCallback = MediaBrowserConnectionCallback(context)

    private val mediaBrowser = MediaBrowserCompat(
        context, serviceComponent, mediaBrowserConnectionCallback, null
    ).apply {connect()}

    /**
     * MediaControllerCompat 可用于媒体会话
     */
    private lateinit var mediaController: MediaControllerCompat

    /**
     * MediaControllerCompat.getTransportControls() 控制播放
     */
    val transportControls: MediaControllerCompat.TransportControls
        get() = mediaController.transportControls

    private inner class MediaBrowserConnectionCallback(private val context: Context) :
        MediaBrowserCompat.ConnectionCallback(){
        override fun onConnected() {
            Log.d("aaa","链接===========onConnected")
            mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                Log.d("aaa","注册链接")
                // Posting the empty state on every connect lets observers reset their screen
                // before real updates arrive.
                this@MusicServiceConnectHelper.playbackState.postValue(EMPTY_PLAYBACK_STATE)
                registerCallback(MediaControllerCallback())
            }
            isConnected.postValue(true)
        }
        override fun onConnectionSuspended() {
            Log.d("aaa","链接===========onConnectionSuspended")
            isConnected.postValue(false)
        }
        override fun onConnectionFailed() {
            Log.d("aaa","链接===========onConnectionFailed")
            isConnected.postValue(false)
        }
    }
    private inner class MediaControllerCallback:MediaControllerCompat.Callback(){
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            state?.let {
                // Only states whose extras carry sourceId equal to 888 are forwarded. States
                // without it, or with null extras, are dropped.
                if (state.extras?.get("sourceId") == 888) {
                    playbackState.postValue(state)
                }
            }
        }

        override fun onQueueChanged(queue: MutableList<MediaSessionCompat.QueueItem>?) {

        }

        override fun onSessionDestroyed() {
            // A destroyed session is handled like a suspended connection, which sets isConnected
            // to false.
            mediaBrowserConnectionCallback.onConnectionSuspended()
        }

        override fun onSessionEvent(event: String?, extras: Bundle?) {
            super.onSessionEvent(event, extras)
        }

        override fun onExtrasChanged(extras: Bundle?) {
            super.onExtrasChanged(extras)
            // Null extras are not posted, so extrasChanged keeps its previous value.
            extras?.let {
                extrasChanged.postValue(it)
            }
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {

        }
    }
    companion object {
        private var instance: MusicServiceConnectHelper? = null
        /**
         * Double-checked locking builds the instance once, using the first caller's context. Later
         * calls return that same instance whatever context they pass.
         */
        fun getInstance(context:Context) =
            instance ?: synchronized(this){
                instance ?: MusicServiceConnectHelper(context, ComponentName(context, MusicService::class.java))
                    .also { instance = it }
            }
    }
}
