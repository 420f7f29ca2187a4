/*
 * Binds the activity_main layout. inflate builds the tree, and bind gathers eleven public views
 * and passes them all to the private constructor. Four of them are included sections wrapped in
 * their own binding classes (activityBottom, activityTop, slideLeft, slideRight); the rest are
 * plain views, including the RelativeLayout root. Every field is final and set once, so callers
 * read the same references for the life of the binding. bind either returns a full binding or
 * throws on the first missing id; it never returns a partial one.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ActivityBottomBinding activityBottom;

    @NonNull
    public final ActivityTopBinding activityTop;

    @NonNull
    public final DrawerLayout idDlMain;

    @NonNull
    public final FrameLayout idFlContainer;

    @NonNull
    public final LinearLayout idLlCon;

    @NonNull
    public final LinearLayout idLlToast;

    @NonNull
    public final RelativeLayout idRlMain;

    @NonNull
    public final TextView idTvOpen;

    @NonNull
    public final AppCompatTextView idTvPermission;

    @NonNull
    public final SlideLeftBinding slideLeft;

    @NonNull
    public final SlideRightBinding slideRight;

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled after inflation, so bind always runs on the same root. With
        // attachToParent true, a null parent would fail at addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    private ActivityMainBinding(@NonNull RelativeLayout rootView,
            @NonNull ActivityBottomBinding activityBottom,
            @NonNull ActivityTopBinding activityTop, @NonNull DrawerLayout idDlMain,
            @NonNull FrameLayout idFlContainer, @NonNull LinearLayout idLlCon,
            @NonNull LinearLayout idLlToast, @NonNull RelativeLayout idRlMain,
            @NonNull TextView idTvOpen, @NonNull AppCompatTextView idTvPermission,
            @NonNull SlideLeftBinding slideLeft, @NonNull SlideRightBinding slideRight) {
        this.rootView = rootView;
        this.activityBottom = activityBottom;
        this.activityTop = activityTop;
        this.idDlMain = idDlMain;
        this.idFlContainer = idFlContainer;
        this.idLlCon = idLlCon;
        this.idLlToast = idLlToast;
        this.idRlMain = idRlMain;
        this.idTvOpen = idTvOpen;
        this.idTvPermission = idTvPermission;
        this.slideLeft = slideLeft;
        this.slideRight = slideRight;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the next id before looking it up, so a break reaches the throw with id
        // naming the view that was absent. For example, if id_tv_open is missing, every earlier
        // lookup succeeds, id equals R.id.id_tv_open, and the message ends with its resource name.
        missingId: {
            id = R.id.activity_bottom;
            View activityBottom = ViewBindings.findChildViewById(rootView, id);
            if (activityBottom == null) {
                break missingId;
            }
            // The include is found as a plain View, and its inner views are bound by
            // ActivityBottomBinding.bind. This happens before the later lookups, so that nested
            // bind has already run even if a later id turns out to be missing.
            ActivityBottomBinding binding_activityBottom = ActivityBottomBinding.bind(activityBottom);

            id = R.id.activity_top;
            View activityTop = ViewBindings.findChildViewById(rootView, id);
            if (activityTop == null) {
                break missingId;
            }
            ActivityTopBinding binding_activityTop = ActivityTopBinding.bind(activityTop);

            id = R.id.id_dl_main;
            DrawerLayout idDlMain = ViewBindings.findChildViewById(rootView, id);
            if (idDlMain == null) {
                break missingId;
            }

            id = R.id.id_fl_container;
            FrameLayout idFlContainer = ViewBindings.findChildViewById(rootView, id);
            if (idFlContainer == null) {
                break missingId;
            }

            id = R.id.id_ll_con;
            LinearLayout idLlCon = ViewBindings.findChildViewById(rootView, id);
            if (idLlCon == null) {
                break missingId;
            }

            id = R.id.id_ll_toast;
            LinearLayout idLlToast = ViewBindings.findChildViewById(rootView, id);
            if (idLlToast == null) {
                break missingId;
            }

            // findChildViewById does not search the root itself, so idRlMain is the root cast to
            // RelativeLayout and is the same object as rootView.
            RelativeLayout idRlMain = (RelativeLayout) rootView;

            id = R.id.id_tv_open;
            TextView idTvOpen = ViewBindings.findChildViewById(rootView, id);
            if (idTvOpen == null) {
                break missingId;
            }

            id = R.id.id_tv_permission;
            // The generic lookup returns whatever view has this id, and the assignment casts it. A
            // view of another class with this id therefore throws ClassCastException, not the
            // missing-view error.
            AppCompatTextView idTvPermission = ViewBindings.findChildViewById(rootView, id);
            if (idTvPermission == null) {
                break missingId;
            }

            id = R.id.slide_left;
            View slideLeft = ViewBindings.findChildViewById(rootView, id);
            if (slideLeft == null) {
                break missingId;
            }
            SlideLeftBinding binding_slideLeft = SlideLeftBinding.bind(slideLeft);

            id = R.id.slide_right;
            View slideRight = ViewBindings.findChildViewById(rootView, id);
            if (slideRight == null) {
                break missingId;
            }
            SlideRightBinding binding_slideRight = SlideRightBinding.bind(slideRight);

            return new ActivityMainBinding((RelativeLayout) rootView, binding_activityBottom,
                    binding_activityTop, idDlMain, idFlContainer, idLlCon, idLlToast, idRlMain,
                    idTvOpen, idTvPermission, binding_slideLeft, binding_slideRight);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
