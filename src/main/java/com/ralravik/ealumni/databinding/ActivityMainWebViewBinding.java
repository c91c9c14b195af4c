/*
 * Provides a typed handle for activity_main_web_view, exposing the layout's container FrameLayout
 * and static entry points to inflate it or attach to an existing view. The inflate paths end in
 * ViewDataBinding.inflateInternal with R.layout.activity_main_web_view. The bind paths end in the
 * base bind with that same id. The data binding library resolves the id to a concrete subclass,
 * which is what callers receive.
 */
package com.ralravik.ealumni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.ralravik.ealumni.R;

public abstract class ActivityMainWebViewBinding extends ViewDataBinding {
    public final FrameLayout containerFrameLayout;

    /**
     * Stores the FrameLayout the subclass found in the tree. The field is final, so it is assigned
     * once per binding.
     */
    public ActivityMainWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout containerFrameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerFrameLayout = containerFrameLayout;
    }

    /**
     * Overloads without a component supply DataBindingUtil.getDefaultComponent() in its place.
     */
    public static ActivityMainWebViewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainWebViewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot decides whether the inflated view becomes a child of root. In both cases
        // root supplies its layout params.
        return (ActivityMainWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main_web_view, root, attachToRoot, bindingComponent);
    }

    public static ActivityMainWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainWebViewBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // With no parent, the inflated view is returned detached and without parent layout params.
        return (ActivityMainWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main_web_view, null, false, bindingComponent);
    }

    public static ActivityMainWebViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainWebViewBinding bind(View view,
            Object bindingComponent) {
        // The view has to come from activity_main_web_view, since the layout id selects the
        // binding type built by the base bind.
        return (ActivityMainWebViewBinding)bind(bindingComponent, view, R.layout.activity_main_web_view);
    }
}
