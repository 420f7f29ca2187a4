/*
 * Binds dialog_agree_to_browser, a LinearLayout root with four required TextViews: tvAgree, tvCon,
 * tvDisagree and tvTitle. inflate builds the tree and calls bind, which finds the views in that
 * order and throws on the first one missing, so a returned instance always holds all four.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class DialogAgreeToBrowserBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind gets it by casting, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCon;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvTitle;

  private DialogAgreeToBrowserBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgree,
      @NonNull TextView tvCon, @NonNull TextView tvDisagree, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvCon = tvCon;
    this.tvDisagree = tvDisagree;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreeToBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreeToBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation; attaching is done
    // by addView, which throws if the flag is true and the parent is null.
    View root = inflater.inflate(R.layout.dialog_agree_to_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreeToBrowserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_con;
      TextView tvCon = ViewBindings.findChildViewById(rootView, id);
      if (tvCon == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast is the last check made.
      return new DialogAgreeToBrowserBinding((LinearLayout) rootView, tvAgree, tvCon, tvDisagree,
          tvTitle);
    }
    // id holds the failed lookup; if tv_agree and tv_con are found but tv_disagree is not, the
    // message names tv_disagree and tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
