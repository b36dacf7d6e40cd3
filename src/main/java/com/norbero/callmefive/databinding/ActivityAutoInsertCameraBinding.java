/*
 * Declares the binding for the activity_auto_insert_camera layout. It exposes the layout's views
 * as final fields and a bindable AutoInsertViewModel reference, and it offers static inflate and
 * bind helpers tied to that layout's resource id. The views come from the array a subclass builds,
 * which it passes to the constructor in parameter order. Assigning the view model goes through the
 * abstract setter, which a subclass must implement.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.CustomLockableNestedScrollView;
import com.norbero.callmefive.components.EntranceItem;
import com.norbero.callmefive.viewmodels.AutoInsertViewModel;

public abstract class ActivityAutoInsertCameraBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView activationsRecycler;

    @NonNull
    public final ImageView blurView;

    @NonNull
    public final TextView connectingWarning;

    @NonNull
    public final View customLoader;

    @NonNull
    public final EntranceItem entranceItem;

    @NonNull
    public final Guideline glVerticalMiddle;

    @NonNull
    public final Guideline glVerticalRight;

    @NonNull
    public final Guideline glVerticalVideo;

    @NonNull
    public final ImageView imgArrowDown;

    @NonNull
    public final ImageView imgArrowLeft;

    @NonNull
    public final ImageView imgArrowRight;

    @NonNull
    public final ImageView imgAudio;

    @NonNull
    public final ImageView imgBt;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgMic;

    @NonNull
    public final ImageView imgOpenAudio;

    @NonNull
    public final ImageView imgQuality;

    @NonNull
    public final ConstraintLayout layoutMainContainer;

    @NonNull
    public final ConstraintLayout layoutScrollContainer;

    @NonNull
    public final ConstraintLayout layoutVideoContainer;

    @NonNull
    public final View notificationModalLayout;

    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final CustomLockableNestedScrollView scrollView;

    @NonNull
    public final TextView txtCameraName;

    @NonNull
    public final TextView txtPlaceName;

    @NonNull
    public final ImageView videoImageNotPresent;

    @NonNull
    public final TextureView videoSurface;

    @Bindable
    protected AutoInsertViewModel mAutoInsertViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass may watch;
     * each view argument is stored in the field of the same name, so a subclass must pass them in
     * exactly this order.
     */
    protected ActivityAutoInsertCameraBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView activationsRecycler, ImageView blurView,
        TextView connectingWarning, View customLoader, EntranceItem entranceItem,
        Guideline glVerticalMiddle, Guideline glVerticalRight, Guideline glVerticalVideo,
        ImageView imgArrowDown, ImageView imgArrowLeft, ImageView imgArrowRight,
        ImageView imgAudio, ImageView imgBt, ImageView imgClose, ImageView imgMic,
        ImageView imgOpenAudio, ImageView imgQuality, ConstraintLayout layoutMainContainer,
        ConstraintLayout layoutScrollContainer, ConstraintLayout layoutVideoContainer,
        View notificationModalLayout, ConstraintLayout rootContainer,
        CustomLockableNestedScrollView scrollView, TextView txtCameraName, TextView txtPlaceName,
        ImageView videoImageNotPresent, TextureView videoSurface) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activationsRecycler = activationsRecycler;
        this.blurView = blurView;
        this.connectingWarning = connectingWarning;
        this.customLoader = customLoader;
        this.entranceItem = entranceItem;
        this.glVerticalMiddle = glVerticalMiddle;
        this.glVerticalRight = glVerticalRight;
        this.glVerticalVideo = glVerticalVideo;
        this.imgArrowDown = imgArrowDown;
        this.imgArrowLeft = imgArrowLeft;
        this.imgArrowRight = imgArrowRight;
        this.imgAudio = imgAudio;
        this.imgBt = imgBt;
        this.imgClose = imgClose;
        this.imgMic = imgMic;
        this.imgOpenAudio = imgOpenAudio;
        this.imgQuality = imgQuality;
        this.layoutMainContainer = layoutMainContainer;
        this.layoutScrollContainer = layoutScrollContainer;
        this.layoutVideoContainer = layoutVideoContainer;
        this.notificationModalLayout = notificationModalLayout;
        this.rootContainer = rootContainer;
        this.scrollView = scrollView;
        this.txtCameraName = txtCameraName;
        this.txtPlaceName = txtPlaceName;
        this.videoImageNotPresent = videoImageNotPresent;
        this.videoSurface = videoSurface;
    }

    /**
     * Delegates to the four-argument form with DataBindingUtil's default component.
     */
    @NonNull
    public static ActivityAutoInsertCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate path ends in ViewDataBinding.inflateInternal with
     * R.layout.activity_auto_insert_camera; the component is passed through untyped.
     */
    @NonNull
    @Deprecated
    public static ActivityAutoInsertCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAutoInsertCameraBinding>inflateInternal(inflater, R.layout.activity_auto_insert_camera, root, attachToRoot, component);
    }

    /**
     * Delegates to the two-argument form with the default component.
     */
    @NonNull
    public static ActivityAutoInsertCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the root view to a
     * hierarchy itself.
     */
    @NonNull
    @Deprecated
    public static ActivityAutoInsertCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityAutoInsertCameraBinding>inflateInternal(inflater, R.layout.activity_auto_insert_camera, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one.
     */
    public static ActivityAutoInsertCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAutoInsertCameraBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only for a view from activity_auto_insert_camera; the layout id is passed
        // so the library can pick the binding class for that layout.
        return (ActivityAutoInsertCameraBinding)bind(component, view, R.layout.activity_auto_insert_camera);
    }

    /**
     * Returns the view model last stored, or null if none has been.
     */
    @Nullable
    public AutoInsertViewModel getAutoInsertViewModel() {
        return mAutoInsertViewModel;
    }

    /**
     * A subclass decides how to store the view model and what to refresh; the annotation allows a
     * null argument.
     */
    public abstract void setAutoInsertViewModel(@Nullable AutoInsertViewModel viewModel);
}
