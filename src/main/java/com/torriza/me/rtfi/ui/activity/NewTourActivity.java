/*
 * Shows a three-page onboarding tour and decides where the user goes next. Two preference flags
 * steer it: "isFirst" records that the tour has been opened before, and "from_setting" records
 * that the settings screen opened it. A normal launch after the first forwards straight to
 * MainActivity. Otherwise the tour runs, and exitTour, reached from the finish button or back,
 * either returns to settings or opens MainActivity.
 */
package com.torriza.me.rtfi.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.codemybrainsout.onboarder.AhoyOnboarderActivity;
import com.codemybrainsout.onboarder.AhoyOnboarderCard;
import com.torriza.me.architect.context.ContextHolder;
import com.torriza.me.rtfi.R;
import com.torriza.me.rtfi.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class NewTourActivity extends AhoyOnboarderActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skips the tour when it has been seen and settings did not ask for it. finish() only
		// closes the activity later, so the setup below still runs.
		if (!PreferenceHelper.getBoolean("from_setting", false)
				&& PreferenceHelper.getBoolean("isFirst", false)) {
			startActivity(new Intent(NewTourActivity.this, MainActivity.class));
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			finish(); 
		}
		// This is set on every run, so only the first launch, or a launch from settings, shows the
		// tour.
		PreferenceHelper.putBoolean("isFirst", true);
		
		AhoyOnboarderCard firstSlide = new AhoyOnboarderCard(R.string.guide_title_one, R.string.guide_des_one, R.drawable.page1);
		AhoyOnboarderCard secondSlide = new AhoyOnboarderCard(R.string.guide_title_two, R.string.guide_des_two, R.drawable.page2);
		AhoyOnboarderCard thirdSlide = new AhoyOnboarderCard(R.string.guide_title_three, R.string.guide_des_three, R.drawable.page3);

		firstSlide.setBackgroundColor(R.color.white);
		secondSlide.setBackgroundColor(R.color.white);
		thirdSlide.setBackgroundColor(R.color.white);

		List<AhoyOnboarderCard> slides = new ArrayList<AhoyOnboarderCard>();
		slides.add(firstSlide);
		slides.add(secondSlide);
		slides.add(thirdSlide);
		
		for (AhoyOnboarderCard slide : slides) {
			slide.setTitleColor(R.color.black);
			slide.setDescriptionColor(R.color.grey_600);
		}
		
		setFinishButtonTitle(ContextHolder.getString(R.string.guide_finish));
		showNavigationControls(false);
		
		// One background colour per slide, in the same order as the slides.
		List<Integer> colorList = new ArrayList<Integer>();
		colorList.add(R.color.colorPageOne);
		colorList.add(R.color.colorPageTwo);
		colorList.add(R.color.colorPageThree);

		showNavigationControls(true);
		setColorBackground(colorList);
		setOnboardPages(slides);
	}

	@Override
	public void onFinishButtonPressed() {
		exitTour();
	}

	@Override
	public void onBackPressed() {
		exitTour();
		super.onBackPressed();
	}
	
	private void exitTour() {
		// When settings opened the tour, only close it so the settings screen shows again. Clear
		// the flag so the next normal launch is handled normally.
		if (PreferenceHelper.getBoolean("from_setting", false)) {
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			PreferenceHelper.putBoolean("from_setting", false);
		} else {
			startActivity(new Intent(NewTourActivity.this, MainActivity.class));
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	}

}
