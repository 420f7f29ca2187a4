/*
 * Binds the week_select layout, whose root is a custom WeekSelectView holding seven FrameLayout
 * children, one per field. inflate creates the tree and forwards the root to bind. bind finds the
 * seven children by id in a fixed order, then casts the root and calls the private constructor.
 * Any absent child ends bind with a NullPointerException naming the first missing id, and a root
 * of another class fails the cast with ClassCastException.
 */
package com.calderio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calderio.colorful.R;
import com.calderio.colorful.views.WeekSelectView;

import androidx.viewbinding.ViewBindings;

public final class WeekSelectBinding implements ViewBinding {
  /**
   * Typed as WeekSelectView so getRoot hands back the custom view without a cast at the call site.
   */
  @NonNull
  private final WeekSelectView rootView;

  @NonNull
  public final FrameLayout idFlWeekFr;

  @NonNull
  public final FrameLayout idFlWeekMo;

  @NonNull
  public final FrameLayout idFlWeekSa;

  @NonNull
  public final FrameLayout idFlWeekSu;

  @NonNull
  public final FrameLayout idFlWeekTh;

  @NonNull
  public final FrameLayout idFlWeekTu;

  @NonNull
  public final FrameLayout idFlWeekWe;

  /**
   * Private; bind is its only caller and passes it only views that were found.
   */
  private WeekSelectBinding(@NonNull WeekSelectView rootView, @NonNull FrameLayout idFlWeekFr,
      @NonNull FrameLayout idFlWeekMo, @NonNull FrameLayout idFlWeekSa,
      @NonNull FrameLayout idFlWeekSu, @NonNull FrameLayout idFlWeekTh,
      @NonNull FrameLayout idFlWeekTu, @NonNull FrameLayout idFlWeekWe) {
    this.rootView = rootView;
    this.idFlWeekFr = idFlWeekFr;
    this.idFlWeekMo = idFlWeekMo;
    this.idFlWeekSa = idFlWeekSa;
    this.idFlWeekSu = idFlWeekSu;
    this.idFlWeekTh = idFlWeekTh;
    this.idFlWeekTu = idFlWeekTu;
    this.idFlWeekWe = idFlWeekWe;
  }

  @Override
  @NonNull
  public WeekSelectView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root, so its XML layout
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params; the view is added by hand
    // below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.week_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekSelectBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run fr, mo, sa, su, th, tu, we. If id_fl_week_mo and id_fl_week_tu are both missing,
    // bind breaks at id_fl_week_mo, and the message names that id alone.
    missingId: {
      id = R.id.id_fl_week_fr;
      FrameLayout idFlWeekFr = ViewBindings.findChildViewById(rootView, id);
      if (idFlWeekFr == null) {
        break missingId;
      }

      id = R.id.id_fl_week_mo;
      FrameLayout idFlWeekMo = ViewBindings.findChildViewById(rootView, id);
      if (idFlWeekMo == null) {
        break missingId;
      }

      id = R.id.id_fl_week_sa;
      FrameLayout idFlWeekSa = ViewBindings.findChildViewById(rootView, id);
      if (idFlWeekSa == null) {
        break missingId;
      }

      id = R.id.id_fl_week_su;
      FrameLayout idFlWeekSu = ViewBindings.findChildViewById(rootView, id);
      if (idFlWeekSu == null) {
        break missingId;
      }

      id = R.id.id_fl_week_th;
      FrameLayout idFlWeekTh = ViewBindings.findChildViewById(rootView, id);
      if (idFlWeekTh == null) {
        break missingId;
      }

      id = R.id.id_fl_week_tu;
      FrameLayout idFlWeekTu = ViewBindings.findChildViewById(rootView, id);
      if (idFlWeekTu == null) {
        break missingId;
      }

      id = R.id.id_fl_week_we;
      FrameLayout idFlWeekWe = ViewBindings.findChildViewById(rootView, id);
      if (idFlWeekWe == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed. A missing child is therefore
      // reported as NullPointerException even when the root is also the wrong class.
      return new WeekSelectBinding((WeekSelectView) rootView, idFlWeekFr, idFlWeekMo, idFlWeekSa,
          idFlWeekSu, idFlWeekTh, idFlWeekTu, idFlWeekWe);
    }
    // id holds the id assigned just before the failed lookup; getResourceName turns it into its
    // full package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
