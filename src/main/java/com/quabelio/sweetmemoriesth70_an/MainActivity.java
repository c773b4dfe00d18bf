/*
 * Sets up the main screen's layout and gives its two buttons click listeners. Each listener starts
 * another screen with an explicit intent. The screen keeps no state of its own, so the two buttons
 * are independent of each other.
 */
package com.quabelio.sweetmemoriesth70_an;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Main screen, started by SplashActivity: opens the song player and the About screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The cast needs the layout to hold a Button with this id. If the id is missing,
        // findViewById returns null and setting the listener fails when the screen is created.
        Button tombolMusik = (Button) findViewById(R.id.tombolMusik);
        tombolMusik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity.this is needed here because a bare this would be the anonymous
                // listener, not a Context.
                startActivity(new Intent(MainActivity.this, MusikPlayer.class));
            }
        });

        Button tombolAbout = (Button) findViewById(R.id.tombolAbout);
        tombolAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, About.class));
            }
        });
    }
}
