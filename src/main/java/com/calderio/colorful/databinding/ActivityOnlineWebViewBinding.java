/*
 * Binds the activity_online_web_view layout. inflate builds the tree, and bind gathers a WebView,
 * a FloatingActionsMenu, four FloatingActionButton fields, a FrameLayout and the RelativeLayout
 * root, then hands them to the private constructor. The buttons and the menu are the app's own
 * view classes, so the layout must use exactly those classes for the typed lookups to succeed.
 * Fields are final and assigned once, and bind either returns a full binding or throws for the
 * first absent id.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.colorful.R;
import com.calderio.colorful.views.floatingactionbutton.FloatingActionButton;
import com.calderio.colorful.views.floatingactionbutton.FloatingActionsMenu;

import androidx.viewbinding.ViewBindings;

public final class ActivityOnlineWebViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FloatingActionButton idFabNavigationBack;

    @NonNull
    public final FloatingActionButton idFabNavigationClose;

    @NonNull
    public final FloatingActionButton idFabNavigationHome;

    @NonNull
    public final FloatingActionButton idFabNavigationNext;

    @NonNull
    public final FloatingActionsMenu idFamNavigationMenu;

    @NonNull
    public final FrameLayout idLlCon;

    @NonNull
    public final RelativeLayout idRlMain;

    @NonNull
    public final WebView idWbMusicWebsite;

    @NonNull
    public static ActivityOnlineWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached, with no parent to take layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ActivityOnlineWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's layout params. The root is added explicitly
        // afterwards when attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_online_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    private ActivityOnlineWebViewBinding(@NonNull RelativeLayout rootView,
            @NonNull FloatingActionButton idFabNavigationBack,
            @NonNull FloatingActionButton idFabNavigationClose,
            @NonNull FloatingActionButton idFabNavigationHome,
            @NonNull FloatingActionButton idFabNavigationNext,
            @NonNull FloatingActionsMenu idFamNavigationMenu, @NonNull FrameLayout idLlCon,
            @NonNull RelativeLayout idRlMain, @NonNull WebView idWbMusicWebsite) {
        this.rootView = rootView;
        this.idFabNavigationBack = idFabNavigationBack;
        this.idFabNavigationClose = idFabNavigationClose;
        this.idFabNavigationHome = idFabNavigationHome;
        this.idFabNavigationNext = idFabNavigationNext;
        this.idFamNavigationMenu = idFamNavigationMenu;
        this.idLlCon = idLlCon;
        this.idRlMain = idRlMain;
        this.idWbMusicWebsite = idWbMusicWebsite;
    }

    @NonNull
    public static ActivityOnlineWebViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order below and stop at the first missing id. id is always set before
        // its lookup, so the thrown message names exactly that view, for example a missing
        // id_fam_navigation_menu after the four buttons were found.
        missingId: {
            id = R.id.id_fab_navigation_back;
            // Each button has its own id, so the four navigation buttons are found independently
            // of the menu. The lookup searches the whole subtree below the root, not just its
            // direct children.
            FloatingActionButton idFabNavigationBack = ViewBindings.findChildViewById(rootView, id);
            if (idFabNavigationBack == null) {
                break missingId;
            }

            id = R.id.id_fab_navigation_close;
            FloatingActionButton idFabNavigationClose = ViewBindings.findChildViewById(rootView, id);
            if (idFabNavigationClose == null) {
                break missingId;
            }

            id = R.id.id_fab_navigation_home;
            FloatingActionButton idFabNavigationHome = ViewBindings.findChildViewById(rootView, id);
            if (idFabNavigationHome == null) {
                break missingId;
            }

            id = R.id.id_fab_navigation_next;
            FloatingActionButton idFabNavigationNext = ViewBindings.findChildViewById(rootView, id);
            if (idFabNavigationNext == null) {
                break missingId;
            }

            id = R.id.id_fam_navigation_menu;
            FloatingActionsMenu idFamNavigationMenu = ViewBindings.findChildViewById(rootView, id);
            if (idFamNavigationMenu == null) {
                break missingId;
            }

            id = R.id.id_ll_con;
            // The generic lookup is assigned to FrameLayout, so a view of another class with this
            // id fails with ClassCastException rather than a missing-view error.
            FrameLayout idLlCon = ViewBindings.findChildViewById(rootView, id);
            if (idLlCon == null) {
                break missingId;
            }

            // The root is cast rather than searched, and idRlMain and rootView refer to the same
            // object.
            RelativeLayout idRlMain = (RelativeLayout) rootView;

            id = R.id.id_wb_music_website;
            WebView idWbMusicWebsite = ViewBindings.findChildViewById(rootView, id);
            if (idWbMusicWebsite == null) {
                break missingId;
            }

            return new ActivityOnlineWebViewBinding((RelativeLayout) rootView,
                    idFabNavigationBack, idFabNavigationClose, idFabNavigationHome,
                    idFabNavigationNext, idFamNavigationMenu, idLlCon, idRlMain, idWbMusicWebsite);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
