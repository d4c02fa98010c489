/*
 * Shared base for the app screens: on each resume it gives three cloud views a randomly picked
 * drift animation, and a setContentView made while created is still false loads the banner ad.
 */
package com.soltetix.angel.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.soltetix.angel.AndroidApp;
import com.soltetix.angel.R;

import h5.RandomUtil;

abstract class BaseActivity extends AppCompatActivity {
    protected boolean created = false;
    protected AndroidApp app = AndroidApp.Companion.getInstance();

    /**
     * Pool of drift animations; each of the three clouds draws its own index, so two clouds can
     * get the same one.
     */
    int [] cloudAnimations ={
        R.anim.cloud_move1,
        R.anim.cloud_move2,
        R.anim.cloud_move3,
        R.anim.cloud_move4,
        R.anim.cloud_move5,
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Layouts without the clouds include make findViewById return null; the resulting
        // exception is swallowed so the screen still resumes.
        try {
            View cloud  = findViewById(R.id.include_clouds);
            cloud.findViewById(R.id.cloud_2).setAnimation( AnimationUtils.loadAnimation(this, cloudAnimations[RandomUtil.randomInt(0, cloudAnimations.length - 1)]));
            cloud.findViewById(R.id.cloud_3).setAnimation( AnimationUtils.loadAnimation(this, cloudAnimations[RandomUtil.randomInt(0, cloudAnimations.length - 1)]));
            cloud.findViewById(R.id.cloud_4).setAnimation( AnimationUtils.loadAnimation(this, cloudAnimations[RandomUtil.randomInt(0, cloudAnimations.length - 1)]));
        }catch (Throwable t){}
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID); // Load banner ad
        if(!created) {
            AndroidApp.Companion.getInstance().loadBannerAd(findViewById(R.id.banner_ad), getWindowManager());
        }
    }
}
