/*
 * Plays one Video, passed in the "video" extra, through a VideoView and returns it updated.
 * Playback starts only once the player is prepared, after first seeking to the saved position.
 * Leaving by the back key or the back image goes through onBackPressed, which copies position and
 * duration into the Video and returns it with result code 9.
 */
package com.renbevan.onebaby.activity.zjzx_player;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.Video;

/**
 * 视频播放："video" 为要播放的视频，从 playedTime 处开始；退出时以结果码 9 带回已播放和总时长
 */
public class MobilePlayerWSWYActivity extends Activity implements View.OnClickListener {

	private VideoView videoView;
	private Video video;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile_player_layout);
		// The extra must be present, because its title, saved position and address are all read
		// below.
		video = (Video) getIntent().getSerializableExtra("video");
		((TextView) findViewById(R.id.player_title_view)).setText(video.getTitle());
		findViewById(R.id.player_back_img).setOnClickListener(this);
		videoView = (VideoView) findViewById(R.id.player_video_view);
		videoView.setMediaController(new MediaController(this));
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Positions are in milliseconds, as VideoView reports them; a saved 0 starts from
				// the beginning.
				if (video.getPlayedTime() > 0) {
					videoView.seekTo((int) video.getPlayedTime());
				}
				videoView.start();
			}
		});
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Toast.makeText(MobilePlayerWSWYActivity.this, "视频播放失败", Toast.LENGTH_SHORT).show();
				// Returning true marks the error as handled, so VideoView shows no dialog of its
				// own.
				return true;
			}
		});
		// Set after the listeners so the prepare callback is in place when loading finishes.
		videoView.setVideoURI(Uri.parse(video.getPlayAddress()));
	}

	@Override
	public void onClick(View v) {
		onBackPressed();
	}

	/**
	 * 带回播放进度
	 */
	@Override
	public void onBackPressed() {
		// Zero values, as before preparing, leave the previously saved times untouched.
		if (videoView.getCurrentPosition() > 0) {
			video.setPlayedTime(videoView.getCurrentPosition());
		}
		if (videoView.getDuration() > 0) {
			video.setTotalTime(videoView.getDuration());
		}
		Intent intent = new Intent();
		intent.putExtra("video", video);
		setResult(9, intent);
		videoView.stopPlayback();
		finish();
	}
}
