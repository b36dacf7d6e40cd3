/*
 * Declares typed public fields for five views of the activity_info layout, plus static factories
 * that inflate that layout or bind an already inflated view and return the binding. A concrete
 * subclass finds the views and passes them to the constructor. Each factory that takes no
 * component delegates to its sibling using DataBindingUtil's default component.
 */
package com.norbero.callmefive.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

/**
 * A Binder definition is a set of bindings for a Layout.
 */
public abstract class ActivityInfoBinding extends ViewDataBinding {

    /**
     * The view fields are final, so they are fixed when the binding is built and never re-pointed.
     */
    public final View customLoader;
    public final android.widget.FrameLayout fragmentContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutMainContainer;
    public final android.view.View notificationModalLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;

    /**
     * localFieldCount sets how many observable-field slots the subclass may register; the
     * activity_info implementation passes 0.
     */
    protected ActivityInfoBinding(Object bindingComponent, View root, int localFieldCount
        , View customLoader
        , android.widget.FrameLayout fragmentContainer
        , androidx.constraintlayout.widget.ConstraintLayout layoutMainContainer
        , android.view.View notificationModalLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.customLoader = customLoader;
        this.fragmentContainer = fragmentContainer;
        this.layoutMainContainer = layoutMainContainer;
        this.notificationModalLayout = notificationModalLayout;
        this.rootContainer = rootContainer;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the new view is not added
     * to it.
     */
    public static ActivityInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityInfoBinding)ViewDataBinding.<ActivityInfoBinding>inflateInternal(inflater, R.layout.activity_info, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and leaves the view detached.
     */
    public static ActivityInfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInfoBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        return (ActivityInfoBinding)ViewDataBinding.<ActivityInfoBinding>inflateInternal(inflater, R.layout.activity_info, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from activity_info instead of inflating a new one.
     */
    public static ActivityInfoBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInfoBinding bind(android.view.View view, Object bindingComponent) {
        return (ActivityInfoBinding)bind(bindingComponent, view, R.layout.activity_info);
    }

}
