/*
 * Abstract binding for the account list item, exposing the card, logo, logout icon and two
 * school-name text views as final fields. Every inflate and bind overload ends in a
 * ViewDataBinding call with R.layout.item_account and casts the result to this type. The overloads
 * without a component argument pass the default component from DataBindingUtil.
 */
package com.ralravik.ealumni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.ralravik.ealumni.R;
import com.ralravik.ealumni.includes.views.FadeInNetworkImageView;

public abstract class ItemAccountBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.ImageView logoutImageView;
    @NonNull
    public final FadeInNetworkImageView schoolLogoImageView;
    @NonNull
    public final android.widget.TextView schoolNameTextView1;
    @NonNull
    public final android.widget.TextView schoolNameTextView2;
    /**
     * Stores the views handed in by the concrete subclass, which has already mapped them from the
     * layout; _localFieldCount sizes the base class's table of observed fields.
     */
    public ItemAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageView logoutImageView
        , com.ralravik.ealumni.includes.views.FadeInNetworkImageView schoolLogoImageView
        , android.widget.TextView schoolNameTextView1
        , android.widget.TextView schoolNameTextView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.logoutImageView = logoutImageView;
        this.schoolLogoImageView = schoolLogoImageView;
        this.schoolNameTextView1 = schoolNameTextView1;
        this.schoolNameTextView2 = schoolNameTextView2;
    }

    @NonNull
    public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both the short and the component overloads arrive here or at the two-argument form, so
        // the layout id is fixed in one place per path.
        return (ItemAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_account, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and no attach, so the item gets no layout params from a parent.
        return (ItemAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_account, null, false, component);
    }

    public static ItemAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view that was inflated from item_account and wraps it without inflating
        // anything new.
        return (ItemAccountBinding)ViewDataBinding.bind(component, view, R.layout.item_account);
    }
}
