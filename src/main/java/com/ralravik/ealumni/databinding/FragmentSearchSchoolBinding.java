/*
 * Exposes the included app bar binding, the CoordinatorLayout and the RecyclerView of the
 * fragment_search_school layout as final fields, set once by the subclass constructor. Creation
 * runs through static methods: inflate overloads call ViewDataBinding.inflateInternal and bind
 * overloads call ViewDataBinding.bind, both with R.layout.fragment_search_school. Component-less
 * overloads supply DataBindingUtil.getDefaultComponent(). The instance returned is the subclass
 * the registered mapper chooses, cast to this type.
 */
package com.ralravik.ealumni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralravik.ealumni.R;

public abstract class FragmentSearchSchoolBinding extends ViewDataBinding {

    /**
     * The nested binding of an included layout, not a view; its views are reached through it.
     */
    @NonNull
    public final com.ralravik.ealumni.databinding.AppBarGeneralBinding appBarGeneral;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Stores the arguments unchecked in this order, which a subclass must match when it casts its
     * slots.
     */
    public FragmentSearchSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ralravik.ealumni.databinding.AppBarGeneralBinding appBarGeneral
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarGeneral = appBarGeneral;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentSearchSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Lets the caller choose a parent and whether the root is attached to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSearchSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentSearchSchoolBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_school, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentSearchSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With parent null and attach false, the root is returned detached.
        return (FragmentSearchSchoolBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_school, null, false, component);
    }

    public static FragmentSearchSchoolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchSchoolBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSearchSchoolBinding)ViewDataBinding.bind(component, view, R.layout.fragment_search_school);
    }
}
