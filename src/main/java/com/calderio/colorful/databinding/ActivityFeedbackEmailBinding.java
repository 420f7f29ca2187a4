/*
 * Binds the feedback-email screen: a RelativeLayout root with a ClickButton, a LinearLayout, a
 * title text view and an included back-action view that gets its own LayoutBackActionBinding. The
 * inflate methods inflate the layout and pass the root to bind. bind finds the four children in
 * order and builds the instance only if all are present.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calderio.colorful.R;
import com.calderio.colorful.views.ClickButton;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding implementation which allows you to directly reference child views
 * in XML layout files without using {@code findViewById} calls. Use {@link #inflate(LayoutInflater)}
 * or {@link #inflate(LayoutInflater, ViewGroup, boolean)} to create an instance of this
 * binding class.
 */
public final class ActivityFeedbackEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickButton emailButton;

  @NonNull
  public final LinearLayout idLlCon;

  /**
   * Same object as the private root field, since both come from casting the root.
   */
  @NonNull
  public final RelativeLayout idRlMain;

  @NonNull
  public final LayoutBackActionBinding layoutBackAction;

  @NonNull
  public final TextView title;

  private ActivityFeedbackEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickButton emailButton, @NonNull LinearLayout idLlCon,
      @NonNull RelativeLayout idRlMain, @NonNull LayoutBackActionBinding layoutBackAction,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.emailButton = emailButton;
    this.idLlCon = idLlCon;
    this.idRlMain = idRlMain;
    this.layoutBackAction = layoutBackAction;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it happens only through addView when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_feedback_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackEmailBinding bind(@NonNull View rootView) {
    int id;
    // id always names the current lookup, so a break reports exactly which view was missing.
    missingId: {
      id = R.id.emailButton;
      ClickButton emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.id_ll_con;
      LinearLayout idLlCon = ViewBindings.findChildViewById(rootView, id);
      if (idLlCon == null) {
        break missingId;
      }

      RelativeLayout idRlMain = (RelativeLayout) rootView;

      id = R.id.layout_back_action;
      View layoutBackAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackAction == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding before title is looked up.
      LayoutBackActionBinding binding_layoutBackAction = LayoutBackActionBinding.bind(layoutBackAction);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityFeedbackEmailBinding((RelativeLayout) rootView, emailButton, idLlCon,
          idRlMain, binding_layoutBackAction, title);
    }
    // For example, if title is missing, id is R.id.title when the block exits, and the exception
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
