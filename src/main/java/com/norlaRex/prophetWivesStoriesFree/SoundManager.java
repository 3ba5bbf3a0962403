/*
 * Loads short sounds into one SoundPool shared by all instances and plays them at the music
 * stream's current volume. addSound stores the pool's sample id under an index the caller picks,
 * in a static map, so sounds added once can still be played from later instances. Each instance
 * needs initSounds before addSound or playSound.
 */
package com.norlaRex.prophetWivesStoriesFree;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {
    public static boolean buttonSounds = false;
    private static SoundPool mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC,
            0);
    private static HashMap<Integer, Integer> mSoundPoolMap = new HashMap<Integer, Integer>();
    private AudioManager mAudioManager;
    private Context mContext;

    public void initSounds(Context theContext) {
        mContext = theContext;
        mAudioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
    }

    public void addSound(int Index, int SoundID) {
        mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
    }

    public void playSound(int index) {
        float streamVolume = mAudioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        // Scales the volume to the range 0 to 1, e.g. level 6 of a maximum 15 gives 0.4.
        streamVolume = streamVolume
                / mAudioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The index must already be added; a missing key makes get return null, which fails when
        // unboxed.
        mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume,
                1, 0, 1f);

    }

}
