/*
 * Abstract binding for the text-only list item, exposing its ConstraintLayout root as itemView and
 * its single TextView. Each inflate and bind overload ends in a ViewDataBinding call with
 * R.layout.item_text_only and casts the result to this type. The overloads without a component use
 * DataBindingUtil's default component.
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

public abstract class ItemTextOnlyBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemView;
    @NonNull
    public final android.widget.TextView textView;
    /**
     * Receives the root and text view already mapped by the concrete subclass; _localFieldCount
     * sizes the base class's table of observed fields.
     */
    public ItemTextOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout itemView
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemView = itemView;
        this.textView = textView;
    }

    @NonNull
    public static ItemTextOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTextOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static ItemTextOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params, which is how list adapters
        // inflate rows.
        return (ItemTextOnlyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_text_only, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemTextOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with no attach leaves the inflated item without parent layout params.
        return (ItemTextOnlyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_text_only, null, false, component);
    }

    public static ItemTextOnlyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTextOnlyBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from item_text_only and wraps it without inflating anything new.
        return (ItemTextOnlyBinding)ViewDataBinding.bind(component, view, R.layout.item_text_only);
    }
}
