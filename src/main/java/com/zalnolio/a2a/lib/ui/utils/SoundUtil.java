package com.zalnolio.a2a.lib.ui.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;

/**
 * 来电铃声工具类：按手机的响铃模式循环响铃或震动
 */
public class SoundUtil {
    private MediaPlayer mPlayer;
    private static SoundUtil instance;

    private SoundUtil() {
    }

    public static SoundUtil getInstance() {
        if (instance == null) {
            synchronized (SoundUtil.class) {
                if (instance == null) {
                    instance = new SoundUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 开启铃声：普通模式响铃，震动模式震动，静音模式不提醒
     */
    public void sound(Context context) {
        stop();
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int mode = am == null ? AudioManager.RINGER_MODE_NORMAL : am.getRingerMode();
            if (mode == AudioManager.RINGER_MODE_VIBRATE) {
                VibratorUtil.getInstance().vibrate(context);
            } else if (mode == AudioManager.RINGER_MODE_NORMAL) {
                mPlayer = new MediaPlayer();
                mPlayer.setDataSource(context.getApplicationContext(),
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
                mPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                mPlayer.setLooping(true);
                mPlayer.prepare();
                mPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            stop();
        }
    }

    /**
     * 关闭铃声
     */
    public void stop() {
        try {
            if (mPlayer != null) {
                mPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPlayer = null;
    }
}
