/*
 * Chooses the title and a raw HTML resource from the extra, reads that resource fully as UTF-8
 * text, and loads it into the web view as inline data.
 */
package com.zalnetor.main.module.privacy;

import android.os.Bundle;

import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.ActivityPrivacyUserBinding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Shows the user agreement (extra "privacyUser" 1) or the privacy policy (0, the default) in the
 * page's web view.
 */
public class PrivacyUserActivity extends BaseActivity<ActivityPrivacyUserBinding, PrivacyUserVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_privacy_user;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ToolBar initView() {
        Bundle extras = getIntent().getExtras();
        // Missing extras, or any value other than 1 (for example 2), show the privacy policy.
        boolean agreement = extras != null && extras.getInt("privacyUser", 0) == 1;
        binding.toolbar.setTiltle(getString(agreement ? R.string.str_user_agreement : R.string.str_privacy_user));
        String html = readRaw(agreement ? R.raw.main_user_agreement : R.raw.main_privacy_policy);
        // With a null base URL the page has no origin, so relative links and resources in the HTML
        // have nothing to resolve against.
        binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        return binding.toolbar;
    }

    private String readRaw(int id) {
        // try-with-resources closes the raw stream even when reading fails.
        try (InputStream in = getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream. Decoding
            // only after all the bytes are in keeps multi-byte UTF-8 characters from being split
            // across chunks.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // On a read error the web view is given an empty page.
            return "";
        }
    }
}
