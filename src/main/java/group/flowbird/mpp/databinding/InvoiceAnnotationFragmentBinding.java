/*
 * Binds the invoice-annotation screen: a LinearLayout root holding two numbered sets of title
 * text, label field and value field, a confirm button, and included header, snackbarContainer and
 * toolbar layouts. bind checks seven plain child ids, takes container from the root by cast, then
 * finds the three included views and wraps each in its own binding. Lookups run in a fixed order,
 * and the first missing id ends the search with a NullPointerException naming it. A layout with
 * several missing views therefore reports only the earliest.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

// CHECKSTYLE:OFF
public final class InvoiceAnnotationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The label and value fields for both numbered sets are MTextInputLayout views found by id; only
   * the titles are plain text views.
   */
  @NonNull
  public final MTextInputLayout annotationLabel1;

  @NonNull
  public final MTextInputLayout annotationLabel2;

  @NonNull
  public final MTextView annotationTitle1;

  @NonNull
  public final MTextView annotationTitle2;

  @NonNull
  public final MTextInputLayout annotationValue1;

  @NonNull
  public final MTextInputLayout annotationValue2;

  /**
   * The field name follows the resource id R.id.btnComfirm as spelled, so renaming one means
   * changing the other to match.
   */
  @NonNull
  public final MButton btnComfirm;

  /**
   * The root LinearLayout itself, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * A HeaderBinding wrapper built from the headerTextView view, not the view itself;
   * snackbarContainer and toolbar are wrappers in the same way.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Twelve parameters in a fixed order that the call at the end of bind must follow exactly;
   * swapping two of the same type would compile but bind the wrong views.
   */
  private InvoiceAnnotationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MTextInputLayout annotationLabel1, @NonNull MTextInputLayout annotationLabel2,
      @NonNull MTextView annotationTitle1, @NonNull MTextView annotationTitle2,
      @NonNull MTextInputLayout annotationValue1, @NonNull MTextInputLayout annotationValue2,
      @NonNull MButton btnComfirm, @NonNull LinearLayout container,
      @NonNull HeaderBinding headerTextView, @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.annotationLabel1 = annotationLabel1;
    this.annotationLabel2 = annotationLabel2;
    this.annotationTitle1 = annotationTitle1;
    this.annotationTitle2 = annotationTitle2;
    this.annotationValue1 = annotationValue1;
    this.annotationValue2 = annotationValue2;
    this.btnComfirm = btnComfirm;
    this.container = container;
    this.headerTextView = headerTextView;
    this.snackbarContainer = snackbarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceAnnotationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceAnnotationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; attaching happens below only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.invoice_annotation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceAnnotationFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Order of checks: annotationLabel1, annotationLabel2, annotationTitle1, annotationTitle2,
    // annotationValue1, annotationValue2, btnComfirm, then headerTextView, snackbarContainer and
    // toolbar.
    missingId: {
      id = R.id.annotationLabel1;
      MTextInputLayout annotationLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (annotationLabel1 == null) {
        break missingId;
      }

      id = R.id.annotationLabel2;
      MTextInputLayout annotationLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (annotationLabel2 == null) {
        break missingId;
      }

      id = R.id.annotationTitle1;
      MTextView annotationTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (annotationTitle1 == null) {
        break missingId;
      }

      id = R.id.annotationTitle2;
      MTextView annotationTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (annotationTitle2 == null) {
        break missingId;
      }

      id = R.id.annotationValue1;
      MTextInputLayout annotationValue1 = ViewBindings.findChildViewById(rootView, id);
      if (annotationValue1 == null) {
        break missingId;
      }

      id = R.id.annotationValue2;
      MTextInputLayout annotationValue2 = ViewBindings.findChildViewById(rootView, id);
      if (annotationValue2 == null) {
        break missingId;
      }

      id = R.id.btnComfirm;
      MButton btnComfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnComfirm == null) {
        break missingId;
      }

      // Taken by cast after the seven plain lookups. A non-LinearLayout root throws
      // ClassCastException here, even when an included view further down is also missing.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.headerTextView;
      // Found as a plain View because only its wrapper is stored.
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // Wrapped before the snackbar lookup, so an exception from HeaderBinding.bind propagates
      // before snackbarContainer and toolbar are checked.
      HeaderBinding headerTextViewBinding = HeaderBinding.bind(headerTextView);

      id = R.id.snackbarContainer;
      View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }
      // The snackbarContainer view is wrapped in its own binding as soon as it is found.
      SnackbarContainerLayoutBinding snackbarContainerBinding = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Last required id; reaching this line means every lookup succeeded.
      DefaultToolbarBinding toolbarBinding = DefaultToolbarBinding.bind(toolbar);

      // container and the root argument are the same LinearLayout, so both casts see one object.
      return new InvoiceAnnotationFragmentBinding((LinearLayout) rootView, annotationLabel1,
          annotationLabel2, annotationTitle1, annotationTitle2, annotationValue1, annotationValue2,
          btnComfirm, container, headerTextViewBinding, snackbarContainerBinding, toolbarBinding);
    }
    // id still holds the failed lookup, e.g. R.id.snackbarContainer if only that include is
    // absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
// CHECKSTYLE:ON
