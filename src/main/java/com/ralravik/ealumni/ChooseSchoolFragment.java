/*
 * Hosts two child screens, QR code scanning and school search, in one frame and switches between
 * them from a bottom navigation bar. Selecting an item hides the other child and adds or shows the
 * chosen one, so each keeps its state while hidden. The QR code screen is selected while the view
 * is being created.
 */
package com.ralravik.ealumni;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationBarView;

import com.ralravik.ealumni.databinding.FragmentChooseSchoolBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/* The ChooseSchoolFragment Class
 * Show Search School Interface and Scan School QR Code Interface.
 * The interface can be switched by clicking bottom navigation view.
 */
public class ChooseSchoolFragment extends Fragment implements NavigationBarView.OnItemSelectedListener {
    public static final String TAG = "ChooseSchoolFragment";
    private FragmentChooseSchoolBinding binding;
    /**
     * Kept in fields but fetched again from the child fragment manager on each switch, so
     * instances restored after recreation are reused instead of duplicated.
     */
    private ScanSchoolQRCodeFragment scanSchoolQRCodeFragment;
    private SearchSchoolFragment searchSchoolFragment;

    public FrameLayout frameLayout;
    public BottomNavigationView bottomNavigationView;

    public static ChooseSchoolFragment newInstance() {
        ChooseSchoolFragment fragment = new ChooseSchoolFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    private void setUpBottomNavigationView() {
        bottomNavigationView.setOnItemSelectedListener(this);
        // The listener is set first so this selection reaches switchFragment and adds the QR code
        // child while the view is built.
        setBottomNavigationBarSelectedItem(R.id.navigation_qr_code);
    }

    private void switchFragment(int itemID) {
        FragmentManager fragmentManager = getChildFragmentManager();

        // Tag for the target child: it stays the scan tag unless the search item is chosen, and it
        // must match the lookups below for reuse to work.
        String tag = "ScanSchoolQRCodeFragment";

        scanSchoolQRCodeFragment = (ScanSchoolQRCodeFragment) fragmentManager.findFragmentByTag("ScanSchoolQRCodeFragment");
        if (scanSchoolQRCodeFragment == null) {
            scanSchoolQRCodeFragment = ScanSchoolQRCodeFragment.newInstance();
        }

        searchSchoolFragment = (SearchSchoolFragment) fragmentManager.findFragmentByTag("SearchSchoolFragment");
        if (searchSchoolFragment == null) {
            searchSchoolFragment = SearchSchoolFragment.newInstance();
        }

        Fragment from;
        Fragment to;

        // Any other item id falls back to the QR code screen.
        switch (itemID) {
            case R.id.navigation_search:
                from = scanSchoolQRCodeFragment;
                to = searchSchoolFragment;
                tag = "SearchSchoolFragment";
                break;
            case R.id.navigation_qr_code:
            default:
                from = searchSchoolFragment;
                to = scanSchoolQRCodeFragment;
                break;
        }

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction().hide(from);
        // A child is added once, under its tag, and only shown after that.
        if (!to.isAdded()) {
            fragmentTransaction.add(frameLayout.getId(), to, tag);

        } else {
            fragmentTransaction.show(to);
        }
        // Allows the switch even after state has been saved, at the cost of losing it if that
        // state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentChooseSchoolBinding.inflate(inflater, container, false);

        frameLayout = binding.frameLayout;
        bottomNavigationView = binding.bottomNavigationView;

        setUpBottomNavigationView();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switchFragment(item.getItemId());
        // Returning true marks the item as selected in the bar.
        return true;
    }

    public void setBottomNavigationBarSelectedItem(int resId) {
        bottomNavigationView.setSelectedItemId(resId);
    }
}
