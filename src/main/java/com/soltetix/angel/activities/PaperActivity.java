/*
 * Quote screen: it binds the next quote from QuoteRepository to the layout, hides the author line
 * when it is empty, and wires return, share and settings buttons with their sounds and animations.
 * All setup sits in one try that swallows any throwable, so a failure midway silently leaves the
 * rest undone.
 */
package com.soltetix.angel.activities;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.soltetix.angel.R;

import app.ui.binding.PaperBinding;

import h5.SoundPlayer;

import alarm.Quote;
import alarm.QuoteRepository;

public class PaperActivity extends BaseActivity {
    /**
     * Starts as an empty Quote so onShareClicked has an object even if onCreate fails before the
     * repository call.
     */
    Quote quote = new Quote();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // This call goes through BaseActivity.setContentView and loads the banner ad, since
            // created stays false here; DataBindingUtil then sets the same layout again and
            // returns the binding, so the lookups below resolve in the bound views.
            setContentView(R.layout.activity_paper);

            PaperBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_paper);
            quote = QuoteRepository.getInstance().nextQuote();
            binding.setViewModel(quote);

            if (quote.author.isEmpty()) {
                findViewById(R.id.author).setVisibility(View.GONE);
            }

            findViewById(R.id.paper_button_return).setOnClickListener(this::onReturnClicked);
            ImageView settings = findViewById(R.id.main_settings);
            settings.setOnClickListener(this::onSettingsClicked);
            findViewById(R.id.paper_button_share).setOnClickListener(this::onShareClicked);

            Animation shareAnimation = AnimationUtils.loadAnimation(this, R.anim.glowing);
            findViewById(R.id.share_glow).setAnimation(shareAnimation);

            Animation textAnimation = AnimationUtils.loadAnimation(this, R.anim.text_arrive);
            findViewById(R.id.paper_text).setAnimation(textAnimation);

            SoundPlayer.getInstance().playSound("sound_type_wish");

            ImageView anim = findViewById(R.id.paper_angel_anim);
            anim.setBackgroundResource(R.drawable.angel_anim_c);
            ((AnimationDrawable) anim.getBackground()).start();
            anim.setImageResource(R.drawable.c_empty);

            settings.setBackgroundResource(R.drawable.settings_anim);
            ((AnimationDrawable) settings.getBackground()).start();
            settings.setImageResource(R.drawable.settings_clear);
        } catch (Throwable e) {
        }
    }

    private void onSettingsClicked(View view) {
        SoundPlayer.getInstance().playSound("sound_type_triangle");
        Intent i = new Intent(this, SettingsActivity.class);
        startActivity(i);
    }

    private void onReturnClicked(View view) {
        SoundPlayer.getInstance().playSound("sound_type_wind");
        // Only launches carrying an "alarm" extra reopen MainActivity before finishing;
        // MainActivity's own launch adds no extras, so that path just returns to it.
        if (getIntent().hasExtra("alarm")) {
            startActivity(new Intent(this, MainActivity.class));
        }
        prepareExit();
        finish();
    }

    private void onShareClicked(View view) {
        // The exit hook runs before the share sheet opens; the activity itself stays open.
        prepareExit();
        try {
            SoundPlayer.getInstance().playSound("sound_type_wind");
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, quote.getShareUrl());
            Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_with_friends));
            startActivity(shareIntent);
        } catch (Throwable th) {
        }
    }

    /**
     * Empty hook called on return and share; subclasses may override it.
     */
    protected void prepareExit() {
    }
}
