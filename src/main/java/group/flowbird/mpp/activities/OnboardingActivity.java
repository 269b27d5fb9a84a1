/*
 * Builds a three-slide onboarding flow on top of BaseTutorialActivity and replaces the back key
 * with step-back navigation through the pager.
 */
package group.flowbird.mpp.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import group.flowbird.mpp.fragments.tutorial.AppIntroLoginFragment;
import group.flowbird.mpp.fragments.tutorial.AppIntroductionFragment;
import group.flowbird.mpp.fragments.tutorial.OptionsFragment;

public class OnboardingActivity extends BaseTutorialActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Slides appear in the order they are added, so index 0 is AppIntroductionFragment, and the
    // back handling below relies on that index.
    addSlide(new AppIntroductionFragment());
    addSlide(new AppIntroLoginFragment());
    addSlide(new OptionsFragment());

    showStatusBar(false);
    // Zero alpha makes the separator fully transparent. The indicator uses the theme's primary
    // colour for the current slide and grey for the rest.
    setSeparatorColor(Color.parseColor("#00000000"));
    setIndicatorColor(getUiParams().getPrimary100(), Color.parseColor("#8e8e8e"));
    showSkipButton(false);
    setProgressButtonEnabled(false);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // Back on the first slide closes the activity, and on any later slide it moves one step left,
    // for example from index 2 to 1. Returning false without calling super keeps the base class
    // from running its own back handling for this key.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      ViewPager viewPager = findViewById(com.github.paolorotolo.appintro.R.id.view_pager);
      if (viewPager.getCurrentItem() == 0) {
        finish();
      } else {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
      }

      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onDonePressed(Fragment currentFragment) {
    // This and the two overrides below only delegate to super, so their behaviour is the base
    // class's.
    super.onDonePressed(currentFragment);
  }

  @Override
  public void onSkipPressed(Fragment currentFragment) {
    super.onSkipPressed(currentFragment);
  }

  @Override
  public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
    super.onSlideChanged(oldFragment, newFragment);
  }
}
