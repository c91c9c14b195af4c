/*
 * Builds the concrete binding for the main app bar layout. It has no id lookups, so the tree walk
 * returns just the root AppBarLayout, which is kept in a private field. One dirty bit under the
 * object lock tracks a pending rebind. With nothing bound or observed, executeBindings only clears
 * it.
 */
package com.ralravik.ealumni.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarMainBindingImpl extends AppBarMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view in this layout needs an id lookup.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final AppBarLayout mboundView0;

    public AppBarMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A 1-slot array, holding only the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AppBarMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (AppBarLayout) bindings[0];
        // The root's tag is cleared so that setRootTag can store this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the rebind it requests sees the root field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single pending bit.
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
        // Nothing is observed, so this returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no bound values, clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
