/*
 * Binds a layout whose root coordinator holds a LinearLayout that includes the general app bar,
 * plus a RecyclerView. The constructor maps the four marked views into a slot array and links the
 * included app-bar binding in as observed field 0. It then marks everything dirty. invalidateAll,
 * onFieldChange and executeBindings share mDirtyFlags under this object's lock, and each pass
 * clears the flags and rebinds the included app bar.
 */
package com.ralravik.ealumni.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;

import com.ralravik.ealumni.R;

public class FragmentSearchSchoolBindingImpl extends FragmentSearchSchoolBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root coordinator, 1 the LinearLayout, 2 the included app bar and 3
        // the RecyclerView; the include sits inside slot 1 and its binding fills slot 2.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[] {"app_bar_general"}, new int[] {2}, new int[] {R.layout.app_bar_general});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView1;

    public FragmentSearchSchoolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the four-slot array that the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSearchSchoolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included app-bar binding, which is the
        // case the switch in onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.ralravik.ealumni.databinding.AppBarGeneralBinding) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        setContainedBinding(this.appBarGeneral);
        // Clears the marker tags used while mapping so the views keep no binding tags of their
        // own.
        this.coordinatorLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Passes the invalidation on to the included binding so it rebinds in the same pass as
        // this one.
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
        // Pending work in the app bar counts too, so the whole tree reads as dirty until both
        // bindings are flushed.
        if (appBarGeneral.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored for any id.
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
        // field id 0 means any property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // The next executeBindings clears this bit along with the 0x2 bit.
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
        // Flushes the included app bar; after the flags are cleared, this layout has no
        // expressions of its own to evaluate.
        executeBindingsOn(appBarGeneral);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBarGeneral
        flag 1 (0x2L): null
    flag mapping end*/
}
