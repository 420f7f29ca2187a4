/*
 * Binds the layout_back_action layout: a RelativeLayout root with one required ImageView child.
 * The root is exposed twice, as getRoot and as the public idRlMain field. inflate creates the tree
 * and passes it to bind, which finds the image by id and casts the root.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutBackActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idIvBack;

  @NonNull
  public final RelativeLayout idRlMain;

  private LayoutBackActionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView idIvBack,
      @NonNull RelativeLayout idRlMain) {
    this.rootView = rootView;
    this.idIvBack = idIvBack;
    this.idRlMain = idRlMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the addView below does the attaching when asked and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_back_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackActionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.id_iv_back;
      // This is the only lookup, so the missing-view exception can only ever name id_iv_back.
      ImageView idIvBack = ViewBindings.findChildViewById(rootView, id);
      if (idIvBack == null) {
        break missingId;
      }

      // idRlMain is not searched for: it is the root itself, cast, so idRlMain and getRoot return
      // the same object. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout idRlMain = (RelativeLayout) rootView;

      return new LayoutBackActionBinding((RelativeLayout) rootView, idIvBack, idRlMain);
    }
    // Reached only when the image lookup broke out, so id here is always R.id.id_iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
