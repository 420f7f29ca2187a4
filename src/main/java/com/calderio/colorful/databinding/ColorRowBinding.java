/*
 * Binds color_row, a RelativeLayout root holding two required TextViews and one ImageView. inflate
 * builds the tree and calls bind, which looks up id_hint_star_light_text, id_hint_text and
 * id_select_color in that order and throws at the first absent one. A returned instance therefore
 * holds all three views, and each field is set once in the private constructor.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class ColorRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; filled by casting the view given to bind, so the root must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idHintStarLightText;

  @NonNull
  public final TextView idHintText;

  @NonNull
  public final ImageView idSelectColor;

  private ColorRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idHintStarLightText, @NonNull TextView idHintText,
      @NonNull ImageView idSelectColor) {
    this.rootView = rootView;
    this.idHintStarLightText = idHintStarLightText;
    this.idHintText = idHintText;
    this.idSelectColor = idSelectColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply the row's layout parameters, while
    // attaching is left to addView below; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.color_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.id_hint_star_light_text;
      TextView idHintStarLightText = ViewBindings.findChildViewById(rootView, id);
      if (idHintStarLightText == null) {
        break missingId;
      }

      id = R.id.id_hint_text;
      TextView idHintText = ViewBindings.findChildViewById(rootView, id);
      if (idHintText == null) {
        break missingId;
      }

      id = R.id.id_select_color;
      ImageView idSelectColor = ViewBindings.findChildViewById(rootView, id);
      if (idSelectColor == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, so the cast is the last check made.
      return new ColorRowBinding((RelativeLayout) rootView, idHintStarLightText, idHintText,
          idSelectColor);
    }
    // id names the first failed lookup; for a tree with id_hint_star_light_text and id_hint_text
    // but no id_select_color, the message names id_select_color.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
