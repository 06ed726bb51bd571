/*
 * Goodbye screen reached from the exit dialog's Yes button. It shows two enter-from-bottom text
 * animations under a transparent status bar and then closes itself after three seconds.
 */
package com.calvonex.driver.license.test.main;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calvonex.driver.license.test.R;

public class ThankYouActivity extends BaseActivity  {

	public void setupWindow() {
		Window window = getWindow();
		WindowManager.LayoutParams wp = window.getAttributes();
		wp.flags = wp.flags & ~ WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		window.setAttributes(wp);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setStatusBarColor(Color.TRANSPARENT);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so its transparent status bar replaces the color BaseActivity
		// set there.
		setupWindow();
		setContentView(R.layout.act_goodbye);

		Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom);
		Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom_delay);

		findViewById(R.id.tv_thankyou_container).startAnimation(animation1);
		findViewById(R.id.tv_thankyou_2).startAnimation(animation2);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				// Finishes after 3000 ms; the activity that opened this screen has already
				// finished itself.
				finish();
			}
		}, 3000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only asks the runtime for a collection; the collection may happen later or not at all.
		Runtime.getRuntime().gc();
	}
}
