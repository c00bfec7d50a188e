/*
 * Runs the launch screen: it plays a sound after one second, then either shows a five-page swipe
 * guide on first use or moves to IndexActivity after three seconds. A stored boolean under
 * FIRST_SHRED records that the guide was seen. Tapping the last page or swiping left from it sets
 * that boolean, and so does pressing back when splash_flag is 1. splash_flag is read from the
 * intent extras and decides whether leaving the guide finishes this activity or opens
 * IndexActivity.
 */
package com.xiao.monkeydiscover.activity;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.a.a.g;
import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.adapter.SplashVpAdapter;
import com.xiao.monkeydiscover.common.Constants;
import com.xiao.monkeydiscover.utils.IntentUtil;
import com.xiao.monkeydiscover.utils.SharedUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页Activity
 */
public class SplashActivity extends Activity implements
		OnPageChangeListener {
	private List<View> views;
	private int currentIndex;
	private SplashVpAdapter adapter;
	private static final int[] pics = {R.mipmap.invitation_pic1, R.mipmap.invitation_pic2,
			R.mipmap.invitation_pic3, R.mipmap.invitation_pic4, R.mipmap.invitation_pic5};
	int splash_flag;
	private GestureDetector gestureDetector;
	private ViewPager viewPager;
	SoundPool actionMusicPlayer;
	int soundId = 0;
	/**
	 * Minimum horizontal fling distance, in pixels, needed to leave the guide from its last page.
	 */
	private int flaggingWidth = 40;
	
	// 监听滑动
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the detector reports a handled fling, the event is turned into ACTION_CANCEL before
		// dispatch. The ViewPager then drops the gesture instead of also acting on it.
		if (gestureDetector.onTouchEvent(ev))
			ev.setAction(MotionEvent.ACTION_CANCEL);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		Bundle bd = getIntent().getExtras();
		if (bd != null) {
			splash_flag = bd.getInt(Constants.SPLASH_FALG);
		}
		g.updateOnlineConfig(this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		gestureDetector = new GestureDetector(this, new MyGestureListener());
		g.openActivityDurationTrack(false);
		
		// Allows up to 10 streams on the system audio stream. The sound is loaded now so it is
		// ready when message 1 fires a second later.
		actionMusicPlayer =new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundId = actionMusicPlayer.load(this, R.raw.gold, 0);
		handler.sendEmptyMessageDelayed(1, 1000);
		
		// Defaults to false, so a fresh install shows the guide and never queues the timed jump to
		// IndexActivity.
		if (!SharedUtil.getBoolean(SplashActivity.this, Constants.FIRST_SHRED, false)) {
			initGuide();
		} else {
			handler.sendEmptyMessageDelayed(0, 3000);
		}
	}

	private Handler handler = new Handler(){
		// A what of 0 is the timed jump, which is sent only when the guide was already seen. Any
		// other value, here 1, plays the loaded sound once at full volume, with no loop and at
		// normal rate.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				goIndex();
			} else {
				actionMusicPlayer.play(soundId, 1, 1, 0, 0, 1);
			}
		}
	};
	
	private class MyGestureListener extends SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			// Acts only on page 4, the last of the five pictures, and only for a mostly horizontal
			// move of at least 40 pixels in either direction. For example, a move from x 300 to x
			// 250 with little vertical change gives 50.
			if (currentIndex == 4
					&& Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY()
							- e2.getY())
					&& (e1.getX() - e2.getX() <= -flaggingWidth || e1.getX()
							- e2.getX() >= flaggingWidth)) {
				// A positive difference means the finger moved left, past the last page. A
				// rightward fling gives a negative value such as -50, returns false, and the
				// ViewPager pages back as usual.
				if (e1.getX() - e2.getX() >= flaggingWidth) {
					SharedUtil.putBoolean(SplashActivity.this, Constants.FIRST_SHRED, true);
					if (splash_flag == 1) {
						finish();
					} else {
						goIndex();
					}
					return true;
				}
			}
			return false;
		}
	}

	private void setCurDot(int positon) {
		// Ignores positions outside 0 to 4 and repeats of the current position, so currentIndex
		// always names a valid picture.
		if (positon < 0 || positon > pics.length - 1
				|| currentIndex == positon) {
			return;
		}
		currentIndex = positon;
	}

	// 初始化新手引导
	private void initGuide() {
		viewPager.setVisibility(View.VISIBLE);
		views = new ArrayList<View>();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each picture gets its own ImageView stretched with FIT_XY, and only the last one gets a
		// click listener.
		for (int i = 0; i < pics.length; i++) {
			ImageView iv = new ImageView(SplashActivity.this);
			iv.setScaleType(ScaleType.FIT_XY);
			iv.setLayoutParams(params);
			iv.setImageResource(pics[i]);
			// 点击最后一张图片结束引导
			if (i == pics.length - 1) {
				iv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						SharedUtil.putBoolean(SplashActivity.this, Constants.FIRST_SHRED, true);
						if (splash_flag == 1) {
							finish();
						} else {
							goIndex();
						}
					}
				});
			}
			views.add(iv);
		}
		adapter = new SplashVpAdapter(views);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageSelected(int position) {
		setCurDot(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	private void goIndex() {
		// Finishing right after the start keeps the splash out of the back stack. The transition
		// is set between the two calls so that it applies to this switch.
		IntentUtil.startActivity(this, IndexActivity.class, null, false);
		overridePendingTransition(R.anim.zoomout, R.anim.zoomin);
		finish();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With flag 1, the back key also marks the guide as seen before the default handling
			// closes the screen.
			if (splash_flag== 1 ) {
				SharedUtil.putBoolean(SplashActivity.this, Constants.FIRST_SHRED, true);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		g.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		g.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending messages so that a queued goIndex or sound cannot run after the activity
		// is gone.
		handler.removeCallbacksAndMessages(null);
		actionMusicPlayer.release();
	}
}
