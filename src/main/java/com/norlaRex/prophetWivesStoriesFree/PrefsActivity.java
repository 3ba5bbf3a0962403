/*
 * Lets the user set two values in the default shared preferences: SOUNDS, a boolean that defaults
 * to true, and STORY_FONT_SIZE, an int that defaults to 17. The checkbox and the seek bar are
 * first filled from the stored values. Each then writes back on every change with apply, so there
 * is no separate save step. The seek bar's progress is the font size minus MIN_FONT_SIZE.
 */
package com.norlaRex.prophetWivesStoriesFree;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The settings: sounds on or off (SOUNDS) and the story font size (STORY_FONT_SIZE, kept as an int).
 */
public class PrefsActivity extends AppCompatActivity {
    /**
     * Progress 0 means size 10, so the stored default of 17 puts the bar at progress 7.
     */
    private static final int MIN_FONT_SIZE = 10;
    private SharedPreferences sharedPrefs;
    private TextView fontSizeLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefs);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists here because the toolbar was just set as it. Home-as-up shows the
        // arrow that onOptionsItemSelected handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        CheckBox sounds = (CheckBox) findViewById(R.id.sounds);
        sounds.setChecked(sharedPrefs.getBoolean("SOUNDS", true));
        sounds.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sharedPrefs.edit().putBoolean("SOUNDS", isChecked).apply();
            }
        });

        fontSizeLabel = (TextView) findViewById(R.id.font_size_label);
        SeekBar fontSize = (SeekBar) findViewById(R.id.font_size);
        int size = sharedPrefs.getInt("STORY_FONT_SIZE", 17);
        fontSize.setProgress(size - MIN_FONT_SIZE);
        // The listener is attached only after setProgress, so it does not run for the stored
        // value; this call draws the label for it instead.
        showFontSize(size);
        fontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for each step of a drag, so dragging from 17 to 24 writes seven times.
                // Progress 14 is stored as 24.
                sharedPrefs.edit().putInt("STORY_FONT_SIZE", progress + MIN_FONT_SIZE).apply();
                showFontSize(progress + MIN_FONT_SIZE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void showFontSize(int size) {
        fontSizeLabel.setText(getString(R.string.settings_font_size, size));
        // The label is drawn at the chosen size as a preview; setTextSize with a plain float takes
        // scaled pixels.
        fontSizeLabel.setTextSize(size);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as the back key and finishes this screen. The superclass result is
        // still returned.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
