/*
 * Holds typed references to the views of the slide_left layout. inflate builds the view tree and
 * hands its root to bind, which looks up each required child by id and calls the private
 * constructor only after all are found. The root must be a LinearLayout and is stored twice, as
 * rootView and as idLlLeftMenu. A missing child stops bind with a NullPointerException naming the
 * first id that failed.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class SlideLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView idElvGroupList;

  @NonNull
  public final ImageView idIvGroupAdd;

  @NonNull
  public final ImageView idIvLightManageN;

  /**
   * Not looked up by id: bind assigns the root itself here, so this is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout idLlLeftMenu;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private SlideLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView idElvGroupList, @NonNull ImageView idIvGroupAdd,
      @NonNull ImageView idIvLightManageN, @NonNull LinearLayout idLlLeftMenu) {
    this.rootView = rootView;
    this.idElvGroupList = idElvGroupList;
    this.idIvGroupAdd = idIvGroupAdd;
    this.idIvLightManageN = idIvLightManageN;
    this.idLlLeftMenu = idLlLeftMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it without
    // adding the view; the add happens below. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.slide_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideLeftBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.id_elv_group_list;
      ExpandableListView idElvGroupList = ViewBindings.findChildViewById(rootView, id);
      if (idElvGroupList == null) {
        break missingId;
      }

      id = R.id.id_iv_group_add;
      ImageView idIvGroupAdd = ViewBindings.findChildViewById(rootView, id);
      if (idIvGroupAdd == null) {
        break missingId;
      }

      id = R.id.id_iv_light_manage_n;
      ImageView idIvLightManageN = ViewBindings.findChildViewById(rootView, id);
      if (idIvLightManageN == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout, which happens only after
      // all three children were found.
      LinearLayout idLlLeftMenu = (LinearLayout) rootView;

      return new SlideLeftBinding((LinearLayout) rootView, idElvGroupList, idIvGroupAdd,
          idIvLightManageN, idLlLeftMenu);
    }
    // id still holds the value set just before the failed lookup, so the message names that view's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
