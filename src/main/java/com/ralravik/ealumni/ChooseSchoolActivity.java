package com.ralravik.ealumni;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.ralravik.ealumni.databinding.ActivityChooseSchoolBinding;

/* The ChooseSchoolActivity Class
 * An activity that lets the user choose a School object to log in.
 */
public class ChooseSchoolActivity extends AppCompatActivity {
    private ChooseSchoolFragment fragment;
    private ActivityChooseSchoolBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_school);

        // AccountFragment starts this activity and reads a "qrCode" extra from an OK result.
        // A recreated activity gets its fragment back from the fragment manager.
        fragment = (ChooseSchoolFragment) getSupportFragmentManager().findFragmentByTag(ChooseSchoolFragment.TAG);
        if (fragment == null) {
            fragment = ChooseSchoolFragment.newInstance();

            // container_frame_layout hosts the fragment, tagged with ChooseSchoolFragment.TAG.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_frame_layout, fragment, ChooseSchoolFragment.TAG)
                    .commit();
        }
    }
}
