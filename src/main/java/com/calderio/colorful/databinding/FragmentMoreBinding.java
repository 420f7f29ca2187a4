/*
 * Binds the fragment_more layout, exposing its LinearLayout root and seven ImageViews as public
 * final fields. Both inflate overloads delegate to bind, which looks the seven ids up in order and
 * hands them to the private constructor only when none is null; otherwise it throws
 * NullPointerException with the resource name of the first id not found.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calderio.colorful.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentMoreBinding {
  /**
   * Also returned by getRoot as a plain View; both getters hand out this one object.
   */
  private final LinearLayout rootView;

  public final ImageView idIvAmazon;

  public final ImageView idIvFacebook;

  public final ImageView idIvPinterest;

  public final ImageView idIvShoppingCart;

  public final ImageView idIvTwitter;

  public final ImageView idIvWinunite;

  public final ImageView idIvYoutube;

  public static FragmentMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return rootView;
  }

  public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
    // Inflated with attach false so that attachment depends only on attachToParent, handled next;
    // a null parent is fine unless that flag is true.
    View view = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  private FragmentMoreBinding(LinearLayout rootView, ImageView idIvAmazon, ImageView idIvFacebook,
        ImageView idIvPinterest, ImageView idIvShoppingCart, ImageView idIvTwitter,
        ImageView idIvWinunite, ImageView idIvYoutube) {
    this.rootView = rootView;
    this.idIvAmazon = idIvAmazon;
    this.idIvFacebook = idIvFacebook;
    this.idIvPinterest = idIvPinterest;
    this.idIvShoppingCart = idIvShoppingCart;
    this.idIvTwitter = idIvTwitter;
    this.idIvWinunite = idIvWinunite;
    this.idIvYoutube = idIvYoutube;
  }

  public static FragmentMoreBinding bind(View view) {
    int id;
    // id is updated before each lookup, so on break it holds the failing id; with
    // id_iv_shopping_cart absent, the three lookups after it never run and the message reports
    // id_iv_shopping_cart.
    missingId: {
      id = R.id.id_iv_amazon;
      ImageView idIvAmazon = ViewBindings.findChildViewById(view, id);
      if (idIvAmazon == null) {
        break missingId;
      }

      id = R.id.id_iv_facebook;
      ImageView idIvFacebook = ViewBindings.findChildViewById(view, id);
      if (idIvFacebook == null) {
        break missingId;
      }

      id = R.id.id_iv_pinterest;
      ImageView idIvPinterest = ViewBindings.findChildViewById(view, id);
      if (idIvPinterest == null) {
        break missingId;
      }

      id = R.id.id_iv_shopping_cart;
      ImageView idIvShoppingCart = ViewBindings.findChildViewById(view, id);
      if (idIvShoppingCart == null) {
        break missingId;
      }

      id = R.id.id_iv_twitter;
      ImageView idIvTwitter = ViewBindings.findChildViewById(view, id);
      if (idIvTwitter == null) {
        break missingId;
      }

      id = R.id.id_iv_winunite;
      ImageView idIvWinunite = ViewBindings.findChildViewById(view, id);
      if (idIvWinunite == null) {
        break missingId;
      }

      id = R.id.id_iv_youtube;
      ImageView idIvYoutube = ViewBindings.findChildViewById(view, id);
      if (idIvYoutube == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the inflated root to be a
      // LinearLayout.
      return new FragmentMoreBinding((LinearLayout) view, idIvAmazon, idIvFacebook, idIvPinterest,
          idIvShoppingCart, idIvTwitter, idIvWinunite, idIvYoutube);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
