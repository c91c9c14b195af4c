/*
 * Provides a typed handle for app_bar_general, exposing the AppBarLayout and its Toolbar as final
 * fields. Every inflate overload finishes in ViewDataBinding.inflateInternal with
 * R.layout.app_bar_general. Every bind overload finishes in the base bind with that id. The
 * concrete object returned is a subclass resolved from the layout id by the data binding library.
 */
package com.ralravik.ealumni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.ralravik.ealumni.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarGeneralBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;

    public final Toolbar toolBar;

    /**
     * The subclass passes in the two views it located. The app bar is the layout's root and the
     * toolbar sits inside it, and both are stored once.
     */
    public AppBarGeneralBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout, Toolbar toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.toolBar = toolBar;
    }

    /**
     * Overloads without a component pass DataBindingUtil.getDefaultComponent() instead.
     */
    public static AppBarGeneralBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppBarGeneralBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The view joins root only when attachToRoot is true. Otherwise root only provides its
        // layout params.
        return (AppBarGeneralBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_bar_general, root, attachToRoot, bindingComponent);
    }

    public static AppBarGeneralBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppBarGeneralBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // Passing no parent yields a detached view without parent layout params.
        return (AppBarGeneralBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_bar_general, null, false, bindingComponent);
    }

    public static AppBarGeneralBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppBarGeneralBinding bind(View view,
            Object bindingComponent) {
        // The view must have been inflated from app_bar_general, because the layout id picks the
        // binding type built by the base bind.
        return (AppBarGeneralBinding)bind(bindingComponent, view, R.layout.app_bar_general);
    }
}
