/*
 * Builds and keeps up a media-style playback notification and turns taps on its buttons back into
 * player and dispatcher calls. Setters and player events only call invalidate, which queues at
 * most one update message on a main-thread Handler, so a burst of changes costs one rebuild. Each
 * rebuild asks MediaDescriptionAdapter for the texts and cover, and a cover delivered later comes
 * back as a second message tagged with the build count. The action receiver is registered on the
 * first post and unregistered on removal. Instances come only from Builder, and nothing is posted
 * until setPlayer gives a player.
 */
package com.zentaro.shengjing.player;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.NotificationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback notification of a Player. Title, text, cover and tap target come from a
 * MediaDescriptionAdapter; previous, next and stop go to the MusicControlDispatcher, play and pause
 * to the player. The notification is ongoing while the player plays, is removed when the player
 * goes idle or is cleared, and each post or removal is reported to the NotificationListener.
 */
public class CustomNotificationManager {

    /**
     * Receives each post and each removal; dismissedByUser is true only when the removal came from
     * the delete intent, that is, the user swiped the notification away.
     */
    public interface NotificationListener {
        /**
         * ongoing is true exactly when the notification was built as playing, so a receiver can
         * tell a pausable notification from a swipeable one.
         */
        void onNotificationPosted(int notificationId, Notification notification, boolean ongoing);

        void onNotificationCancelled(int notificationId, boolean dismissedByUser);
    }

    /**
     * Hands over a cover that MediaDescriptionAdapter loads later; the notification is then posted
     * again with it.
     */
    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    /**
     * Channel name and description are optional; with the name left at 0, build() creates no
     * channel, and posting relies on channelId already existing.
     */
    public static class Builder {
        private final Context context;
        private final int notificationId;
        private final String channelId;
        private final MediaDescriptionAdapter mediaDescriptionAdapter;
        private final MusicControlDispatcher controlDispatcher;
        private int channelNameResourceId;
        private int channelDescriptionResourceId;
        private NotificationListener notificationListener;

        public Builder(Context context, int notificationId, String channelId,
                       MediaDescriptionAdapter mediaDescriptionAdapter,
                       MusicControlDispatcher controlDispatcher) {
            // Holding the application context keeps a manager that outlives an activity from
            // holding on to that activity.
            this.context = context.getApplicationContext();
            this.notificationId = notificationId;
            this.channelId = channelId;
            this.mediaDescriptionAdapter = mediaDescriptionAdapter;
            this.controlDispatcher = controlDispatcher;
        }

        public Builder setChannelNameResourceId(int channelNameResourceId) {
            this.channelNameResourceId = channelNameResourceId;
            return this;
        }

        public Builder setChannelDescriptionResourceId(int channelDescriptionResourceId) {
            this.channelDescriptionResourceId = channelDescriptionResourceId;
            return this;
        }

        public Builder setNotificationListener(NotificationListener notificationListener) {
            this.notificationListener = notificationListener;
            return this;
        }

        /**
         * Creates the channel (Android 8 and later) when a channel name is set.
         */
        public CustomNotificationManager build() {
            // A resource id of 0 is the unset value here; any non-zero id creates the channel with
            // low importance, so updates make no sound.
            if (channelNameResourceId != 0) {
                NotificationUtil.createNotificationChannel(context, channelId, channelNameResourceId,
                        channelDescriptionResourceId, NotificationUtil.IMPORTANCE_LOW);
            }
            return new CustomNotificationManager(this);
        }
    }

    /**
     * These actions name both the broadcast that each button sends and the entries of
     * intentFilter, so a new button needs a constant here, an entry in the constructor loop, a
     * case in addAction and a case in ActionReceiver.
     */
    private static final String ACTION_PLAY = "com.zentaro.shengjing.player.play";
    private static final String ACTION_PAUSE = "com.zentaro.shengjing.player.pause";
    private static final String ACTION_PREVIOUS = "com.zentaro.shengjing.player.prev";
    private static final String ACTION_NEXT = "com.zentaro.shengjing.player.next";
    private static final String ACTION_REWIND = "com.zentaro.shengjing.player.rewind";
    private static final String ACTION_FAST_FORWARD = "com.zentaro.shengjing.player.ffwd";
    private static final String ACTION_STOP = "com.zentaro.shengjing.player.stop";
    private static final String ACTION_DISMISS = "com.zentaro.shengjing.player.dismiss";

    /**
     * MSG_UPDATE is a full rebuild; MSG_BITMAP carries a cover in obj and, in arg1, the build
     * count at the time the cover was asked for.
     */
    private static final int MSG_UPDATE = 0;
    private static final int MSG_BITMAP = 1;

    private final Context context;
    private final int notificationId;
    private final String channelId;
    private final MediaDescriptionAdapter mediaDescriptionAdapter;
    private final MusicControlDispatcher controlDispatcher;
    private final NotificationListener notificationListener;
    private final NotificationManagerCompat notificationManager;
    /**
     * All rebuilds and cover deliveries run through this handler on the main looper, so they never
     * run at the same time as each other.
     */
    private final Handler mainHandler;
    private final Player.Listener playerListener;
    private final BroadcastReceiver actionReceiver;
    private final IntentFilter intentFilter;

    /**
     * Null until setPlayer; while null, invalidate queues nothing and queued messages are ignored.
     */
    private Player player;
    private MediaSessionCompat.Token mediaSessionToken;
    private int smallIconResourceId;
    private boolean useStopAction;
    /**
     * Fast forward and rewind are shown by default; stop is hidden until setUseStopAction(true).
     */
    private boolean useFastForwardAction = true;
    private boolean useRewindAction = true;
    /**
     * True from the first post until stopNotification, and it also records whether actionReceiver
     * is registered, so the receiver is registered once and unregistered once.
     */
    private boolean isNotificationStarted;
    /**
     * Counts the builds, so a cover that arrives after a newer build is dropped.
     */
    private int currentNotificationTag;

    private CustomNotificationManager(Builder builder) {
        context = builder.context;
        notificationId = builder.notificationId;
        channelId = builder.channelId;
        mediaDescriptionAdapter = builder.mediaDescriptionAdapter;
        controlDispatcher = builder.controlDispatcher;
        notificationListener = builder.notificationListener;
        notificationManager = NotificationManagerCompat.from(context);
        // Messages go to handleMessage on the main thread, whichever thread sent them.
        mainHandler = new Handler(Looper.getMainLooper(), this::handleMessage);
        playerListener = new Player.Listener() {
            @Override
            public void onEvents(Player player, Player.Events events) {
                // Only changes that can alter the play/pause button, the ongoing flag, the texts
                // or the cover trigger a rebuild; other player events are ignored.
                if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED,
                        Player.EVENT_PLAY_WHEN_READY_CHANGED, Player.EVENT_IS_PLAYING_CHANGED,
                        Player.EVENT_TIMELINE_CHANGED, Player.EVENT_MEDIA_METADATA_CHANGED,
                        Player.EVENT_POSITION_DISCONTINUITY)) {
                    invalidate();
                }
            }
        };
        actionReceiver = new ActionReceiver();
        intentFilter = new IntentFilter();
        // One filter takes all eight actions, so a single receiver serves every button and the
        // delete intent.
        for (String action : new String[]{ACTION_PLAY, ACTION_PAUSE, ACTION_PREVIOUS, ACTION_NEXT,
                ACTION_REWIND, ACTION_FAST_FORWARD, ACTION_STOP, ACTION_DISMISS}) {
            intentFilter.addAction(action);
        }
    }

    /**
     * Setting the player already shown posts the notification again, so new titles show; null
     * removes it.
     */
    public final void setPlayer(Player player) {
        // Same player: no listener is added twice, and the rebuild picks up any new metadata.
        if (this.player == player) {
            invalidate();
            return;
        }
        // The old player must lose the listener, or its events would still rebuild the
        // notification for the new player.
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
            invalidate();
        } else {
            // Clearing the player removes the notification and unregisters the receiver; a player
            // swapped for another non-null player keeps the notification, and the queued rebuild
            // replaces its contents.
            stopNotification(false);
        }
    }

    public final void setMediaSessionToken(MediaSessionCompat.Token token) {
        mediaSessionToken = token;
        invalidate();
    }

    public final void setSmallIcon(int smallIconResourceId) {
        this.smallIconResourceId = smallIconResourceId;
        invalidate();
    }

    public final void setUseStopAction(boolean useStopAction) {
        this.useStopAction = useStopAction;
        invalidate();
    }

    public final void setUseFastForwardAction(boolean useFastForwardAction) {
        this.useFastForwardAction = useFastForwardAction;
        invalidate();
    }

    public final void setUseRewindAction(boolean useRewindAction) {
        this.useRewindAction = useRewindAction;
        invalidate();
    }

    private void invalidate() {
        // A pending MSG_UPDATE already covers this change, so a second one is not queued; with no
        // player nothing is queued.
        if (player != null && !mainHandler.hasMessages(MSG_UPDATE)) {
            mainHandler.sendEmptyMessage(MSG_UPDATE);
        }
    }

    private boolean handleMessage(Message msg) {
        // The player may have been cleared after the message was queued, and such messages are
        // then dropped.
        if (player == null) {
            return true;
        }
        if (msg.what == MSG_UPDATE) {
            startOrUpdateNotification(player, null);
        } else if (msg.what == MSG_BITMAP && msg.arg1 == currentNotificationTag) {
            startOrUpdateNotification(player, (Bitmap) msg.obj);
        }
        return true;
    }

    private void startOrUpdateNotification(Player player, Bitmap bitmap) {
        // An idle player has nothing to show, so the notification is removed instead of rebuilt.
        if (player.getPlaybackState() == Player.STATE_IDLE) {
            stopNotification(false);
            return;
        }
        // Buffering with playWhenReady counts as playing, so the pause button stays during a
        // stall; ended or paused gives the play button and a swipeable notification.
        boolean playing = player.getPlayWhenReady()
                && (player.getPlaybackState() == Player.STATE_READY
                || player.getPlaybackState() == Player.STATE_BUFFERING);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        List<String> actions = new ArrayList<>();
        actions.add(ACTION_PREVIOUS);
        if (useRewindAction) {
            actions.add(ACTION_REWIND);
        }
        // Play and pause never appear together, which is why exactly three actions go into the
        // compact view.
        actions.add(playing ? ACTION_PAUSE : ACTION_PLAY);
        if (useFastForwardAction) {
            actions.add(ACTION_FAST_FORWARD);
        }
        actions.add(ACTION_NEXT);
        if (useStopAction) {
            actions.add(ACTION_STOP);
        }
        // The collapsed notification shows previous, play or pause, and next.
        int[] compact = new int[3];
        // compact holds indices into actions, not action names; e.g. with rewind and fast forward
        // on and stop off, actions are previous, rewind, pause, fast forward, next, so compact
        // becomes 0, 2, 4.
        int compactCount = 0;
        for (int i = 0; i < actions.size(); i++) {
            String action = actions.get(i);
            addAction(builder, action);
            if (action.equals(ACTION_PREVIOUS) || action.equals(ACTION_PLAY)
                    || action.equals(ACTION_PAUSE) || action.equals(ACTION_NEXT)) {
                compact[compactCount++] = i;
            }
        }
        androidx.media.app.NotificationCompat.MediaStyle style =
                new androidx.media.app.NotificationCompat.MediaStyle().setShowActionsInCompactView(compact);
        // Without a token the notification still shows, but the style has no media session linked
        // to it.
        if (mediaSessionToken != null) {
            style.setMediaSession(mediaSessionToken);
        }
        // A null bitmap means a fresh rebuild: the tag is bumped and the adapter is asked for a
        // cover; a rebuild from MSG_BITMAP already has its cover, so the adapter is not asked
        // again and the tag stays the same.
        if (bitmap == null) {
            // The lambda captures this build's tag, so its message can later be checked against
            // currentNotificationTag in handleMessage.
            final int tag = ++currentNotificationTag;
            bitmap = mediaDescriptionAdapter.getCurrentLargeIcon(player, cover ->
                    mainHandler.obtainMessage(MSG_BITMAP, tag, 0, cover).sendToTarget());
        }
        builder.setStyle(style)
                .setSmallIcon(smallIconResourceId)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(playing)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setContentTitle(mediaDescriptionAdapter.getCurrentContentTitle(player))
                .setContentText(mediaDescriptionAdapter.getCurrentContentText(player))
                .setSubText(mediaDescriptionAdapter.getCurrentSubText(player))
                .setLargeIcon(bitmap)
                .setContentIntent(mediaDescriptionAdapter.createCurrentContentIntent(player))
                .setDeleteIntent(pendingIntent(ACTION_DISMISS));
        Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);
        // The receiver must be registered before a button can be pressed; doing it once on the
        // first post keeps a later update from registering it twice.
        if (!isNotificationStarted) {
            isNotificationStarted = true;
            // From API 33 the flagged overload marks the receiver as not exported, so only
            // broadcasts from this app reach it.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(actionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(actionReceiver, intentFilter);
            }
        }
        if (notificationListener != null) {
            notificationListener.onNotificationPosted(notificationId, notification, playing);
        }
    }

    /**
     * Titles are fixed Chinese strings and icons are platform drawables; every action not matched
     * above gets the close icon, which in practice is ACTION_STOP.
     */
    private void addAction(NotificationCompat.Builder builder, String action) {
        switch (action) {
            case ACTION_PREVIOUS:
                builder.addAction(android.R.drawable.ic_media_previous, "上一曲", pendingIntent(action));
                break;
            case ACTION_REWIND:
                builder.addAction(android.R.drawable.ic_media_rew, "快退", pendingIntent(action));
                break;
            case ACTION_PAUSE:
                builder.addAction(android.R.drawable.ic_media_pause, "暂停", pendingIntent(action));
                break;
            case ACTION_PLAY:
                builder.addAction(android.R.drawable.ic_media_play, "播放", pendingIntent(action));
                break;
            case ACTION_FAST_FORWARD:
                builder.addAction(android.R.drawable.ic_media_ff, "快进", pendingIntent(action));
                break;
            case ACTION_NEXT:
                builder.addAction(android.R.drawable.ic_media_next, "下一曲", pendingIntent(action));
                break;
            default:
                builder.addAction(android.R.drawable.ic_menu_close_clear_cancel, "停止", pendingIntent(action));
                break;
        }
    }

    private PendingIntent pendingIntent(String action) {
        // setPackage makes the broadcast explicit to this app's package, so it reaches
        // actionReceiver.
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        // All actions share notificationId as request code; the PendingIntents stay distinct
        // because their intents differ by action, and FLAG_IMMUTABLE keeps the system from
        // altering them.
        return PendingIntent.getBroadcast(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void stopNotification(boolean dismissedByUser) {
        // Without this guard a second call would unregister an unregistered receiver, which throws
        // IllegalArgumentException.
        if (!isNotificationStarted) {
            return;
        }
        isNotificationStarted = false;
        // Queued rebuilds and covers are dropped so none can repost the notification after it is
        // cancelled; a later invalidate can still post it again.
        mainHandler.removeMessages(MSG_UPDATE);
        mainHandler.removeMessages(MSG_BITMAP);
        notificationManager.cancel(notificationId);
        // After this no button broadcast is handled until the next post registers the receiver
        // again.
        context.unregisterReceiver(actionReceiver);
        if (notificationListener != null) {
            notificationListener.onNotificationCancelled(notificationId, dismissedByUser);
        }
    }

    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The player is read when the broadcast arrives, so a tap goes to whatever player is
            // current at that moment.
            Player player = CustomNotificationManager.this.player;
            String action = intent.getAction();
            // Broadcasts for a cleared player or a removed notification are ignored.
            if (player == null || !isNotificationStarted || action == null) {
                return;
            }
            switch (action) {
                case ACTION_PLAY:
                    player.play();
                    break;
                case ACTION_PAUSE:
                    player.pause();
                    break;
                case ACTION_PREVIOUS:
                    controlDispatcher.previous();
                    break;
                case ACTION_NEXT:
                    controlDispatcher.next();
                    break;
                case ACTION_REWIND:
                    player.seekBack();
                    break;
                case ACTION_FAST_FORWARD:
                    player.seekForward();
                    break;
                case ACTION_STOP:
                    // Stop goes through the dispatcher with the player, while previous and next go
                    // through the dispatcher without it, and play, pause and seeking go straight
                    // to the player.
                    controlDispatcher.stop(player);
                    break;
                case ACTION_DISMISS:
                    // A swipe removes the notification with dismissedByUser true, and the player
                    // keeps its state.
                    stopNotification(true);
                    break;
                default:
                    break;
            }
        }
    }
}
