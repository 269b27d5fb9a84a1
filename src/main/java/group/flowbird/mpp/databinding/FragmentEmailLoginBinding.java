/*
 * Binds the views of the fragment_email_login layout to typed fields under a ScrollView root. The
 * inflate overloads build the layout and pass its root to bind, which looks up fifteen children by
 * id in a fixed order and keeps each as found; no included layouts are wrapped here. The binding
 * is complete only if every lookup succeeds, so a layout change that drops any of these ids makes
 * bind throw a NullPointerException naming the first missing one.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout;

public final class FragmentEmailLoginBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is not among the fifteen lookups because bind takes
   * it from its argument by cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * A ConstraintLayout Barrier, a helper view that positions against a group of other views and
   * draws nothing itself.
   */
  @NonNull
  public final Barrier barrierRegistration;

  @NonNull
  public final MTextView enterCredsLabel;

  @NonNull
  public final MTextView forgotButton;

  @NonNull
  public final ConstraintLayout llControle;

  @NonNull
  public final MTextInputLayout loginEditText;

  @NonNull
  public final MTextView loginNotAMember;

  @NonNull
  public final MButton loginOkButton;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final PasswordTextInputLayout passwordEditText;

  @NonNull
  public final MButton registerButton;

  @NonNull
  public final MCheckBox rememberMeCheckBox;

  @NonNull
  public final AppCompatImageView rememberMeCheckBoxQuestionIcon;

  @NonNull
  public final MTextView tutorialButton;

  @NonNull
  public final MTextView welcomeBackLabel;

  /**
   * Private, so instances come only from bind, which passes an argument here only after every
   * lookup has found its view.
   */
  private FragmentEmailLoginBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView backButton, @NonNull Barrier barrierRegistration,
      @NonNull MTextView enterCredsLabel, @NonNull MTextView forgotButton,
      @NonNull ConstraintLayout llControle, @NonNull MTextInputLayout loginEditText,
      @NonNull MTextView loginNotAMember, @NonNull MButton loginOkButton,
      @NonNull AppCompatImageView logo, @NonNull PasswordTextInputLayout passwordEditText,
      @NonNull MButton registerButton, @NonNull MCheckBox rememberMeCheckBox,
      @NonNull AppCompatImageView rememberMeCheckBoxQuestionIcon, @NonNull MTextView tutorialButton,
      @NonNull MTextView welcomeBackLabel) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.barrierRegistration = barrierRegistration;
    this.enterCredsLabel = enterCredsLabel;
    this.forgotButton = forgotButton;
    this.llControle = llControle;
    this.loginEditText = loginEditText;
    this.loginNotAMember = loginNotAMember;
    this.loginOkButton = loginOkButton;
    this.logo = logo;
    this.passwordEditText = passwordEditText;
    this.registerButton = registerButton;
    this.rememberMeCheckBox = rememberMeCheckBox;
    this.rememberMeCheckBoxQuestionIcon = rememberMeCheckBoxQuestionIcon;
    this.tutorialButton = tutorialButton;
    this.welcomeBackLabel = welcomeBackLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the ScrollView root gets no container layout parameters until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards, so bind always receives the ScrollView root
    // rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.backButton;
      // Each lookup casts to the field's declared type at assignment, so a view with this id but
      // another class throws ClassCastException instead of reaching the missing-id path.
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The resource id uses the layout's underscore spelling while the field is camel case; an
      // error for this lookup reports the resource name barrier_registration.
      id = R.id.barrier_registration;
      Barrier barrierRegistration = ViewBindings.findChildViewById(rootView, id);
      if (barrierRegistration == null) {
        break missingId;
      }

      id = R.id.enterCredsLabel;
      MTextView enterCredsLabel = ViewBindings.findChildViewById(rootView, id);
      if (enterCredsLabel == null) {
        break missingId;
      }

      id = R.id.forgotButton;
      MTextView forgotButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotButton == null) {
        break missingId;
      }

      id = R.id.ll_controle;
      ConstraintLayout llControle = ViewBindings.findChildViewById(rootView, id);
      if (llControle == null) {
        break missingId;
      }

      id = R.id.loginEditText;
      MTextInputLayout loginEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginEditText == null) {
        break missingId;
      }

      id = R.id.loginNotAMember;
      MTextView loginNotAMember = ViewBindings.findChildViewById(rootView, id);
      if (loginNotAMember == null) {
        break missingId;
      }

      id = R.id.loginOkButton;
      MButton loginOkButton = ViewBindings.findChildViewById(rootView, id);
      if (loginOkButton == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      PasswordTextInputLayout passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.registerButton;
      MButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.rememberMeCheckBox;
      MCheckBox rememberMeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeCheckBox == null) {
        break missingId;
      }

      id = R.id.rememberMeCheckBoxQuestionIcon;
      AppCompatImageView rememberMeCheckBoxQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeCheckBoxQuestionIcon == null) {
        break missingId;
      }

      id = R.id.tutorialButton;
      MTextView tutorialButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialButton == null) {
        break missingId;
      }

      id = R.id.welcomeBackLabel;
      MTextView welcomeBackLabel = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackLabel == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null views; the ScrollView cast throws
      // ClassCastException if a root of another class was passed to bind directly.
      return new FragmentEmailLoginBinding((ScrollView) rootView, backButton, barrierRegistration,
          enterCredsLabel, forgotButton, llControle, loginEditText, loginNotAMember, loginOkButton,
          logo, passwordEditText, registerButton, rememberMeCheckBox, rememberMeCheckBoxQuestionIcon,
          tutorialButton, welcomeBackLabel);
    }
    // The break leaves id at the failed lookup, so a layout missing both logo and welcomeBackLabel
    // reports logo, the earlier of the two in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // Because of this throw, a returned binding never holds a null field, which is what the
    // @NonNull annotations on the fields rely on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
