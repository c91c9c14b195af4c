/*
 * Holds the camera SurfaceView and the root CoordinatorLayout of fragment_scan_qr_code, together
 * with the nested binding of the included app_bar_general layout. Static inflate overloads build
 * the layout through ViewDataBinding.inflateInternal. Bind overloads attach to an existing view
 * through ViewDataBinding.bind, and both use R.layout.fragment_scan_qr_code. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent(), and the object returned is the mapper's
 * subclass cast to this type.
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

public abstract class FragmentScanQrCodeBinding extends ViewDataBinding {

    /**
     * This is a whole binding rather than a view, so its own views are reached through it, e.g.
     * appBarGeneral.getRoot().
     */
    @NonNull
    public final com.ralravik.ealumni.databinding.AppBarGeneralBinding appBarGeneral;
    @NonNull
    public final android.view.SurfaceView cameraView;
    /**
     * The layout's root view itself, not a child of it.
     */
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public FragmentScanQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ralravik.ealumni.databinding.AppBarGeneralBinding appBarGeneral
        , android.view.SurfaceView cameraView
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarGeneral = appBarGeneral;
        this.cameraView = cameraView;
        this.coordinatorLayout = coordinatorLayout;
    }

    @NonNull
    public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the root without a parent and without attaching it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentScanQrCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scan_qr_code, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentScanQrCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scan_qr_code, null, false, component);
    }

    public static FragmentScanQrCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentScanQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentScanQrCodeBinding)ViewDataBinding.bind(component, view, R.layout.fragment_scan_qr_code);
    }
}
