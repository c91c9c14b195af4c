/*
 * Provides a typed handle for the activity_main layout, exposing its container FrameLayout and
 * static helpers to create or attach it. The inflate overloads route to
 * ViewDataBinding.inflateInternal with R.layout.activity_main. The bind overloads route to the
 * base bind with that id. The concrete instance returned is a subclass chosen by the data binding
 * library from the layout id.
 */
package com.ralravik.ealumni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.ralravik.ealumni.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final FrameLayout containerFrameLayout;

    /**
     * The container FrameLayout comes from the subclass, which finds it in the inflated tree. It
     * is stored once in a final field.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout containerFrameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerFrameLayout = containerFrameLayout;
    }

    /**
     * Overloads without a component pass DataBindingUtil.getDefaultComponent() instead.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The view is added to root only when attachToRoot is true. Otherwise root just supplies
        // layout params.
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached root that has no parent layout
        // params.
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
    }

    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(View view,
            Object bindingComponent) {
        // The view must have been inflated from activity_main; the cast narrows the base result to
        // this type.
        return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
    }
}
