/*
 * Shows a splash layout for one second, then opens MainActivity with no transition animation and
 * finishes itself so back does not return to it. The delayed task is posted in onCreate and
 * removed in onDestroy, so leaving early cancels the pending launch.
 */
package com.quabelio.sweetmemoriesth70_an;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    // 1 detik (1000 milliseconds)
    private final static long delayTime = 1000L;
    private Context context;

    Handler handler = new Handler();

    Runnable postTask = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(context, MainActivity.class));
            overridePendingTransition(0,0);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Kept so the Runnable, whose own this is not the activity, can build the Intent.
        context = this;


        handler.postDelayed(postTask, delayTime);
    }
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(postTask);
        super.onDestroy();
    }
}
