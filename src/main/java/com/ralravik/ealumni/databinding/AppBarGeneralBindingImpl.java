/*
 * Builds the concrete binding for the general app bar. Here the layout root is itself the
 * AppBarLayout, so slot 0 of the mapped array fills the parent's appBarLayout field directly and
 * no separate root field exists. The toolbar comes from slot 1. A single dirty bit under the
 * object lock marks a pending rebind, which only clears it because nothing is bound.
 */
package com.ralravik.ealumni.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.ralravik.ealumni.R;
import com.google.android.material.appbar.AppBarLayout;

public class AppBarGeneralBindingImpl extends AppBarGeneralBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the toolbar needs an id lookup. It takes slot 1 because the root occupies slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
    }

    public AppBarGeneralBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 is the root AppBarLayout and index 1 is the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AppBarGeneralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[0]
            , (Toolbar) bindings[1]
            );
        // The root here is the app bar field itself, so its tag is cleared before setRootTag
        // stores this binding on it.
        this.appBarLayout.setTag(null);
        setRootTag(root);
        // Runs after construction so that the first rebind request sees both views assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This layout uses only bit 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false; no fields are observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does for this layout.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
