/*
 * Hosts a single fragment chosen by class name from the launching intent, passing the intent's
 * bundle on as that fragment's arguments.
 */
package com.zalnetor.basic_core.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * A screen that shows one fragment, named by its class (what startContainerActivity opens).
 */
public class ContainerActivity extends AppCompatActivity {
    static final String FRAGMENT = "fragment";
    static final String BUNDLE = "bundle";

    /**
     * Puts the name under FRAGMENT and, only when given, the bundle under BUNDLE, the keys
     * onCreate reads back.
     */
    static Intent intent(Context context, String canonicalName, Bundle bundle) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(FRAGMENT, canonicalName);
        if (bundle != null) {
            intent.putExtra(BUNDLE, bundle);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // The container needs an id before the transaction below can add the fragment into it.
        content.setId(android.R.id.primary);
        setContentView(content);
        // On re-creation the fragment manager restores the fragment itself; adding it again here
        // would stack a second copy.
        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra(FRAGMENT);
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
            // Arguments are null when the intent carried no bundle.
            fragment.setArguments(getIntent().getBundleExtra(BUNDLE));
            getSupportFragmentManager().beginTransaction().add(android.R.id.primary, fragment).commit();
        }
    }
}
