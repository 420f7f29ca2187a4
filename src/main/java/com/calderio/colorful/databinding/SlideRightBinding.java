/*
 * Gives typed access to the views of the slide_right layout, whose root is a ScrollView also
 * exposed as idLlRightMenu. inflate builds the tree from R.layout.slide_right and passes its root
 * to bind. bind looks up seventeen children one by one and calls the private constructor only when
 * all are found. The lookups run in a fixed order and each assigns id first, so when several
 * children are absent the exception names the earliest one in that order. Two of the children are
 * the app's own SwitchButton type rather than framework widgets.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calderio.colorful.R;
import com.calderio.colorful.views.SwitchButton;

import androidx.viewbinding.ViewBindings;

public final class SlideRightBinding implements ViewBinding {
  /**
   * The inflated root; bind casts it to ScrollView, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView idIvSettingN;

  @NonNull
  public final LinearLayout idLlAbout;

  @NonNull
  public final LinearLayout idLlAutoConnect;

  @NonNull
  public final LinearLayout idLlCheckVersion;

  @NonNull
  public final LinearLayout idLlFeedback;

  @NonNull
  public final LinearLayout idLlGuide;

  @NonNull
  public final LinearLayout idLlHelp;

  @NonNull
  public final LinearLayout idLlInfo;

  @NonNull
  public final LinearLayout idLlPeeling;

  @NonNull
  public final LinearLayout idLlPermission;

  @NonNull
  public final LinearLayout idLlPinSequence;

  @NonNull
  public final LinearLayout idLlPrivacyPolicy;

  /**
   * Not looked up by id: it is the root itself, the same object as rootView.
   */
  @NonNull
  public final ScrollView idLlRightMenu;

  @NonNull
  public final LinearLayout idLlSdk;

  @NonNull
  public final LinearLayout idLlYyy;

  /**
   * findChildViewById is generic, so the result is cast to SwitchButton on assignment; a view of
   * another class under this id throws ClassCastException rather than returning null.
   */
  @NonNull
  public final SwitchButton idSbAutoConnect;

  @NonNull
  public final SwitchButton idSbYyy;

  @NonNull
  public final ImageView ivNewVersion;

  /**
   * Private; bind is its only caller and passes it only views that were found, never null.
   */
  private SlideRightBinding(@NonNull ScrollView rootView, @NonNull ImageView idIvSettingN,
      @NonNull LinearLayout idLlAbout, @NonNull LinearLayout idLlAutoConnect,
      @NonNull LinearLayout idLlCheckVersion, @NonNull LinearLayout idLlFeedback,
      @NonNull LinearLayout idLlGuide, @NonNull LinearLayout idLlHelp, @NonNull LinearLayout idLlInfo,
      @NonNull LinearLayout idLlPeeling, @NonNull LinearLayout idLlPermission,
      @NonNull LinearLayout idLlPinSequence, @NonNull LinearLayout idLlPrivacyPolicy,
      @NonNull ScrollView idLlRightMenu, @NonNull LinearLayout idLlSdk,
      @NonNull LinearLayout idLlYyy, @NonNull SwitchButton idSbAutoConnect,
      @NonNull SwitchButton idSbYyy, @NonNull ImageView ivNewVersion) {
    this.rootView = rootView;
    this.idIvSettingN = idIvSettingN;
    this.idLlAbout = idLlAbout;
    this.idLlAutoConnect = idLlAutoConnect;
    this.idLlCheckVersion = idLlCheckVersion;
    this.idLlFeedback = idLlFeedback;
    this.idLlGuide = idLlGuide;
    this.idLlHelp = idLlHelp;
    this.idLlInfo = idLlInfo;
    this.idLlPeeling = idLlPeeling;
    this.idLlPermission = idLlPermission;
    this.idLlPinSequence = idLlPinSequence;
    this.idLlPrivacyPolicy = idLlPrivacyPolicy;
    this.idLlRightMenu = idLlRightMenu;
    this.idLlSdk = idLlSdk;
    this.idLlYyy = idLlYyy;
    this.idSbAutoConnect = idSbAutoConnect;
    this.idSbYyy = idSbYyy;
    this.ivNewVersion = ivNewVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create layout params for the root, so the root's
    // layout attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater derive layout params from parent
    // without adding the view, which is done just below. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.slide_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideRightBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // error path below. Leaving the block any other way is impossible, because its last statement
    // returns.
    missingId: {
      id = R.id.id_iv_setting_n;
      ImageView idIvSettingN = ViewBindings.findChildViewById(rootView, id);
      if (idIvSettingN == null) {
        break missingId;
      }

      id = R.id.id_ll_about;
      LinearLayout idLlAbout = ViewBindings.findChildViewById(rootView, id);
      if (idLlAbout == null) {
        break missingId;
      }

      id = R.id.id_ll_auto_connect;
      LinearLayout idLlAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (idLlAutoConnect == null) {
        break missingId;
      }

      id = R.id.id_ll_check_version;
      LinearLayout idLlCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (idLlCheckVersion == null) {
        break missingId;
      }

      id = R.id.id_ll_feedback;
      LinearLayout idLlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (idLlFeedback == null) {
        break missingId;
      }

      id = R.id.id_ll_guide;
      LinearLayout idLlGuide = ViewBindings.findChildViewById(rootView, id);
      if (idLlGuide == null) {
        break missingId;
      }

      id = R.id.id_ll_help;
      LinearLayout idLlHelp = ViewBindings.findChildViewById(rootView, id);
      if (idLlHelp == null) {
        break missingId;
      }

      id = R.id.id_ll_info;
      LinearLayout idLlInfo = ViewBindings.findChildViewById(rootView, id);
      if (idLlInfo == null) {
        break missingId;
      }

      id = R.id.id_ll_peeling;
      LinearLayout idLlPeeling = ViewBindings.findChildViewById(rootView, id);
      if (idLlPeeling == null) {
        break missingId;
      }

      id = R.id.id_ll_permission;
      LinearLayout idLlPermission = ViewBindings.findChildViewById(rootView, id);
      if (idLlPermission == null) {
        break missingId;
      }

      id = R.id.id_ll_pin_sequence;
      LinearLayout idLlPinSequence = ViewBindings.findChildViewById(rootView, id);
      if (idLlPinSequence == null) {
        break missingId;
      }

      id = R.id.id_ll_privacy_policy;
      LinearLayout idLlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (idLlPrivacyPolicy == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ScrollView throws
      // ClassCastException before the id_ll_sdk lookup runs, even if later children are also
      // missing.
      ScrollView idLlRightMenu = (ScrollView) rootView;

      id = R.id.id_ll_sdk;
      LinearLayout idLlSdk = ViewBindings.findChildViewById(rootView, id);
      if (idLlSdk == null) {
        break missingId;
      }

      id = R.id.id_ll_yyy;
      LinearLayout idLlYyy = ViewBindings.findChildViewById(rootView, id);
      if (idLlYyy == null) {
        break missingId;
      }

      id = R.id.id_sb_auto_connect;
      SwitchButton idSbAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (idSbAutoConnect == null) {
        break missingId;
      }

      id = R.id.id_sb_yyy;
      SwitchButton idSbYyy = ViewBindings.findChildViewById(rootView, id);
      if (idSbYyy == null) {
        break missingId;
      }

      id = R.id.iv_new_version;
      ImageView ivNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVersion == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; the root appears twice, once cast
      // here and once as idLlRightMenu.
      return new SlideRightBinding((ScrollView) rootView, idIvSettingN, idLlAbout, idLlAutoConnect,
          idLlCheckVersion, idLlFeedback, idLlGuide, idLlHelp, idLlInfo, idLlPeeling,
          idLlPermission, idLlPinSequence, idLlPrivacyPolicy, idLlRightMenu, idLlSdk, idLlYyy,
          idSbAutoConnect, idSbYyy, ivNewVersion);
    }
    // For example, if both id_ll_help and id_ll_sdk are absent, bind breaks at id_ll_help and the
    // message names it. id_ll_sdk is never looked up. getResourceName yields the full
    // package-qualified name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
