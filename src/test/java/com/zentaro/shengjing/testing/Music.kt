package com.zentaro.shengjing.testing

import android.content.ComponentName
import android.content.Intent
import android.media.AudioTrack
import android.media.MediaFormat
import android.media.session.ISession
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.ISessionControllerCallback
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import androidx.media.MediaBrowserServiceCompat
import com.zentaro.shengjing.player.MusicService
import com.zentaro.shengjing.player.MusicServiceConnectHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Lets PlayerBaseActivity screens connect for real: Robolectric hands the binder of a created
 * MusicService to the MediaBrowser's bindService. Call before the screen starts; the connection
 * singleton of an earlier test is dropped so the screen connects to this service.
 */
fun bindMusicService(): ServiceController<MusicService> {
    val app = RuntimeEnvironment.getApplication()
    MusicServiceConnectHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    val controller = Robolectric.buildService(MusicService::class.java).create()
    routeSession(controller.get())
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, MusicService::class.java),
        controller.get().onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
    )
    return controller
}

/** Robolectric has no audio decoder: a pass-through one for the server's PCM WAV files. */
fun registerPcmDecoder() {
    val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_RAW) }
    ShadowMediaCodecList.addCodec(
        MediaCodecInfoBuilder.newBuilder().setName("test.pcm.decoder").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build()
        ).build()
    )
    ShadowMediaCodec.addDecoder("test.pcm.decoder", ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024) { input, output -> output.put(input) })
}

private fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

private inline fun <reified T> proxy(crossinline handler: (Method, Array<Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { self, method, args ->
        when (method.name) {
            "equals" -> self === args!![0]
            "hashCode" -> System.identityHashCode(self)
            "toString" -> T::class.java.simpleName
            else -> try { handler(method, args ?: arrayOf()) } catch (e: InvocationTargetException) { throw e.targetException }
        }
    } as T

/**
 * Stands in for the system's media session service, which Robolectric leaves as a proxy that does
 * nothing: commands from a MediaController reach the session's callback (MediaSessionConnector),
 * and the extras the session sets reach the controllers. Playback states already come back through
 * the compat session's own binder.
 */
fun routeSession(service: MusicService) {
    val session = service.mSessionCompat.mediaSession as MediaSession
    val callbacks = mutableListOf<ISessionControllerCallback>()
    val sessionCallback = field(MediaSession::class.java, "mCbStub").get(session) as ISessionCallback
    val tokenBinder = field(MediaSession.Token::class.java, "mBinder")
    val systemController = tokenBinder.get(session.sessionToken) as ISessionController
    tokenBinder.set(session.sessionToken, proxy<ISessionController> { method, args ->
        val name = method.name
        val command = mapOf("sendCommand" to "onCommand", "sendCustomAction" to "onCustomAction", "skipToQueueItem" to "onSkipToTrack")[name]
            ?: "on" + name.replaceFirstChar { it.uppercase() }
        val target = ISessionCallback::class.java.methods.find { it.name == command && it.parameterCount == args.size + 2 }
        when {
            name == "registerCallback" -> callbacks += args[1] as ISessionControllerCallback
            name == "unregisterCallback" -> callbacks.remove(args[0])
            target != null -> target.invoke(sessionCallback, args[0], Process.myPid(), Process.myUid(), *args.drop(1).toTypedArray())
            else -> return@proxy method.invoke(systemController, *args)
        }
        null
    })
    val sessionBinder = field(MediaSession::class.java, "mBinder")
    val systemSession = sessionBinder.get(session) as ISession
    sessionBinder.set(session, proxy<ISession> { method, args ->
        if (method.name == "setExtras") callbacks.toList().forEach { it.onExtrasChanged(args[0] as Bundle?) }
        method.invoke(systemSession, *args)
    })
}

/**
 * The audio device stand-in (robolectric.properties registers it): Robolectric's own AudioTrack
 * counts whatever is written as played at once; this one plays it at its sample rate on
 * Robolectric's clock, so a chapter lasts as long as its file while a test advances the clock.
 */
@Implements(AudioTrack::class)
class RealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var played = 0L
    private var since = -1L

    private fun frames() = minOf(super.getPlaybackHeadPosition().toLong(),
        played + if (since < 0) 0 else (SystemClock.uptimeMillis() - since) * track.sampleRate / 1000)

    @Implementation
    override fun getPlaybackHeadPosition() = frames().toInt()

    @Implementation
    protected fun native_start() {
        since = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun native_pause() {
        played = frames()
        since = -1
    }

    @Implementation
    override fun flush() {
        super.flush()
        played = 0
        if (since >= 0) since = SystemClock.uptimeMillis()
    }
}
