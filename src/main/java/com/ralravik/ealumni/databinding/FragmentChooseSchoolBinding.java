/*
 * Exposes the bottom navigation bar and the frame container of the fragment_choose_school layout
 * as final fields, plus static ways to create or look up the binding. Inflating goes through
 * ViewDataBinding.inflateInternal and binding an existing view goes through ViewDataBinding.bind,
 * both keyed by R.layout.fragment_choose_school. The shorter overloads differ only in supplying
 * DataBindingUtil's default component or a null, unattached parent. The result is whichever
 * subclass the mapper creates, cast down to this type.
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

public abstract class FragmentChooseSchoolBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationView;
    @NonNull
    public final android.widget.FrameLayout frameLayout;

    /**
     * The two views arrive already cast by the subclass, bottom navigation first, and are stored
     * as passed.
     */
    public FragmentChooseSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationView
        , android.widget.FrameLayout frameLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigationView = bottomNavigationView;
        this.frameLayout = frameLayout;
    }

    @NonNull
    public static FragmentChooseSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChooseSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChooseSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentChooseSchoolBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_choose_school, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentChooseSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root to a container itself.
        return (FragmentChooseSchoolBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_choose_school, null, false, component);
    }

    public static FragmentChooseSchoolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChooseSchoolBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentChooseSchoolBinding)ViewDataBinding.bind(component, view, R.layout.fragment_choose_school);
    }
}
