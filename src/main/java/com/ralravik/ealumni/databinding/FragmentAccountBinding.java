/*
 * Gives typed access to the four id-bearing views of the fragment_account layout, plus static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate and bind overload funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_account. The overloads without a component argument first fill in
 * DataBindingUtil.getDefaultComponent(). What comes back is the concrete subclass the registered
 * mapper builds for that layout, cast to this abstract type, and its view fields are final and set
 * once by the constructor.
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

public abstract class FragmentAccountBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView eclassLogoImageView;
    @NonNull
    public final android.widget.ProgressBar loadingProgressBar;
    @NonNull
    public final android.widget.TextView loadingTextView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Arguments are stored unchecked in this parameter order, which a subclass must match when it
     * casts its binding slots.
     */
    public FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView eclassLogoImageView
        , android.widget.ProgressBar loadingProgressBar
        , android.widget.TextView loadingTextView
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eclassLogoImageView = eclassLogoImageView;
        this.loadingProgressBar = loadingProgressBar;
        this.loadingTextView = loadingTextView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the new root gets no layout params from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account, null, false, component);
    }

    public static FragmentAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAccountBinding)ViewDataBinding.bind(component, view, R.layout.fragment_account);
    }
}
