package com.jallatix.android;

import android.content.Context;
import android.widget.VideoView;

/** The ad's video view; tells its state listener when playback starts, pauses or seeks. */
final class CustomVideoView extends VideoView {

	private VideoStateListener videoStateListener;

	CustomVideoView(Context context) {
		super(context);
	}

	final void setVideoStateListener(VideoStateListener listener) {
		videoStateListener = listener;
	}

	@Override
	public final void start() {
		super.start();
		stateChanged();
	}

	@Override
	public final void pause() {
		super.pause();
		stateChanged();
	}

	@Override
	public final void seekTo(int msec) {
		super.seekTo(msec);
		stateChanged();
	}

	private void stateChanged() {
		if (videoStateListener != null) {
			videoStateListener.onVideoStateChanged();
		}
	}

	/** Brings the activity's countdown up to date at once when the video's state changes. */
	static final class VideoStateListener {

		private final JallaTixActivity activity;

		VideoStateListener(JallaTixActivity activity) {
			this.activity = activity;
		}

		final void onVideoStateChanged() {
			activity.handler.post(activity.countdownRunnable);
		}
	}
}
