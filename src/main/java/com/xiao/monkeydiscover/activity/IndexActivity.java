/*
 * Hosts four bottom tabs, each a fragment in fl_menu_container kept under a string tag. onCreate
 * caches the tab icons and labels, wires the four menu rows to onClick, and selects tab 0. Every
 * tab change goes through setTabSelection. It hides all tagged fragments and greys every tab, then
 * highlights the chosen tab and shows or adds its fragment in one transaction. A config value read
 * through g.getConfigParams can schedule an update dialog. That dialog's ok() downloads an APK
 * with a progress dialog and passes the file to CommonUtil.installApk. Back must be pressed twice
 * within two seconds to exit.
 */
package com.xiao.monkeydiscover.activity;

import a.a.a.e_2;
import a.a.a.f.a_2;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.g;
import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.common.Config;
import com.xiao.monkeydiscover.fragment.ConvertFragment;
import com.xiao.monkeydiscover.fragment.HomeListFragment;
import com.xiao.monkeydiscover.fragment.InviteFragment;
import com.xiao.monkeydiscover.fragment.MoreFragment;
import com.xiao.monkeydiscover.interfaces.OkClickInter;
import com.xiao.monkeydiscover.utils.CommonUtil;
import com.xiao.monkeydiscover.utils.LogUtil;
import com.xiao.monkeydiscover.utils.ToastUtil;
import com.xiao.monkeydiscover.view.ProgressBarDialog;
import com.xiao.monkeydiscover.view.UpdateDialog;

import java.io.File;
import java.io.IOException;

public class IndexActivity extends FragmentActivity implements View.OnClickListener ,OkClickInter{

	/**
	 * The tags let setTabSelection and hideFragment find fragments that were already added, so
	 * each tab's fragment is created once and then reused.
	 */
	private static final String INDEX = "index";
	private static final String INVITE = "invite";
	private static final String ACCOUNT = "convert";
	private static final String MORE = "more";

	private FragmentManager fragmentManager;

	/**
	 * Indexed by tab position 0 to 3, in step with imgBtn and txtBtn, so all the arrays must keep
	 * the same order.
	 */
	private int[] imgsNormal = { R.mipmap.home_default, R.mipmap.invitation_default,
			R.mipmap.acount_default, R.mipmap.more_default };
	private int[] imgChecked = { R.mipmap.home_checked, R.mipmap.invitation_checked,
			R.mipmap.acount_checked, R.mipmap.more_checked };

	private TextView[] txtBtn;
	private ImageView[] imgBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		fragmentManager = getSupportFragmentManager();
		initTab();
		initView();
		setTabSelection(0);

		String value = g.getConfigParams(this, "baidu_show_update");
		LogUtil.i("jian", "value:" + value);
		// A null result or any other text, including "False", skips the dialog, because equals is
		// called on the literal and is case sensitive.
		if ("false".equals(value)) {
			// 只有value值为false的时候才需要进行显示
			showUpdateDialog();
		}
	}

	/**
	 * 显示更新的对话框
	 */
	private void showUpdateDialog() {
		// The Handler is created on the main thread in onCreate, so the dialog is built there 1000
		// ms after start. Being non-cancelable, it cannot be dismissed with back.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				final UpdateDialog dialog = new UpdateDialog(IndexActivity.this, R.style.MyDialog);
				dialog.setCancelable(false);
				dialog.setOkListener(IndexActivity.this);
				dialog.show();

			}
		}, 1000);

	}
	

	private void initView() {
		findViewById(R.id.r_menu_1).setOnClickListener(this);
		findViewById(R.id.r_menu_2).setOnClickListener(this);
		findViewById(R.id.r_menu_3).setOnClickListener(this);
		findViewById(R.id.r_menu_4).setOnClickListener(this);
	}

	/**
	 * Fills imgBtn and txtBtn from parallel id arrays, and it must run before setTabSelection,
	 * which indexes both.
	 */
	private void initTab() {
		int[] viewsImg = new int[] { R.id.i_menu_1, R.id.i_menu_2,
				R.id.i_menu_3, R.id.i_menu_4 };
		int[] viewsTxt = new int[] { R.id.t_menu_1, R.id.t_menu_2,
				R.id.t_menu_3, R.id.t_menu_4 };
		imgBtn = new ImageView[viewsImg.length];
		txtBtn = new TextView[viewsTxt.length];
		for (int i = 0; i < viewsImg.length; i++) {
			imgBtn[i] = (ImageView) findViewById(viewsImg[i]);
			txtBtn[i] = (TextView) findViewById(viewsTxt[i]);

		}
	}

	/**
	 * An index outside 0 to 3 matches no case, so every fragment ends up hidden and every tab
	 * greyed before an otherwise empty commit.
	 */
	private void setTabSelection(int index) {

		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		hideFragment(fragmentTransaction);
		changeNormal();
		switch (index) {
		case 0:
			imgBtn[0].setImageResource(imgChecked[0]);
			txtBtn[0].setTextColor(getResources().getColor(R.color.blue));
			HomeListFragment homeFragment = (HomeListFragment) fragmentManager
					.findFragmentByTag(INDEX);
			if (homeFragment == null) {
				fragmentTransaction.add(R.id.fl_menu_container,
						new HomeListFragment(), INDEX);
			} else {
				fragmentTransaction.show(homeFragment);
				// Hide and show do not move a fragment through its lifecycle, so onResume is
				// called directly to let the tab refresh each time it is selected again.
				homeFragment.onResume();
			}
			break;
		case 1:
			imgBtn[1].setImageResource(imgChecked[1]);
			txtBtn[1].setTextColor(getResources().getColor(R.color.blue));
			InviteFragment inviteFragment = (InviteFragment) fragmentManager
					.findFragmentByTag(INVITE);
			if (inviteFragment == null) {
				fragmentTransaction.add(R.id.fl_menu_container,
						new InviteFragment(), INVITE);
			} else {
				fragmentTransaction.show(inviteFragment);
				inviteFragment.onResume();
			}
			break;
		case 2:
			imgBtn[2].setImageResource(imgChecked[2]);
			txtBtn[2].setTextColor(getResources().getColor(R.color.blue));
			ConvertFragment convertFragment = (ConvertFragment) fragmentManager
					.findFragmentByTag(ACCOUNT);
			if (convertFragment == null) {
				fragmentTransaction.add(R.id.fl_menu_container,
						new ConvertFragment(), ACCOUNT);
			} else {
				fragmentTransaction.show(convertFragment);
				convertFragment.onResume();
			}
			break;
		case 3:
			imgBtn[3].setImageResource(imgChecked[3]);
			txtBtn[3].setTextColor(getResources().getColor(R.color.blue));
			MoreFragment moreFragment = (MoreFragment) fragmentManager
					.findFragmentByTag(MORE);
			if (moreFragment == null) {
				fragmentTransaction.add(R.id.fl_menu_container,
						new MoreFragment(), MORE);
			} else {
				fragmentTransaction.show(moreFragment);
				moreFragment.onResume();
			}
			break;
		}
		fragmentTransaction.commit();
	}

	private void hideFragment(FragmentTransaction transaction) {

		HomeListFragment homeFragment = (HomeListFragment) fragmentManager
				.findFragmentByTag(INDEX);
		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}

		ConvertFragment convertFragment = (ConvertFragment) fragmentManager
				.findFragmentByTag(ACCOUNT);
		if (convertFragment != null) {
			transaction.hide(convertFragment);
		}

		InviteFragment inviteFragment = (InviteFragment) fragmentManager
				.findFragmentByTag(INVITE);
		if (inviteFragment != null) {
			transaction.hide(inviteFragment);
		}

		MoreFragment moreFragment = (MoreFragment) fragmentManager
				.findFragmentByTag(MORE);
		if (moreFragment != null) {
			transaction.hide(moreFragment);
		}

	}

	private void changeNormal() {
		for (int i = 0; i < imgBtn.length; i++) {
			imgBtn[i].setImageResource(imgsNormal[i]);
			txtBtn[i].setTextColor(getResources()
					.getColor(R.color.textgray));
		}
	}

	@Override
	public void onClick(View v) {
		// Maps the four menu rows to tab indices 0 to 3.
		switch (v.getId()) {
		case R.id.r_menu_1:
			setTabSelection(0);
			break;
		case R.id.r_menu_2:
			setTabSelection(1);
			break;
		case R.id.r_menu_3:
			setTabSelection(2);
			break;
		case R.id.r_menu_4:
			setTabSelection(3);
			break;
		}
	}

	/**
	 * Time of the last back press that showed the exit hint. Starting at 0 means the first press
	 * always shows the hint.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: a press at 10,000 ms sets exitTime. A second press at 11,500 ms (1,500
			// apart) exits, while one at 12,500 ms (2,500 apart) only shows the hint again and
			// restarts the window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				ToastUtil.showToast(getApplicationContext(), "再按一次退出程序");
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				// After finish, System.exit ends the whole process, not just this activity.
				System.exit(0);
			}
			// Returning true consumes the back key, so the default closing of the activity does
			// not run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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

	/**
	 * Called through OkClickInter by the update dialog. Shows a non-cancelable progress dialog,
	 * then downloads Config.DOWN_APK into testapk.apk under the app's files directory.
	 */
	@Override
	public void ok() {
		final ProgressBarDialog dialog=new ProgressBarDialog(this, R.style.MyDialog);
		dialog.show();
		dialog.setCancelable(false);
		e_2 httpUtils=new e_2();
		httpUtils.download(
				Config.DOWN_APK, new File(getFilesDir(), "testapk.apk").getPath(),
				new a_2<File>() {

					@Override
					public void onSuccess(File t) {
						super.onSuccess(t);
						// Success and failure both cancel the progress dialog before their own
						// follow-up steps.
						dialog.cancel();
						// The installer reads the file from the app's own folder, where no other app writes.
						t.setReadable(true, false);
						CommonUtil.installApk(IndexActivity.this, t);
					}

					@Override
					public void onFailure(IOException error) {
						super.onFailure(error);
						dialog.cancel();
						ToastUtil.showToast(IndexActivity.this, "下载失败");
					}

					@Override
					public void onLoading(long total, long current) {
						super.onLoading(total, current);
						// The long byte counts are narrowed to int for the progress bar, so counts
						// above Integer.MAX_VALUE would not survive the cast.
						dialog.setProgressBar((int)total, (int)current);
					}
			});
		
	}

}
