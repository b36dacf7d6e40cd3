/*
 * Builds one MediaPlayer for each configured sound when constructed, then starts or rewinds it on
 * request. The constructor fills the players map from the given sound map, routing audio as
 * ring-stream audio and setting looping from each sound. Play and stop only look up that map, so a
 * type that is missing from it just logs an error.
 */
package com.norbero.callmesdk.audioplayerwithvibration.audioplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;

import java.util.HashMap;
import java.util.Map;

public class AudioPlayer implements IAudioPlayer {
    /**
     * Written only in the constructor, and holds only the types whose player was prepared without
     * an exception.
     */
    private final Map<Sound.Typology, MediaPlayer> players = new HashMap<>();
    private final ILogger logger;

    public AudioPlayer(@NonNull Context context, @NonNull  Map<Sound.Typology, Sound> soundMap) {
        logger = SdkLogger.getInstance();
        // A failed data source or prepare is logged and the player is released and not stored, so a
        // later play on that type is logged as not present.
        soundMap.forEach((typology,sound) -> {
                logger.debug("CALLFSM","Creating AVAudioPlayer with type "+typology+" and configuration "+sound);
                MediaPlayer mediaPlayer = new MediaPlayer();

                // The legacy ring stream type makes playback use the ring stream's volume rather
                // than the media stream's.
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_RING)
                        .build();

                mediaPlayer.setAudioAttributes(audioAttributes);
                mediaPlayer.setLooping(sound.shouldRepeat);
                try {
                    mediaPlayer.setDataSource(context, sound.uri);
                    // prepare is synchronous, so it blocks the constructing thread while the
                    // source loads and leaves the player ready to start.
                    mediaPlayer.prepare();
                    players.put(typology,mediaPlayer);
                }catch (Exception e) {
                    logger.error("CALLFSM","MediaPlayer creation failed for type "+typology+" with uri "+sound.uri);
                    mediaPlayer.release();
                }
        });
    }

    @Override
    public void play(Sound.Typology type) {
        MediaPlayer player = players.get(type);
        if (player != null) {
            player.start();
        }else {
            logger.error("CALLFSM","Requesting play for type "+type+" not present");
        }
    }


    @Override
    public void stop(Sound.Typology type) {
        MediaPlayer player = players.get(type);
        if (player != null) {
            // Pausing and seeking to zero, rather than calling MediaPlayer.stop, keeps the player
            // startable, so a later play restarts from the beginning without another prepare.
            player.pause();
            player.seekTo(0);
        }else {
            logger.error("CALLFSM","Requesting stop for type "+type+" not present");
        }
    }
}
