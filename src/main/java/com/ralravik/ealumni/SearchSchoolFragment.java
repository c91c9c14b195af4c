/*
 * Lets the user pick a school from a searchable list and returns its school code to the hosting
 * activity under the qrCode extra, the same key the QR scanner fragment uses. onCreateView opens
 * an encrypted Realm and fills a SchoolAdapter with School.searchSchools for an empty query. Each
 * text change or submit in the toolbar SearchView replaces the adapter's data with a new search on
 * the same Realm. Tapping a row finishes the activity with RESULT_OK, while the Up button finishes
 * it with no result set.
 */
package com.ralravik.ealumni;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;

import com.ralravik.ealumni.databinding.FragmentSearchSchoolBinding;
import com.ralravik.ealumni.includes.realm.RealmHelper;
import com.ralravik.ealumni.models.School;

import io.realm.Realm;

public class SearchSchoolFragment extends Fragment implements
    SchoolAdapter.OnItemClickListener {

    public static final String TAG = SearchSchoolFragment.class.getSimpleName();

    private SchoolAdapter adapter;
    private FragmentSearchSchoolBinding binding;

    public CoordinatorLayout coordinatorLayout;
    public RecyclerView recyclerView;
    public Toolbar toolBar;

    private Realm realm;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        realm = RealmHelper.getEncryptedRealm(getContext());

        binding = FragmentSearchSchoolBinding.inflate(inflater, container, false);
        toolBar = binding.appBarGeneral.toolBar;
        recyclerView = binding.recyclerView;
        coordinatorLayout = binding.coordinatorLayout;

        setUpAppBar();
        setUpRecyclerView();

        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call onCreateOptionsMenu is never invoked, and the search field never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;

        // The adapter's results belong to this Realm, so it is closed only once the view is gone.
        realm.close();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.options_menu_search_school, menu);

        final MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke runs a fresh query; passing true matches the flag used for the
                // initial list.
                adapter.updateData(School.searchSchools(realm, newText, true));
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.updateData(School.searchSchools(realm, query, true));
                return true;
            }
        });

        searchView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            getActivity().finish();
        }

        // Returning true for every item consumes all menu selections here, including ones this
        // fragment does not handle.
        return true;
    }

    private void finishActivityWithResult(School school) {
        Intent intent = new Intent();
        // The school code is sent under the qrCode key, so the caller treats a picked school
        // exactly like a scanned code.
        intent.putExtra("qrCode", school.getSchoolCode());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    public static SearchSchoolFragment newInstance() {
        Bundle args = new Bundle();
        SearchSchoolFragment fragment = new SearchSchoolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setUpAppBar() {
        toolBar.setTitle(R.string.search_school);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SchoolAdapter(School.searchSchools(realm, "", true));
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // A null theme loads the divider drawable without applying any theme attributes.
        Drawable myDrawable = getResources().getDrawable(R.drawable.simple_list_devider, null);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(myDrawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onItemClick(View view, int position) {
        // A click on a row that is being removed reports NO_POSITION and is ignored instead of
        // being looked up.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        finishActivityWithResult(adapter.getItem(position));
    }
}
