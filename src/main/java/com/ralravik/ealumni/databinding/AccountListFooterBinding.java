/*
 * Provides a typed handle for the account_list_footer layout, with its card view, image view and
 * text view exposed as final fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.account_list_footer. Every bind overload ends in
 * the base bind with that same id. The object returned is a concrete subclass that the data
 * binding library picks from the layout id, so this abstract type is never built directly.
 */
package com.ralravik.ealumni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.ralravik.ealumni.R;

public abstract class AccountListFooterBinding extends ViewDataBinding {
    public final CardView addAccountButtonCardView;

    public final ImageView imageView;

    public final TextView textView2;

    /**
     * A subclass passes in the three views it has already found in the inflated tree. The
     * constructor stores them once, so callers can reach them without searching the hierarchy.
     */
    public AccountListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView addAccountButtonCardView, ImageView imageView,
            TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addAccountButtonCardView = addAccountButtonCardView;
        this.imageView = imageView;
        this.textView2 = textView2;
    }

    /**
     * The overloads without a component pass DataBindingUtil.getDefaultComponent() in its place.
     */
    public static AccountListFooterBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountListFooterBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout and adds it to root only when attachToRoot is true.
        // The cast holds because this layout id maps to a subclass of this type.
        return (AccountListFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.account_list_footer, root, attachToRoot, bindingComponent);
    }

    public static AccountListFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountListFooterBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // With a null parent and attachToRoot false, the inflated view comes back detached and
        // gets no layout params from a parent.
        return (AccountListFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.account_list_footer, null, false, bindingComponent);
    }

    public static AccountListFooterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountListFooterBinding bind(View view,
            Object bindingComponent) {
        // The view passed in must have been inflated from account_list_footer, since the layout id
        // decides which binding type the base bind builds.
        return (AccountListFooterBinding)bind(bindingComponent, view, R.layout.account_list_footer);
    }
}
