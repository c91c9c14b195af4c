/*
 * Builds FragmentScanQrCodeBinding from the inflated tree and relays dirty state between itself
 * and the included app bar binding. mapBindings fills four slots: 0 is the root CoordinatorLayout,
 * 1 the LinearLayout that hosts the include, 2 the app bar's own binding and 3 the camera
 * SurfaceView. Two dirty bits are kept: 0x1 for a change reported by the app bar and 0x2 for a
 * full invalidation. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * also pass through to the app bar binding, so the pair is invalidated, checked and run together.
 */
package com.ralravik.ealumni.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralravik.ealumni.R;

public class FragmentScanQrCodeBindingImpl extends FragmentScanQrCodeBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(4);
        // Inside the view at slot 1, the include tagged app_bar_general gets its binding, inflated
        // from R.layout.app_bar_general, stored in slot 2.
        sIncludes.setIncludes(1, new String[] {"app_bar_general"}, new int[] {2}, new int[] {R.layout.app_bar_general});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_view, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView1;

    public FragmentScanQrCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentScanQrCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the app bar binding, observed as field 0.
        super(bindingComponent, root, 1
            , (com.ralravik.ealumni.databinding.AppBarGeneralBinding) bindings[2]
            , (android.view.SurfaceView) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        // Registers the app bar binding as a child so its changes arrive at onFieldChange with
        // local field id 0.
        setContainedBinding(this.appBarGeneral);
        this.coordinatorLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        appBarGeneral.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBarGeneral.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBarGeneral.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBarGeneral((com.ralravik.ealumni.databinding.AppBarGeneralBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBarGeneral(com.ralravik.ealumni.databinding.AppBarGeneralBinding AppBarGeneral, int fieldId) {
        // Only field id 0 sets bit 0x1; flags of 0 become 0x1 and hasPendingBindings turns true.
        // Any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(appBarGeneral);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBarGeneral
        flag 1 (0x2L): null
    flag mapping end*/
}
