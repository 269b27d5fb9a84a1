/*
 * Turns the additional_info_details_ticket_transit layout into a typed object: four info text
 * views, four additionalInfo text views, a guideline and a divider inside a ConstraintLayout root.
 * inflate builds the view tree and passes its root to bind, which looks up ten children by ID,
 * stopping at the first one absent with a NullPointerException that names it. The root is exposed
 * twice, through getRoot and through additionalParamsRoot, both pointing at the same object.
 * Callers read the views through the public final fields.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class AdditionalInfoDetailsTicketTransitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView additionalInfoFirst;

  @NonNull
  public final MTextView additionalInfoFourth;

  @NonNull
  public final MTextView additionalInfoSecond;

  @NonNull
  public final MTextView additionalInfoThird;

  @NonNull
  public final ConstraintLayout additionalParamsRoot;

  @NonNull
  public final Guideline guidelineCommon;

  @NonNull
  public final MTextView infoFirst;

  @NonNull
  public final MTextView infoFourth;

  @NonNull
  public final MTextView infoSecond;

  @NonNull
  public final MTextView infoThird;

  @NonNull
  public final View informationDivider;

  private AdditionalInfoDetailsTicketTransitBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView additionalInfoFirst, @NonNull MTextView additionalInfoFourth,
      @NonNull MTextView additionalInfoSecond, @NonNull MTextView additionalInfoThird,
      @NonNull ConstraintLayout additionalParamsRoot, @NonNull Guideline guidelineCommon,
      @NonNull MTextView infoFirst, @NonNull MTextView infoFourth, @NonNull MTextView infoSecond,
      @NonNull MTextView infoThird, @NonNull View informationDivider) {
    this.rootView = rootView;
    this.additionalInfoFirst = additionalInfoFirst;
    this.additionalInfoFourth = additionalInfoFourth;
    this.additionalInfoSecond = additionalInfoSecond;
    this.additionalInfoThird = additionalInfoThird;
    this.additionalParamsRoot = additionalParamsRoot;
    this.guidelineCommon = guidelineCommon;
    this.infoFirst = infoFirst;
    this.infoFourth = infoFourth;
    this.infoSecond = infoSecond;
    this.infoThird = infoThird;
    this.informationDivider = informationDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalInfoDetailsTicketTransitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalInfoDetailsTicketTransitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent; the view
    // is added to parent only below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.additional_info_details_ticket_transit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalInfoDetailsTicketTransitBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Lookups follow field-name order, so additionalInfoFourth is checked before
      // additionalInfoSecond; if both are absent, the message names additionalInfoFourth.
      id = R.id.additionalInfoFirst;
      MTextView additionalInfoFirst = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoFirst == null) {
        break missingId;
      }

      id = R.id.additionalInfoFourth;
      MTextView additionalInfoFourth = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoFourth == null) {
        break missingId;
      }

      id = R.id.additionalInfoSecond;
      MTextView additionalInfoSecond = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoSecond == null) {
        break missingId;
      }

      id = R.id.additionalInfoThird;
      MTextView additionalInfoThird = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoThird == null) {
        break missingId;
      }

      // The root is not found by ID, since lookups search only beneath rootView; it is cast
      // directly and can never trigger missingId, but a root that is not a ConstraintLayout throws
      // ClassCastException here, before guidelineCommon is looked up.
      ConstraintLayout additionalParamsRoot = (ConstraintLayout) rootView;

      id = R.id.guidelineCommon;
      // A Guideline is itself a view in the tree, so it is looked up and required like the text
      // views.
      Guideline guidelineCommon = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCommon == null) {
        break missingId;
      }

      id = R.id.infoFirst;
      MTextView infoFirst = ViewBindings.findChildViewById(rootView, id);
      if (infoFirst == null) {
        break missingId;
      }

      id = R.id.infoFourth;
      MTextView infoFourth = ViewBindings.findChildViewById(rootView, id);
      if (infoFourth == null) {
        break missingId;
      }

      id = R.id.infoSecond;
      MTextView infoSecond = ViewBindings.findChildViewById(rootView, id);
      if (infoSecond == null) {
        break missingId;
      }

      id = R.id.infoThird;
      MTextView infoThird = ViewBindings.findChildViewById(rootView, id);
      if (infoThird == null) {
        break missingId;
      }

      id = R.id.informationDivider;
      // Held as a plain View, so any view class with this ID satisfies the lookup.
      View informationDivider = ViewBindings.findChildViewById(rootView, id);
      if (informationDivider == null) {
        break missingId;
      }

      // rootView and additionalParamsRoot are passed as the same object, so changing one through
      // its field also changes what getRoot returns.
      return new AdditionalInfoDetailsTicketTransitBinding((ConstraintLayout) rootView,
          additionalInfoFirst, additionalInfoFourth, additionalInfoSecond, additionalInfoThird,
          additionalParamsRoot, guidelineCommon, infoFirst, infoFourth, infoSecond, infoThird,
          informationDivider);
    }
    // id still holds the ID whose lookup returned null; getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
