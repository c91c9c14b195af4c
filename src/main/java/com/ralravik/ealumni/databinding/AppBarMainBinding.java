/*
 * Provides a typed handle for app_bar_main that exposes no view fields, only static inflate and
 * bind helpers. Inflation goes through ViewDataBinding.inflateInternal with R.layout.app_bar_main.
 * Binding goes through the base bind with the same id. The library resolves that id to the
 * concrete subclass returned to callers.
 */
package com.ralravik.ealumni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.ralravik.ealumni.R;

public abstract class AppBarMainBinding extends ViewDataBinding {
    /**
     * Takes no view arguments, because the layout has no views that this type exposes.
     */
    public AppBarMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Overloads without a component pass DataBindingUtil.getDefaultComponent() in its place.
     */
    public static AppBarMainBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppBarMainBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The view becomes a child of root only when attachToRoot is true.
        return (AppBarMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_bar_main, root, attachToRoot, bindingComponent);
    }

    public static AppBarMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppBarMainBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // No parent is given, so the returned view is detached and carries no parent layout
        // params.
        return (AppBarMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_bar_main, null, false, bindingComponent);
    }

    public static AppBarMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppBarMainBinding bind(View view,
            Object bindingComponent) {
        // The view must come from app_bar_main; the layout id decides which binding the base bind
        // creates.
        return (AppBarMainBinding)bind(bindingComponent, view, R.layout.app_bar_main);
    }
}
