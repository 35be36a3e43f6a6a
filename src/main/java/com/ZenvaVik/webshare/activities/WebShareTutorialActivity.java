/*
 * Shows a three-page tutorial pager with a dots indicator. "Next" moves forward one page from page
 * 0 or 1 and closes the screen on page 2; "Skip" closes it at once.
 */
package com.ZenvaVik.webshare.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.webshare.core.R;
import app.webshare.core.adapters.TutorialPagerAdapter;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class WebShareTutorialActivity extends AppCompatActivity implements View.OnClickListener {


    // Declarations
    public ViewPager viewPager;

    public TutorialPagerAdapter tutorialAdapter;
    public DotsIndicator dotsIndicator;
    public RelativeLayout skipButton,nextButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webshare_tutorial);

        viewPager = findViewById(R.id.pager);
        dotsIndicator = findViewById(R.id.indicator);
        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);

        // The page count of 3 matches the last index, 2, that onClick checks before finishing.
        tutorialAdapter = new TutorialPagerAdapter(getSupportFragmentManager(), 3);
        viewPager.setAdapter(tutorialAdapter);
        dotsIndicator.setViewPager(viewPager);

        skipButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_skip) {
                this.finish();
        } else if (v.getId() == R.id.btn_next) {

            if (viewPager != null) {
                // Each branch compares the current index, so a tap on page 1 moves to page 2, and
                // the next tap finishes.
                if (viewPager.getCurrentItem() == 0) {
                    viewPager.setCurrentItem(1);
                } else if (viewPager.getCurrentItem() == 1) {
                    viewPager.setCurrentItem(2);
                } else if (viewPager.getCurrentItem() == 2) {
                    this.finish();
                }
            }
        }

    }
}
