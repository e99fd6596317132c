/*
 * Activity that only inflates the social_g_map layout, with no further setup of its own.
 */
package com.zalnetor.social.module.map;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnetor.social.R;

public class GMapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_g_map);
    }
}
