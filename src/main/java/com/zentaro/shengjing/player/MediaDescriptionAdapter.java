/*
 * Derives the title, subtitle text and artwork bitmap for the player's current item from its media
 * metadata. No state is kept, so each call reflects whatever item the Player holds at that moment.
 */
package com.zentaro.shengjing.player;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.android.exoplayer2.Player;

public class MediaDescriptionAdapter {

    /**
     * Uses displayTitle if it is present. If displayTitle is null or empty, falls back to title,
     * and a null title becomes an empty string, so the result is never null.
     */
    CharSequence getCurrentContentTitle(Player player) {
        CharSequence mediaTitle = player.getMediaMetadata().displayTitle;

        if (!TextUtils.isEmpty(mediaTitle)) {
            return mediaTitle;
        }

        CharSequence title = player.getMediaMetadata().title;

        return title == null ? "" : title;

    }

    PendingIntent createCurrentContentIntent(Player player) {
        return null;
    }

    /**
     * Falls back to albumArtist when artist is null or empty, so unlike the title this can return
     * null.
     */
    CharSequence getCurrentContentText(Player player) {
        CharSequence subtitle = player.getMediaMetadata().artist;

        if (!TextUtils.isEmpty(subtitle)) {
            return subtitle;
        }

        return player.getMediaMetadata().albumArtist;
    }

    CharSequence getCurrentSubText(Player player) {
        return null;
    }

    /**
     * Decodes the embedded artwork bytes on the calling thread; data that cannot be decoded also
     * makes BitmapFactory return null.
     */
    Bitmap getCurrentLargeIcon(Player player, CustomNotificationManager.BitmapCallback callback) {
        byte[] artworkData = player.getMediaMetadata().artworkData;

        if (artworkData == null) {
            return null; // Return null if there's no artwork data
        }

        return BitmapFactory.decodeByteArray(artworkData, 0, artworkData.length);
    }
}
