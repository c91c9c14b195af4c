/*
 * Carries the progress bar and web view of the fragment_main_web_view layout, each final and set
 * once from the subclass constructor. Static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal. Static bind overloads wrap a view already inflated from it
 * through ViewDataBinding.bind. Forms without a component use
 * DataBindingUtil.getDefaultComponent(), and the returned object is the mapper's concrete binding
 * cast to this type.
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

public abstract class FragmentMainWebViewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.webkit.WebView webView;

    /**
     * Stores the two views as passed; the subclass supplies the progress bar before the web view.
     */
    public FragmentMainWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressBar
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @NonNull
    public static FragmentMainWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the root is added to the given parent; with false the parent only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMainWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentMainWebViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_web_view, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentMainWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates unattached, so the root has no parent until the caller adds it.
        return (FragmentMainWebViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_web_view, null, false, component);
    }

    public static FragmentMainWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainWebViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMainWebViewBinding)ViewDataBinding.bind(component, view, R.layout.fragment_main_web_view);
    }
}
