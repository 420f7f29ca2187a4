/*
 * Binds the activity_guide layout to typed view fields. inflate builds the tree and passes its
 * root to bind, which finds each required child by id and hands all of them to the private
 * constructor. The root also serves as idRlMain, so it must be a RelativeLayout or the cast fails.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityGuideBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout guideLlPoint;

    @NonNull
    public final ViewPager guideVp;

    @NonNull
    public final RelativeLayout idLlCon;

    @NonNull
    public final RelativeLayout idRlMain;

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build layout params for the root. Attaching
        // is done by hand afterwards, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    private ActivityGuideBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout guideLlPoint, @NonNull ViewPager guideVp,
            @NonNull RelativeLayout idLlCon, @NonNull RelativeLayout idRlMain) {
        this.rootView = rootView;
        this.guideLlPoint = guideLlPoint;
        this.guideVp = guideVp;
        this.idLlCon = idLlCon;
        this.idRlMain = idRlMain;
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View rootView) {
        int id;
        // Any break out of this block leaves id at the lookup that failed. For example, a missing
        // guide_vp reaches the throw with id equal to R.id.guide_vp, and the message names that
        // resource.
        missingId: {
            id = R.id.guide_ll_point;
            LinearLayout guideLlPoint = ViewBindings.findChildViewById(rootView, id);
            if (guideLlPoint == null) {
                break missingId;
            }
            id = R.id.guide_vp;
            ViewPager guideVp = ViewBindings.findChildViewById(rootView, id);
            if (guideVp == null) {
                break missingId;
            }
            id = R.id.id_ll_con;
            RelativeLayout idLlCon = ViewBindings.findChildViewById(rootView, id);
            if (idLlCon == null) {
                break missingId;
            }

            // The search covers only the root's descendants, so the root itself is bound by
            // casting rather than by id.
            RelativeLayout idRlMain = (RelativeLayout) rootView;

            return new ActivityGuideBinding((RelativeLayout) rootView, guideLlPoint, guideVp,
                    idLlCon, idRlMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
