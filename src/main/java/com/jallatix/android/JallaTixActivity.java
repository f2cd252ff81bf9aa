/*
 * Hosts an ad display in one of three modes picked from the intent's "type" extra: a BaiduWebView
 * or a DefaultWebView, each with a FullscreenChromeClient, or, for "vad", a full-screen video
 * player with a countdown label. In video mode the CustomVideoView and countdown TextView sit in
 * coverLayout. A Timer fires CountdownTask every 100 ms, and CountdownTask posts countdownRunnable
 * to the main-thread handler to refresh the remaining seconds. The playback position (seekTime)
 * and the dialog flag (dialogShowing) survive back presses, pause/resume and saved state, so an
 * interrupted video continues where it stopped. The completion and error listeners set
 * playbackEnded and playbackError, which decide whether back exits at once or asks for
 * confirmation.
 */
package com.jallatix.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public final class JallaTixActivity extends Activity {
    
	/**
	 * Fills the parent in both directions; used for coverLayout so the black video backdrop covers
	 * the whole window.
	 */
	protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
	
	private static boolean isVideoInit = false;
	
	private AdWebView webView;
	private FullscreenChromeClient chromeClient;
	
	CustomVideoView videoView;
	
	private static int timerTextSize = 16;
	private TextView countdownView = null;
	
	private RelativeLayout coverLayout;
	private String videoPath = "";
	private int timeRemaining = 0;
	/**
	 * Set by ErrorListener when the player reports a failure; CompletionListener skips tracking
	 * while it is true and then clears it.
	 */
	static boolean playbackError = false;
	private boolean playbackEnded = false;
	static boolean configChanged = false;
	/**
	 * Playback position in milliseconds, as returned by getCurrentPosition; captured on back,
	 * pause and state save, and used for seeking on resume or when the dialog is dismissed.
	 */
	private int seekTime = 0;
	/**
	 * True while the cancel-playback dialog is meant to be up; it is saved in the instance state
	 * so a recreated activity seeks to seekTime instead of restarting from 0.
	 */
	private boolean dialogShowing = false;
	private Dialog dialog;
	private Timer timer = null;
	
	String publisherId;
	String adId;
	String adGroupId;
	String token;
	String customData;
	
    /**
     * Created during field initialization on the main thread, so Runnables posted from the Timer
     * thread run where views may be touched.
     */
    final Handler handler = new Handler();
    
	@Override
    protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content view is set, which is why these
		// calls precede every setContentView below.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
    	requestWindowFeature(Window.FEATURE_PROGRESS);
    	setProgressBarIndeterminateVisibility(true);
    	setProgressBarVisibility(true);
        // The hardware acceleration flag exists only from API 11, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
    	            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    	Intent intent = getIntent();
    	String type = intent.getStringExtra("type");
    	
    	// The extra is a decimal string; a non-numeric value makes parseInt throw, and any number
    	// other than 1 or 2 leaves the orientation unspecified.
    	if(intent.hasExtra("orientation")){
    		int orientation;
    		// 1: portrait, 2: landscape
    		switch (Integer.parseInt(intent.getStringExtra("orientation"))) {
    		case 1:
    			orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    			break;
    		case 2:
    			orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    			break;
    		default:
    			orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    			break;
    		}
    		setRequestedOrientation(orientation);
    	}
    	// type must be present, since a null extra makes equals throw; any value other than baidu
    	// or vad falls to the default web view.
    	if (type.equals("baidu")) { 
    		webView = new BaiduWebView(this,intent);
	    	chromeClient = new FullscreenChromeClient(this);
	    	webView.setWebChromeClient(chromeClient);	        
            setContentView(webView);        
        } else if (type.equals("vad")) { 
        	
        	// Restores the position and dialog flag written by onSaveInstanceState, so recreation
        	// does not replay the video from the start.
        	if (savedInstanceState != null) {
            	seekTime = savedInstanceState.getInt("seek_time");
            	dialogShowing = savedInstanceState.getBoolean("dialog_showing");
            }
        	coverLayout = new RelativeLayout(this);
        	coverLayout.setLayoutParams(COVER_SCREEN_PARAMS);
        	setContentView(coverLayout);
        	isVideoInit = false;
        	videoPath = intent.getStringExtra("lpg");
        	publisherId = intent.getStringExtra("pid");
        	adId = intent.getStringExtra("adid");
        	adGroupId = intent.getStringExtra("adgroupid");
        	token = intent.getStringExtra("token");
        	if(intent.hasExtra("customdata"))
        		customData = intent.getStringExtra("customdata");
    		coverLayout.removeAllViews();
    		coverLayout.setBackgroundColor(Color.BLACK);
    		
    		// Both fields are null in a fresh instance, so on a newly created activity the views
    		// are always built here.
    		if(videoView == null && countdownView == null) {
            	videoView = new CustomVideoView(this);
            	videoView.setOnPreparedListener(new PreparedListener());
            	videoView.setMediaController(new MediaController(this));
            	videoView.setOnCompletionListener(new CompletionListener());
            	videoView.setOnErrorListener(new ErrorListener());
            	videoView.setVideoStateListener(new CustomVideoView.VideoStateListener(this));
            	videoView.setVideoPath(videoPath);
        		
            	RelativeLayout.LayoutParams videoLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            	videoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            	videoView.setLayoutParams(videoLayoutParams);
            	
            	// Whole seconds by integer division; countdownRunnable recomputes the label from
            	// live duration and position on every tick rather than counting this field down.
            	timeRemaining = videoView.getDuration() / 1000;
                
                countdownView = new TextView(this);
                countdownView.setTextSize(timerTextSize);
                countdownView.setTypeface(Typeface.create("default", Typeface.BOLD), Typeface.BOLD);
            	
            	RelativeLayout.LayoutParams countdownLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            	countdownLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            	countdownView.setLayoutParams(countdownLayoutParams);
    		}
    		videoView.requestFocus();
    		
        	// A restored open dialog means the user was being asked whether to cancel, so only the
        	// position is restored and playback waits for the answer; otherwise the video plays
        	// from the beginning.
        	if(dialogShowing) {
        		videoView.seekTo(seekTime);
            }
            else {
            	videoView.seekTo(0);
            	videoView.start();
            }
            // Cancels any earlier timer so that two tasks never post ticks together; the first
            // tick comes after 500 ms, then one every 100 ms.
            if(timer != null)
        		timer.cancel();
        	timer = new Timer();
        	timer.schedule(new CountdownTask(), 500, 100);
    		
    		// Added in this order so the countdown label is drawn over the bottom edge of the
    		// video.
    		coverLayout.addView(videoView);
    		coverLayout.addView(countdownView);
        } else {         
	        // Only this branch registers a context menu, so the save-image entry appears only on
	        // default web view pages.
	        webView = new DefaultWebView(this,intent);
	    	chromeClient = new FullscreenChromeClient(this);
	    	webView.setWebChromeClient(chromeClient);
        	registerForContextMenu(webView);
	        
            setContentView(webView);
        }
    }

	/**
	 * Hands an image URL to JallaTixApkService through an ExtraData bundle holding action 5 and
	 * the URL under lpg; a failure to start the service is printed, and the click is still
	 * reported as handled.
	 */
	final class SaveImageListener implements MenuItem.OnMenuItemClickListener {
        private final Activity activity;
        private final String landingPage;

        public SaveImageListener(Activity activity, String landingPage) {
			this.activity = activity;
			this.landingPage = landingPage;
		}

		@Override
        public final boolean onMenuItemClick(MenuItem item) {
			try {
				Intent intent = new Intent(activity, JallaTixApkService.class);
				Bundle bundle = new Bundle();
				bundle.putInt("action", 5);
				bundle.putString("lpg", landingPage);
				intent.putExtra("ExtraData", bundle);
				activity.startService(intent);
			} catch (Exception e) {  
				e.printStackTrace();
			}
            return true;
        }
    }
	
	/**
	 * Offers a menu only for WebView presses on something other than unknown content or an
	 * editable field; for images it titles the menu with the URL from getExtra and adds one item
	 * bound to SaveImageListener.
	 */
	@Override
    public final void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        if (v instanceof WebView) {
            WebView.HitTestResult result = ((WebView) v).getHitTestResult();
            if (null == result) {
                return;
            }
            int type = result.getType();
            if (type == WebView.HitTestResult.UNKNOWN_TYPE || type == WebView.HitTestResult.EDIT_TEXT_TYPE) {
                return;
            }
            String landingPage = result.getExtra();
            if (type == WebView.HitTestResult.IMAGE_TYPE) {
                menu.setHeaderTitle(landingPage);
                menu.add(0, 0, 0, "保存图片").setOnMenuItemClickListener(new SaveImageListener(this, landingPage));
            }
            super.onCreateContextMenu(menu, v, menuInfo);
        }
    }
	
	/**
	 * Back is handled in this order: first close a fullscreen custom view from the chrome client.
	 * Then, in video mode, if playback has not ended, record the position, pause and show dialog
	 * 0. If it has ended but still reports playing, stop, cancel the timer and finish. Anything
	 * else goes to default handling, which closes the activity.
	 */
	@Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (chromeClient != null && chromeClient.isCustomViewShowing()) {
                    chromeClient.onHideCustomView();
                    return true;
                }
                if(videoView != null) {
                	if (!playbackEnded){
                		seekTime = videoView.getCurrentPosition();
                        videoView.pause();
                        dialogShowing = true;
                        // dialogShowing must be true before this call, because onCreateDialog
                        // returns the cached dialog without building one when it is false.
                        showDialog(0);
                        return true;
                	} 
                	else {
                		if(videoView.isPlaying()) {               		
            				videoView.stopPlayback();
            				videoView.clearFocus();
                			if(timer != null)
                				timer.cancel();
            				finish();
            				return true;
                		}                		
                	}
                }
            }
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    configChanged = true;
	}
	
	/**
	 * Stops the timer first so no tick posts against views being cleared, then detaches the state
	 * listener and drops the view and layout references; any exception is swallowed so teardown in
	 * onDestroy continues.
	 */
	protected final void onVideoViewDestroy() {
		try {
			if(timer != null) {
				timer.cancel();
				timer = null;
			}
			if(videoView != null) {		
				videoView.destroyDrawingCache();
				videoView.setVideoStateListener(null);
				videoView = null;
			}
			if(countdownView != null) {
				countdownView.destroyDrawingCache();
				countdownView = null;
			}
			isVideoInit = false;
			playbackError = false;
			if(coverLayout != null) {
				coverLayout.removeAllViews();
				coverLayout = null;
			}
		} catch (Exception e) {
			// ignored
		}
	}
	
	final class PreparedListener implements MediaPlayer.OnPreparedListener {

		@Override
		public final void onPrepared(MediaPlayer mp) {}
		
	}
	
	/**
	 * Reports a finished view only if no error came first and the duration is at least one second:
	 * wt is total seconds and ct is the position in seconds when completion fired. The action goes
	 * to the track module under code 2009; afterwards playbackEnded makes back exit instead of
	 * prompting.
	 */
	final class CompletionListener implements MediaPlayer.OnCompletionListener {
		
		@Override
		public final void onCompletion(MediaPlayer mp) {
			if(!playbackError) {
				// Integer division, so a 900 ms clip gives wt = 0 and sends nothing.
				int wt = videoView.getDuration()/1000;
				if(wt != 0) {
					JallaTixAction action = new JallaTixAction();
		    		action.params.putString("AdGroupID", adGroupId);
		    		action.params.putString("AdID", adId);
		    		action.params.putString("Token", token);
		    		if(customData != null) {
		    			action.params.putString("CustomData", customData);
		    		}
		    		action.params.putString("ve", "2");
		    		action.params.putString("ct", String.valueOf(videoView.getCurrentPosition()/1000));
		    		action.params.putString("wt", String.valueOf(wt));
		    		action.params.putString("pid", publisherId);
		    		
		    		JallaTixTrackModule.getInstance().pushJallaTixAction(2009, action);
		    		
		    		JallaTixAction eventAction = new JallaTixAction();
		    		eventAction.params.putString("EventType", "2");
		    		eventAction.params.putString("Token", token);
		    		eventAction.params.putString("AdID", adId);
		    		eventAction.params.putString("AdGroupID", adGroupId);
		    		eventAction.params.putString("Tag", "");
		    		if(customData != null) {
		    			eventAction.params.putString("CustomData", customData);
		    		}
		    		eventAction.params.putString("PublisherID", publisherId);
				}
			}
			playbackError = false;
			playbackEnded = true;
		}
	}
	
    /**
     * Runs on the Timer's background thread, so it only posts to handler and the label update
     * happens on the main thread.
     */
    final class CountdownTask extends TimerTask {

		@Override
		public final void run() {
			handler.post(countdownRunnable);
		}
	}
    
    final Runnable countdownRunnable = new Runnable() {
    	@Override
    	public final void run() {
    		if(countdownView != null) {
    			int timerTime = 0;
    			if(videoView != null) {
    				// Remaining whole seconds: a duration of 30500 and a position of 12000 give
    				// 18500/1000 = 18; a negative result clamps to 0.
    				timerTime = (videoView.getDuration() - videoView.getCurrentPosition())/1000;
    				timerTime = timerTime >= 0?timerTime:0;
    			}
    			countdownView.setText(timerTime + " 秒");
    		}
    	}
    };
    
    /**
     * Marks playback as failed and ended and stops the countdown; returning false reports the
     * error as unhandled, and CompletionListener checks playbackError so a failed run sends no
     * tracking.
     */
    final class ErrorListener implements MediaPlayer.OnErrorListener {

		@Override
		public final boolean onError(MediaPlayer mp, int what, int extra) {
			playbackError = true;
			playbackEnded = true;
			if(timer != null)
				timer.cancel();
			return false;
		}
	}

    /**
     * Builds dialog 0 only while dialogShowing is true; otherwise it returns the previously built
     * dialog, which may be null. Continuing or cancelling seeks back to seekTime and resumes; the
     * positive button stops playback and finishes. The dialog is also shown directly here.
     */
    @Override
    protected final Dialog onCreateDialog(int id) {
    	if(!dialogShowing)
    		return dialog;
    	dialog = null;
    	switch (id) {
    		case 0:
    		{
    			dialog = new AlertDialog.Builder(JallaTixActivity.this)
		        .setTitle("取消播放?")
		        .setMessage("视频未播放完毕,是否要取消播放视频?")
		        .setNegativeButton("继续播放",
		                new DialogInterface.OnClickListener() {
		                    @Override
		                    public void onClick(DialogInterface dialog, int whichButton) {
		                    		dialog.dismiss();
		                            videoView.seekTo(seekTime);
				                    videoView.requestFocus();
				                    videoView.start();
				                    dialogShowing = false;
		                    }
		                }
		            ).setPositiveButton("不再播放",
		                new DialogInterface.OnClickListener() {
		                    @Override
		                    public void onClick(DialogInterface dialog, int whichButton) {
		                            videoView.stopPlayback();
		                            videoView.clearFocus();
		                            finish();
		                    }
		                }
		            ).create();
		        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
		                @Override
		                public void onCancel(DialogInterface dialog) {
		                        dialog.dismiss();
		                        videoView.seekTo(seekTime);
			                    videoView.requestFocus();
			                    videoView.start();
			                    dialogShowing = false;
		                }
		            });
    			dialog.show();
    			dialogShowing = true;
    		}
    		break;
    		default:
    			break;
    	}
    	return dialog;
	}
    
    /**
     * Releases the video resources after the framework teardown.
     */
    @Override
    protected final void onDestroy() {
    	super.onDestroy();
    	onVideoViewDestroy();
    }
    
    /**
     * Resumes only a video interrupted past position 0; playback restarts unless the cancel dialog
     * is actually on screen.
     */
    @Override
    protected final void onResume() {
    	super.onResume();
    	if(videoView != null && seekTime > 0) {
    		videoView.seekTo(seekTime);
    		if(!dialogShowing || dialog == null || !dialog.isShowing())
            	videoView.start();
    	}    		
    }
    
    /**
     * The position is recorded only if the video is playing, so a video paused by the dialog keeps
     * the position saved when back was pressed; any fullscreen web custom view is also closed.
     */
    @Override
    protected final void onPause() {
    	super.onPause();
    	if(videoView != null && videoView.isPlaying()) {
    		seekTime = videoView.getCurrentPosition();
    		videoView.pause();
    	}
    	if (chromeClient != null && chromeClient.isCustomViewShowing()) {
            chromeClient.onHideCustomView();
        }
    }
    
	/**
	 * Saves the position and dialog flag only in video mode; pausing here keeps the video still
	 * while the activity is away.
	 */
	@Override
    protected final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(videoView != null) {
			seekTime = videoView.getCurrentPosition();
    		outState.putBoolean("dialog_showing", dialogShowing);
    		outState.putInt("seek_time", seekTime);
    		if(videoView.isPlaying()) {
    			videoView.pause();
    		}
    	}
	}
    
    /**
     * Item ids 0, 1 and 2 match onOptionsItemSelected; icons load from assets, and an IOException
     * skips the remaining items while the menu still shows those already added.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
    	try {
    		menu.add(0, 0, 0, "后退")
    	    .setIcon(Drawable.createFromStream(getAssets().open("jallatix/back.png"), null));
    		menu.add(0, 1, 0, "前进")
    	    .setIcon(Drawable.createFromStream(getAssets().open("jallatix/foward.png"), null));
    		menu.add(0, 2, 0, "关闭")
    	    .setIcon(Drawable.createFromStream(getAssets().open("jallatix/close.png"), null));
        } catch (IOException e) {}
        return super.onCreateOptionsMenu(menu);
    }
    
    /**
     * 0 navigates back in web history, 1 forward, and 2 closes the activity; other ids go to
     * default handling.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case 0:
                webView.goBack();
                break;
        case 1:
                webView.goForward();
                break;
        case 2:
                finish();
                break;
        default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
