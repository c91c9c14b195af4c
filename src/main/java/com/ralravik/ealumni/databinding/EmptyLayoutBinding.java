package com.ralravik.ealumni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import b.k.e_2;

import com.ralravik.ealumni.R;

/**
 * Handle for empty_layout. It exposes no view fields, only the inherited root.
 */
public abstract class EmptyLayoutBinding extends ViewDataBinding {
    /**
     * _localFieldCount counts observed fields, and this class declares none.
     */
    public EmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Overloads without a component pass e_2.d() instead.
     */
    public static EmptyLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, e_2.d());
    }

    @Deprecated
    public static EmptyLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (EmptyLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.empty_layout, root, attachToRoot, bindingComponent);
    }

    public static EmptyLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, e_2.d());
    }

    @Deprecated
    public static EmptyLayoutBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        return (EmptyLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.empty_layout, null, false, bindingComponent);
    }

    /**
     * view must be the root of an empty_layout layout for the cast to hold.
     */
    public static EmptyLayoutBinding bind(View view) {
        return bind(view, e_2.d());
    }

    @Deprecated
    public static EmptyLayoutBinding bind(View view,
            Object bindingComponent) {
        return (EmptyLayoutBinding)bind(bindingComponent, view, R.layout.empty_layout);
    }
}
