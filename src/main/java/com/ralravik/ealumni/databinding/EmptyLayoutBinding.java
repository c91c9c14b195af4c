/*
 * Provides a typed handle for the empty_layout resource, with no view fields, only static helpers
 * that inflate or attach it. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.empty_layout. The bind overloads end in the base bind with that id. The data binding
 * library maps the id to the concrete subclass that callers receive.
 */
package com.ralravik.ealumni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.ralravik.ealumni.R;

public abstract class EmptyLayoutBinding extends ViewDataBinding {
    /**
     * Takes no views, because this type exposes none from the layout.
     */
    public EmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Overloads without a component pass DataBindingUtil.getDefaultComponent() instead.
     */
    public static EmptyLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmptyLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot controls whether the inflated view is added to root. Either way, root
        // supplies its layout params.
        return (EmptyLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.empty_layout, root, attachToRoot, bindingComponent);
    }

    public static EmptyLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmptyLayoutBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // A null parent means the view comes back detached and without parent layout params.
        return (EmptyLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.empty_layout, null, false, bindingComponent);
    }

    public static EmptyLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmptyLayoutBinding bind(View view,
            Object bindingComponent) {
        // The view must have been inflated from empty_layout, since the layout id tells the base
        // bind which binding type to create.
        return (EmptyLayoutBinding)bind(bindingComponent, view, R.layout.empty_layout);
    }
}
