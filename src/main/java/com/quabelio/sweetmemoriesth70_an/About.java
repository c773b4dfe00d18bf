/*
 * Shows a static about screen whose email line is a tappable mail link, with an image button that
 * leaves through the normal back handling.
 */
package com.quabelio.sweetmemoriesth70_an;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class About extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        TextView textview = (TextView) findViewById(R.id.textEmail);
        // Html.fromHtml turns the anchor into a link span in the text.
        textview.setText(Html.fromHtml("<a href=\"mailto:contact@mail.example\">contact@mail.example</a>"));
        // Without LinkMovementMethod the span would display but taps on it would not open a mail
        // handler.
        textview.setMovementMethod(LinkMovementMethod.getInstance());

        ImageButton gbrKembali = (ImageButton)findViewById(R.id.imgKembali);
        // The on-screen button calls onBackPressed, so it behaves exactly like the hardware back
        // key.
        gbrKembali.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
