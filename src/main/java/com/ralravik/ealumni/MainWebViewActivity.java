/*
 * Hosts a single web-view fragment in its container frame, passing it the accountId and userToken
 * read from the launching intent's extras. onCreate first looks for a fragment already tagged
 * "MainWebViewFragment" and creates and adds one only when none exists, keeping the reference in a
 * field. The back key is sent to that fragment's history before falling back to normal activity
 * handling.
 */
package com.ralravik.ealumni;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.ralravik.ealumni.databinding.ActivityMainWebViewBinding;

public class MainWebViewActivity extends AppCompatActivity {

    private ActivityMainWebViewBinding binding;
    private MainWebViewFragment fragment;

    /**
     * Public result codes; nothing in this class sets them.
     */
    public static final int RESULT_ERROR = 2001;
    public static final int RESULT_LOGOUT = 2002;

    @Override
    public void onBackPressed() {
        // While the fragment reports history it can go back through, back steps within it.
        // Otherwise, or before the fragment is set, the activity handles back as usual.
        if (fragment != null && fragment.canGoBack()) {
            fragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_main_web_view);
        String accountId = null;
        String userToken = null;
        Bundle bundle = getIntent().getExtras();
        // Without extras, both values stay null and are passed to the fragment as null.
        if (bundle != null) {
            accountId = bundle.getString("accountId");
            userToken = bundle.getString("userToken");
        }
        // A recreated activity gets its fragment back from the fragment manager.
        fragment = (MainWebViewFragment) getSupportFragmentManager().findFragmentByTag("MainWebViewFragment");
        if (fragment == null) {
            fragment = MainWebViewFragment.newInstance(accountId, userToken);
            getSupportFragmentManager().beginTransaction()
                .add(R.id.container_frame_layout, fragment, "MainWebViewFragment")
                .commit();
        }
    }
}
