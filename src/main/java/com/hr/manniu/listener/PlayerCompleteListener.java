/*
 * Callback handed the MediaPlayer whose playback has just completed.
 */
package com.hr.manniu.listener;

import android.media.MediaPlayer;

/**
 * 播放完毕监听
 */
public interface PlayerCompleteListener {
    void onCompletion(MediaPlayer mpduanxin);
}
