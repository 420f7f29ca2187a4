/*
 * Binds the check-version screen: a RelativeLayout root holding a ClickButton, two LinearLayout
 * sections, several text views, and an included back-action view that gets its own
 * LayoutBackActionBinding. The inflate methods produce a root and pass it to bind. bind finds each
 * child, wraps the back-action view in its nested binding, and only then calls the private
 * constructor. Any absent child ends bind with a NullPointerException that names it.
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
public final class ActivityCheckVersionBinding implements ViewBinding {
  /**
   * Same object as idRlMain, since bind casts the one root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickButton checkButton;

  @NonNull
  public final LinearLayout idLlCon;

  @NonNull
  public final RelativeLayout idRlMain;

  /**
   * Holds a binding over the included view, not the view itself; the sub-tree's children are
   * reached through it.
   */
  @NonNull
  public final LayoutBackActionBinding layoutBackAction;

  @NonNull
  public final LinearLayout llAlreadyLatestVersion;

  @NonNull
  public final LinearLayout llHaveNewVersion;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdatePoint;

  @NonNull
  public final TextView tvVersionContentNow;

  @NonNull
  public final TextView tvVersionNumber;

  @NonNull
  public final TextView tvVersionNumberNow;

  private ActivityCheckVersionBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickButton checkButton, @NonNull LinearLayout idLlCon,
      @NonNull RelativeLayout idRlMain, @NonNull LayoutBackActionBinding layoutBackAction,
      @NonNull LinearLayout llAlreadyLatestVersion, @NonNull LinearLayout llHaveNewVersion,
      @NonNull TextView tvUpdateContent, @NonNull TextView tvUpdatePoint,
      @NonNull TextView tvVersionContentNow, @NonNull TextView tvVersionNumber,
      @NonNull TextView tvVersionNumberNow) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.idLlCon = idLlCon;
    this.idRlMain = idRlMain;
    this.layoutBackAction = layoutBackAction;
    this.llAlreadyLatestVersion = llAlreadyLatestVersion;
    this.llHaveNewVersion = llHaveNewVersion;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdatePoint = tvUpdatePoint;
    this.tvVersionContentNow = tvVersionContentNow;
    this.tvVersionNumber = tvVersionNumber;
    this.tvVersionNumberNow = tvVersionNumberNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches here; the addView below
    // does that only on request.
    View root = inflater.inflate(R.layout.activity_check_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckVersionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the first missing view in
    // this order.
    missingId: {
      id = R.id.checkButton;
      // The local's type fixes what findChildViewById returns, so a view with this id that is not
      // a ClickButton fails with ClassCastException rather than the missing-id exception.
      ClickButton checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.id_ll_con;
      LinearLayout idLlCon = ViewBindings.findChildViewById(rootView, id);
      if (idLlCon == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by id lookup, because findChildViewById searches
      // only the root's descendants.
      RelativeLayout idRlMain = (RelativeLayout) rootView;

      id = R.id.layout_back_action;
      // Kept as a plain View because it is passed to LayoutBackActionBinding.bind rather than
      // stored directly.
      View layoutBackAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackAction == null) {
        break missingId;
      }
      // Bound as soon as it is found, so this nested binding is created even if a later lookup in
      // the block fails and the whole call throws.
      LayoutBackActionBinding binding_layoutBackAction = LayoutBackActionBinding.bind(layoutBackAction);

      id = R.id.ll_already_latest_version;
      LinearLayout llAlreadyLatestVersion = ViewBindings.findChildViewById(rootView, id);
      if (llAlreadyLatestVersion == null) {
        break missingId;
      }

      id = R.id.ll_have_new_version;
      LinearLayout llHaveNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (llHaveNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_update_point;
      TextView tvUpdatePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePoint == null) {
        break missingId;
      }

      id = R.id.tv_version_content_now;
      TextView tvVersionContentNow = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionContentNow == null) {
        break missingId;
      }

      id = R.id.tv_version_number;
      TextView tvVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNumber == null) {
        break missingId;
      }

      id = R.id.tv_version_number_now;
      TextView tvVersionNumberNow = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNumberNow == null) {
        break missingId;
      }

      return new ActivityCheckVersionBinding((RelativeLayout) rootView, checkButton, idLlCon,
          idRlMain, binding_layoutBackAction, llAlreadyLatestVersion, llHaveNewVersion,
          tvUpdateContent, tvUpdatePoint, tvVersionContentNow, tvVersionNumber, tvVersionNumberNow);
    }
    // For example, if ll_have_new_version is missing, every earlier lookup has passed, id holds
    // R.id.ll_have_new_version, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
