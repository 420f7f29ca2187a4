/*
 * Gives typed access to the views of the dialog_permission_hint layout: a LinearLayout root and
 * the TextViews tv_cof, tv_con and tv_title. Both inflate overloads finish in bind, which is the
 * only path to the private constructor, so every instance holds three non-null views.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class DialogPermissionHintBinding {
  private final LinearLayout rootView;

  public final TextView tvCof;

  public final TextView tvCon;

  public final TextView tvTitle;

  public static DialogPermissionHintBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return rootView;
  }

  public static DialogPermissionHintBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
    // The parent is handed over only so the root gets layout params from it, and it is not
    // attached here; attaching happens below, so attachToParent true with a null parent fails at
    // addView.
    View view = inflater.inflate(R.layout.dialog_permission_hint, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  private DialogPermissionHintBinding(LinearLayout rootView, TextView tvCof, TextView tvCon,
        TextView tvTitle) {
    this.rootView = rootView;
    this.tvCof = tvCof;
    this.tvCon = tvCon;
    this.tvTitle = tvTitle;
  }

  public static DialogPermissionHintBinding bind(View view) {
    int id;
    // id tracks the lookup in progress, so a break leaves it on the first missing view; with
    // tv_con absent the message names tv_con and tv_title is never looked up.
    missingId: {
      id = R.id.tv_cof;
      TextView tvCof = ViewBindings.findChildViewById(view, id);
      if (tvCof == null) {
        break missingId;
      }

      id = R.id.tv_con;
      TextView tvCon = ViewBindings.findChildViewById(view, id);
      if (tvCon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPermissionHintBinding((LinearLayout) view, tvCof, tvCon, tvTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
