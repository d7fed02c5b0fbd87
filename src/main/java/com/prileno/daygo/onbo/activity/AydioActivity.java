/*
 * Plays a bundled looping sound, with buttons to start or pause it and to raise, lower or mute the
 * system music stream. init builds the AudioManager and MediaPlayer before initButtons wires every
 * button to this activity's onClick, which dispatches on the view id. onDestroy stops and releases
 * the player.
 */
package com.prileno.daygo.onbo.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.ad.AdActivity;

/**
 * 音量调节
 */
public class AydioActivity extends AdActivity implements View.OnClickListener{

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    /**
     * Its sign flips on each mute press. From the initial 1, the first press gives -1 and mutes,
     * and the next gives 1 and unmutes.
     */
    private int muteToggle=1;
    private Button startButton,stopButton,higherButton,lowerButton,quietButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aydio;
    }

    @Override
    protected void init() {
        topbar.setTitle("音量调节");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // create returns an already prepared player, so start can be called on it directly.
        // Looping makes the clip repeat until paused.
        mediaPlayer = MediaPlayer.create(mActivity, R.raw.s_move);
        mediaPlayer.setLooping(true);
        initButtons();
    }

    private void initButtons() {
        startButton = (Button) findViewById(R.id.btn_start);
        stopButton = (Button) findViewById(R.id.btn_stop);
        higherButton = (Button) findViewById(R.id.btn_higher);
        lowerButton = (Button) findViewById(R.id.btn_lower);
        quietButton = (Button) findViewById(R.id.btn_quite);
        startButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        higherButton.setOnClickListener(this);
        lowerButton.setOnClickListener(this);
        quietButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Enables only the opposite button, so start and stop alternate.
            case R.id.btn_start:
                stopButton.setEnabled(true);
                mediaPlayer.start();
                startButton.setEnabled(false);
                break;
            case R.id.btn_stop:
                startButton.setEnabled(true);
                // pause keeps the playback position, so the next start resumes from there.
                mediaPlayer.pause();
                stopButton.setEnabled(false);
                break;
            case R.id.btn_higher:
                // FLAG_SHOW_UI shows the system volume panel as the step is applied, while the
                // lower button below passes FLAG_PLAY_SOUND instead.
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI
                );
                break;
            case R.id.btn_lower:
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_PLAY_SOUND
                );
                break;
            case R.id.btn_quite:
                muteToggle*=-1;
                if(muteToggle==-1){
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                    quietButton.setText("取消静音");
                }else{
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                    // Unmuting also clears any microphone mute.
                    audioManager.setMicrophoneMute(false);
                    quietButton.setText("静音");
                }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses a playing clip before release. The field is nulled afterwards so no released
        // player is kept.
        if(mediaPlayer.isPlaying()){
            mediaPlayer.pause();
        }
        mediaPlayer.release();
        mediaPlayer=null;
    }


}
