/*
 * Provides a typed handle for activity_choose_school, exposing its container FrameLayout along
 * with static inflate and bind helpers. The inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.activity_choose_school. The bind overloads end in
 * the base bind with the same id. The data binding library picks the concrete subclass from that
 * layout id, so callers always receive a subclass instance typed as this class.
 */
package com.ralravik.ealumni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.ralravik.ealumni.R;

public abstract class ActivityChooseSchoolBinding extends ViewDataBinding {
    public final FrameLayout containerFrameLayout;

    /**
     * The subclass locates the FrameLayout and passes it in. It is kept as a final field, so it is
     * set exactly once per binding.
     */
    public ActivityChooseSchoolBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout containerFrameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerFrameLayout = containerFrameLayout;
    }

    /**
     * This overload passes DataBindingUtil.getDefaultComponent() as the component.
     */
    public static ActivityChooseSchoolBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChooseSchoolBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is false, root still supplies layout params for the inflated view but
        // does not take it as a child.
        return (ActivityChooseSchoolBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_choose_school, root, attachToRoot, bindingComponent);
    }

    public static ActivityChooseSchoolBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChooseSchoolBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // No parent is given here, so the inflated root is returned detached and without parent
        // layout params.
        return (ActivityChooseSchoolBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_choose_school, null, false, bindingComponent);
    }

    public static ActivityChooseSchoolBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChooseSchoolBinding bind(View view,
            Object bindingComponent) {
        // The view must come from activity_choose_school, since the layout id tells the base bind
        // which binding type to build.
        return (ActivityChooseSchoolBinding)bind(bindingComponent, view, R.layout.activity_choose_school);
    }
}
