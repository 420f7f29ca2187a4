/*
 * Gives typed access to the dialog_permission_top_hint layout, holding its LinearLayout root and
 * the two TextViews tv_con and tv_con2. Inflation always routes through bind, which builds an
 * instance only when both children are found and otherwise throws, naming the absent one.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class DialogPermissionTopHintBinding {
  private final LinearLayout rootView;

  public final TextView tvCon;

  public final TextView tvCon2;

  public static DialogPermissionTopHintBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return rootView;
  }

  public static DialogPermissionTopHintBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
    // Inflating against the parent with attach false keeps the parent's layout params while
    // letting the flag decide attachment; a true flag needs a non-null parent.
    View view = inflater.inflate(R.layout.dialog_permission_top_hint, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  private DialogPermissionTopHintBinding(LinearLayout rootView, TextView tvCon, TextView tvCon2) {
    this.rootView = rootView;
    this.tvCon = tvCon;
    this.tvCon2 = tvCon2;
  }

  public static DialogPermissionTopHintBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.tv_con;
      TextView tvCon = ViewBindings.findChildViewById(view, id);
      if (tvCon == null) {
        break missingId;
      }

      id = R.id.tv_con2;
      TextView tvCon2 = ViewBindings.findChildViewById(view, id);
      if (tvCon2 == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new DialogPermissionTopHintBinding((LinearLayout) view, tvCon, tvCon2);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
