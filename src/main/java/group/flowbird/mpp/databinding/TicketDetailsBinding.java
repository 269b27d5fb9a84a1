/*
 * Turns the ticket_details layout into one object with a typed, non-null field for each required
 * child view, so screen code reaches views through fields rather than repeated id lookups. Control
 * runs one way: either inflate overload inflates R.layout.ticket_details, adds it to the parent
 * when asked, and passes the result to bind. bind looks up every id under the root, wraps each
 * included sub-layout in its own binding type, and passes everything to the private constructor.
 * If any required id is absent, no instance is returned; bind throws a NullPointerException naming
 * the first missing id. Every field is final and set once, so a binding always reflects exactly
 * the view tree it was built from.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.DetailField;

/**
 * Implements ViewBinding so generic code can take the top view through getRoot; beyond that, the
 * class only holds references set in the constructor and never changes them.
 */
public final class TicketDetailsBinding implements ViewBinding {
  /**
   * Top view of the bound tree, kept private and exposed through getRoot; bind casts the view it
   * receives to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView cancelationInfo;

  @NonNull
  public final MTextView cancelationLabel;

  /**
   * Holds a CardView, not a text view; bind asks for that class under car_update_text, so any text
   * it shows sits in the card's own children.
   */
  @NonNull
  public final CardView carUpdateText;

  /**
   * List view whose adapter and layout manager are not set here; the code that owns this binding
   * has to supply both before rows appear.
   */
  @NonNull
  public final RecyclerView carsRecyclerView;

  @NonNull
  public final MTextView chargeTitle;

  @NonNull
  public final AppCompatImageView consumptionIcon;

  @NonNull
  public final MTextView consumptionTextView;

  /**
   * A nested binding, not a View: bind finds the view under document_link_layout and wraps it with
   * ViewDocumentLinkLayoutBinding.bind, so that layout's children are reached through this field's
   * own fields.
   */
  @NonNull
  public final ViewDocumentLinkLayoutBinding documentLinkLayout;

  @NonNull
  public final AppCompatImageView durationIcon;

  @NonNull
  public final MTextView evAmountTextView;

  /**
   * Nested DividerBinding for the included divider layout; its top view is reached through the
   * nested binding rather than directly.
   */
  @NonNull
  public final DividerBinding evChargeDivider;

  @NonNull
  public final MTextView evFeeTextView;

  /**
   * ConstraintLayout Group helper; changing its visibility also applies to the views it lists in
   * the layout, so several views under ev_view_group can be shown or hidden with one call.
   */
  @NonNull
  public final Group evViewGroup;

  @NonNull
  public final MButton extensionButton;

  @NonNull
  public final AppCompatImageView faresIcon;

  @NonNull
  public final MTextView feeTextView;

  @NonNull
  public final FpsWarningTextViewBinding fpsWarningTextView;

  @NonNull
  public final MTextView fromDate;

  @NonNull
  public final AppCompatImageView fromIcon;

  @NonNull
  public final MTextView fromTime;

  @NonNull
  public final GoToCarViewBinding goToCarView;

  /**
   * ConstraintLayout Guideline; it is kept so its position can be read or moved from code, but it
   * draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final HeaderBinding header;

  /**
   * Barrier whose position follows the views it references in the layout; views constrained to it
   * move when those views change size.
   */
  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final LinearLayout hourlyActionButtonLinearLayout;

  @NonNull
  public final MTextView initialCarText;

  /**
   * The field name keeps the spelling of the layout id ll_extenstions, because the R.id constant
   * is named after that id.
   */
  @NonNull
  public final LinearLayout llExtenstions;

  @NonNull
  public final DetailField noteCategoryField;

  @NonNull
  public final MTextView parkLabel;

  @NonNull
  public final PrdbWarningLayoutBinding prdbWarningLayout;

  @NonNull
  public final MTextView priceTextView;

  @NonNull
  public final DetailField redeemCodeDetailsField;

  @NonNull
  public final MTextView serviceFeeTitle;

  @NonNull
  public final StartSessionTableBinding startSessionTable;

  @NonNull
  public final MButton stopButton;

  @NonNull
  public final MTextView stopTimeLabel;

  /**
   * Nested SupportLayoutBinding built from the view with id support_root, not a plain view.
   */
  @NonNull
  public final SupportLayoutBinding supportRoot;

  @NonNull
  public final DetailField ticketAutorenewDetailsField;

  @NonNull
  public final DetailField ticketBankingCardField;

  @NonNull
  public final DetailField ticketCarNameDetailsField;

  @NonNull
  public final MTextView ticketDetailsDurationLabel;

  @NonNull
  public final MTextView ticketDetailsFaresLabel;

  @NonNull
  public final MTextView ticketDetailsFromLabel;

  /**
   * Separate from rootView: this LinearLayout is found by id under the root, while rootView is the
   * view passed to bind itself.
   */
  @NonNull
  public final LinearLayout ticketDetailsRootLinearLayout;

  @NonNull
  public final MTextView ticketDetailsToLabel;

  @NonNull
  public final MTextView ticketDurationTextView;

  /**
   * Despite the TextView-like name, this holds a DiscountMessageLayoutBinding wrapping an included
   * layout, so text is set through that binding's own fields.
   */
  @NonNull
  public final DiscountMessageLayoutBinding ticketFreeTimeTextView;

  @NonNull
  public final DetailField ticketIdDetailsField;

  @NonNull
  public final DetailField ticketLocationDetailsField;

  /**
   * The ConstraintLayout that holds the barriers, guideline and group listed in this class; those
   * helpers only position or toggle views within a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout ticketMainDetailsTableLayout;

  @NonNull
  public final DetailField ticketNoteField;

  @NonNull
  public final DetailField ticketProductDetailField;

  @NonNull
  public final DetailField ticketStatusDetailField;

  @NonNull
  public final AppCompatImageView ticketTypeIcon;

  @NonNull
  public final MTextView toDate;

  @NonNull
  public final AppCompatImageView toIcon;

  @NonNull
  public final MTextView toTime;

  /**
   * Nested DefaultToolbarBinding, so toolbar children are reached through it rather than through
   * fields of this class.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Like the other barriers here, its position is computed by ConstraintLayout from the views it
   * references.
   */
  @NonNull
  public final Barrier topChargeBarrier;

  @NonNull
  public final Barrier topHalfBarrier;

  @NonNull
  public final Barrier topTotalBarrier;

  @NonNull
  public final MTextView totalAmountTitle;

  @NonNull
  public final MTextView totalAmountValue;

  @NonNull
  public final AppCompatImageView totalFeeIcon;

  @NonNull
  public final MTextView totalFeeValue;

  @NonNull
  public final MTextView validOnlyLabel;

  @NonNull
  public final DetailField varioflexDetailsField;

  @NonNull
  public final MTextView vehicleUpdateHeader;

  /**
   * Private, so bind is the only way to build an instance and every field is known to be non-null.
   * Arguments are positional and many neighbours share a type (runs of MTextView and DetailField),
   * so a reordering here or in bind still compiles but wires the wrong views to the wrong fields.
   */
  private TicketDetailsBinding(@NonNull LinearLayout rootView, @NonNull MTextView cancelationInfo,
      @NonNull MTextView cancelationLabel, @NonNull CardView carUpdateText,
      @NonNull RecyclerView carsRecyclerView, @NonNull MTextView chargeTitle,
      @NonNull AppCompatImageView consumptionIcon, @NonNull MTextView consumptionTextView,
      @NonNull ViewDocumentLinkLayoutBinding documentLinkLayout,
      @NonNull AppCompatImageView durationIcon, @NonNull MTextView evAmountTextView,
      @NonNull DividerBinding evChargeDivider, @NonNull MTextView evFeeTextView,
      @NonNull Group evViewGroup, @NonNull MButton extensionButton,
      @NonNull AppCompatImageView faresIcon, @NonNull MTextView feeTextView,
      @NonNull FpsWarningTextViewBinding fpsWarningTextView, @NonNull MTextView fromDate,
      @NonNull AppCompatImageView fromIcon, @NonNull MTextView fromTime,
      @NonNull GoToCarViewBinding goToCarView, @NonNull Guideline guideline,
      @NonNull HeaderBinding header, @NonNull Barrier headerBarrier,
      @NonNull LinearLayout hourlyActionButtonLinearLayout, @NonNull MTextView initialCarText,
      @NonNull LinearLayout llExtenstions, @NonNull DetailField noteCategoryField,
      @NonNull MTextView parkLabel, @NonNull PrdbWarningLayoutBinding prdbWarningLayout,
      @NonNull MTextView priceTextView, @NonNull DetailField redeemCodeDetailsField,
      @NonNull MTextView serviceFeeTitle, @NonNull StartSessionTableBinding startSessionTable,
      @NonNull MButton stopButton, @NonNull MTextView stopTimeLabel,
      @NonNull SupportLayoutBinding supportRoot, @NonNull DetailField ticketAutorenewDetailsField,
      @NonNull DetailField ticketBankingCardField, @NonNull DetailField ticketCarNameDetailsField,
      @NonNull MTextView ticketDetailsDurationLabel, @NonNull MTextView ticketDetailsFaresLabel,
      @NonNull MTextView ticketDetailsFromLabel, @NonNull LinearLayout ticketDetailsRootLinearLayout,
      @NonNull MTextView ticketDetailsToLabel, @NonNull MTextView ticketDurationTextView,
      @NonNull DiscountMessageLayoutBinding ticketFreeTimeTextView,
      @NonNull DetailField ticketIdDetailsField, @NonNull DetailField ticketLocationDetailsField,
      @NonNull ConstraintLayout ticketMainDetailsTableLayout, @NonNull DetailField ticketNoteField,
      @NonNull DetailField ticketProductDetailField, @NonNull DetailField ticketStatusDetailField,
      @NonNull AppCompatImageView ticketTypeIcon, @NonNull MTextView toDate,
      @NonNull AppCompatImageView toIcon, @NonNull MTextView toTime,
      @NonNull DefaultToolbarBinding toolbar, @NonNull Barrier topChargeBarrier,
      @NonNull Barrier topHalfBarrier, @NonNull Barrier topTotalBarrier,
      @NonNull MTextView totalAmountTitle, @NonNull MTextView totalAmountValue,
      @NonNull AppCompatImageView totalFeeIcon, @NonNull MTextView totalFeeValue,
      @NonNull MTextView validOnlyLabel, @NonNull DetailField varioflexDetailsField,
      @NonNull MTextView vehicleUpdateHeader) {
    // Plain reference copies in declaration order; no view is touched, so constructing the binding
    // has no effect on the layout.
    this.rootView = rootView;
    this.cancelationInfo = cancelationInfo;
    this.cancelationLabel = cancelationLabel;
    this.carUpdateText = carUpdateText;
    this.carsRecyclerView = carsRecyclerView;
    this.chargeTitle = chargeTitle;
    this.consumptionIcon = consumptionIcon;
    this.consumptionTextView = consumptionTextView;
    this.documentLinkLayout = documentLinkLayout;
    this.durationIcon = durationIcon;
    this.evAmountTextView = evAmountTextView;
    this.evChargeDivider = evChargeDivider;
    this.evFeeTextView = evFeeTextView;
    this.evViewGroup = evViewGroup;
    this.extensionButton = extensionButton;
    this.faresIcon = faresIcon;
    this.feeTextView = feeTextView;
    this.fpsWarningTextView = fpsWarningTextView;
    this.fromDate = fromDate;
    this.fromIcon = fromIcon;
    this.fromTime = fromTime;
    this.goToCarView = goToCarView;
    this.guideline = guideline;
    this.header = header;
    this.headerBarrier = headerBarrier;
    this.hourlyActionButtonLinearLayout = hourlyActionButtonLinearLayout;
    this.initialCarText = initialCarText;
    this.llExtenstions = llExtenstions;
    this.noteCategoryField = noteCategoryField;
    this.parkLabel = parkLabel;
    this.prdbWarningLayout = prdbWarningLayout;
    this.priceTextView = priceTextView;
    this.redeemCodeDetailsField = redeemCodeDetailsField;
    this.serviceFeeTitle = serviceFeeTitle;
    this.startSessionTable = startSessionTable;
    this.stopButton = stopButton;
    this.stopTimeLabel = stopTimeLabel;
    this.supportRoot = supportRoot;
    this.ticketAutorenewDetailsField = ticketAutorenewDetailsField;
    this.ticketBankingCardField = ticketBankingCardField;
    this.ticketCarNameDetailsField = ticketCarNameDetailsField;
    this.ticketDetailsDurationLabel = ticketDetailsDurationLabel;
    this.ticketDetailsFaresLabel = ticketDetailsFaresLabel;
    this.ticketDetailsFromLabel = ticketDetailsFromLabel;
    this.ticketDetailsRootLinearLayout = ticketDetailsRootLinearLayout;
    this.ticketDetailsToLabel = ticketDetailsToLabel;
    this.ticketDurationTextView = ticketDurationTextView;
    this.ticketFreeTimeTextView = ticketFreeTimeTextView;
    this.ticketIdDetailsField = ticketIdDetailsField;
    this.ticketLocationDetailsField = ticketLocationDetailsField;
    this.ticketMainDetailsTableLayout = ticketMainDetailsTableLayout;
    this.ticketNoteField = ticketNoteField;
    this.ticketProductDetailField = ticketProductDetailField;
    this.ticketStatusDetailField = ticketStatusDetailField;
    this.ticketTypeIcon = ticketTypeIcon;
    this.toDate = toDate;
    this.toIcon = toIcon;
    this.toTime = toTime;
    this.toolbar = toolbar;
    this.topChargeBarrier = topChargeBarrier;
    this.topHalfBarrier = topHalfBarrier;
    this.topTotalBarrier = topTotalBarrier;
    this.totalAmountTitle = totalAmountTitle;
    this.totalAmountValue = totalAmountValue;
    this.totalFeeIcon = totalFeeIcon;
    this.totalFeeValue = totalFeeValue;
    this.validOnlyLabel = validOnlyLabel;
    this.varioflexDetailsField = varioflexDetailsField;
    this.vehicleUpdateHeader = vehicleUpdateHeader;
  }

  /**
   * Returns the same LinearLayout on every call, the view that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout is built standalone and is not attached to
   * anything.
   */
  @NonNull
  public static TicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no LayoutParams from the root's layout
    // attributes; callers that need them should use the three-argument overload with a real
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for LayoutParams even when attachToParent is false; when attachToParent is
   * true the parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static TicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so that LayoutInflater returns the layout's own top view rather
    // than the parent; bind needs that top view to cast it and search under it.
    View root = inflater.inflate(R.layout.ticket_details, parent, false);
    // Attaching by hand after inflation gives the same end state as inflating attached, while
    // keeping root pointing at the ticket_details view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so lookups run on the final tree; a missing id throws here
    // with the view already added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every id below, whether it was inflated by this class or by
   * a caller. Lookups run in the order written, each failing fast, so several missing ids still
   * yield one exception naming only the first in this order.
   */
  @NonNull
  public static TicketDetailsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block
    // with its id kept for the exception below.
    int id;
    // Control leaves this block only by break, on the first null lookup; success returns from
    // inside it, so the code after the block runs only for a missing view.
    missingId: {
      // id is reassigned before each lookup so that, when a break happens, it still holds the id
      // that failed for the message built after the block.
      id = R.id.cancelation_info;
      // The result is assigned to a typed local, so a view found under this id with a class other
      // than MTextView fails with a ClassCastException here, not the missing-view exception.
      MTextView cancelationInfo = ViewBindings.findChildViewById(rootView, id);
      if (cancelationInfo == null) {
        break missingId;
      }

      id = R.id.cancelation_label;
      MTextView cancelationLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelationLabel == null) {
        break missingId;
      }

      // Expects a CardView; another view class under car_update_text would fail on the typed
      // assignment rather than at the null check.
      id = R.id.car_update_text;
      CardView carUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (carUpdateText == null) {
        break missingId;
      }

      id = R.id.cars_recycler_view;
      RecyclerView carsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carsRecyclerView == null) {
        break missingId;
      }

      id = R.id.charge_title;
      MTextView chargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (chargeTitle == null) {
        break missingId;
      }

      id = R.id.consumption_icon;
      AppCompatImageView consumptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (consumptionIcon == null) {
        break missingId;
      }

      id = R.id.consumption_text_view;
      MTextView consumptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (consumptionTextView == null) {
        break missingId;
      }

      id = R.id.document_link_layout;
      // Included layouts are first found as plain View, since only their nested binding knows
      // their structure.
      View documentLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentLinkLayout == null) {
        break missingId;
      }
      // The nested bind runs at once, so whatever it does with the included view happens before
      // any later id in this method is looked up.
      ViewDocumentLinkLayoutBinding binding_documentLinkLayout = ViewDocumentLinkLayoutBinding.bind(documentLinkLayout);

      id = R.id.duration_icon;
      AppCompatImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.ev_amount_text_view;
      MTextView evAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (evAmountTextView == null) {
        break missingId;
      }

      id = R.id.ev_charge_divider;
      View evChargeDivider = ViewBindings.findChildViewById(rootView, id);
      if (evChargeDivider == null) {
        break missingId;
      }
      // Same pattern as the other includes: the divider view must exist before DividerBinding.bind
      // receives it.
      DividerBinding binding_evChargeDivider = DividerBinding.bind(evChargeDivider);

      id = R.id.ev_fee_text_view;
      MTextView evFeeTextView = ViewBindings.findChildViewById(rootView, id);
      if (evFeeTextView == null) {
        break missingId;
      }

      id = R.id.ev_view_group;
      // Group extends View, so it is found by id like any other child even though ConstraintLayout
      // does not draw it.
      Group evViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (evViewGroup == null) {
        break missingId;
      }

      id = R.id.extension_button;
      MButton extensionButton = ViewBindings.findChildViewById(rootView, id);
      if (extensionButton == null) {
        break missingId;
      }

      id = R.id.fares_icon;
      AppCompatImageView faresIcon = ViewBindings.findChildViewById(rootView, id);
      if (faresIcon == null) {
        break missingId;
      }

      id = R.id.fee_text_view;
      MTextView feeTextView = ViewBindings.findChildViewById(rootView, id);
      if (feeTextView == null) {
        break missingId;
      }

      id = R.id.fps_warning_text_view;
      View fpsWarningTextView = ViewBindings.findChildViewById(rootView, id);
      if (fpsWarningTextView == null) {
        break missingId;
      }
      // The fps_warning_text_view id refers to an included layout; the stored value is its
      // FpsWarningTextViewBinding, not the view itself.
      FpsWarningTextViewBinding binding_fpsWarningTextView = FpsWarningTextViewBinding.bind(fpsWarningTextView);

      id = R.id.from_date;
      MTextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.from_icon;
      AppCompatImageView fromIcon = ViewBindings.findChildViewById(rootView, id);
      if (fromIcon == null) {
        break missingId;
      }

      id = R.id.from_time;
      MTextView fromTime = ViewBindings.findChildViewById(rootView, id);
      if (fromTime == null) {
        break missingId;
      }

      id = R.id.go_to_car_view;
      View goToCarView = ViewBindings.findChildViewById(rootView, id);
      if (goToCarView == null) {
        break missingId;
      }
      // The view found under go_to_car_view is wrapped at once; only the nested binding is passed
      // on to the constructor.
      GoToCarViewBinding binding_goToCarView = GoToCarViewBinding.bind(goToCarView);

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header include is bound here; later lookups such as header_barrier only run if this
      // step returns normally.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.header_barrier;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.hourly_action_button_linear_layout;
      LinearLayout hourlyActionButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourlyActionButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.initial_car_text;
      MTextView initialCarText = ViewBindings.findChildViewById(rootView, id);
      if (initialCarText == null) {
        break missingId;
      }

      // The lookup id matches the field name's spelling, so correcting one without the other
      // breaks compilation.
      id = R.id.ll_extenstions;
      LinearLayout llExtenstions = ViewBindings.findChildViewById(rootView, id);
      if (llExtenstions == null) {
        break missingId;
      }

      id = R.id.note_category_field;
      DetailField noteCategoryField = ViewBindings.findChildViewById(rootView, id);
      if (noteCategoryField == null) {
        break missingId;
      }

      id = R.id.park_label;
      MTextView parkLabel = ViewBindings.findChildViewById(rootView, id);
      if (parkLabel == null) {
        break missingId;
      }

      id = R.id.prdb_warning_layout;
      View prdbWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (prdbWarningLayout == null) {
        break missingId;
      }
      // The prdb_warning_layout include is wrapped in PrdbWarningLayoutBinding before the lookups
      // continue.
      PrdbWarningLayoutBinding binding_prdbWarningLayout = PrdbWarningLayoutBinding.bind(prdbWarningLayout);

      id = R.id.price_text_view;
      MTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // This id is written in camelCase while most others use underscores; R.id names copy the
      // layout ids exactly, so renaming the id in the layout alone breaks this line at compile
      // time.
      id = R.id.redeemCodeDetailsField;
      DetailField redeemCodeDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeDetailsField == null) {
        break missingId;
      }

      id = R.id.service_fee_title;
      MTextView serviceFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeTitle == null) {
        break missingId;
      }

      id = R.id.start_session_table;
      View startSessionTable = ViewBindings.findChildViewById(rootView, id);
      if (startSessionTable == null) {
        break missingId;
      }
      // Wrapped like the other includes; the constructor receives binding_startSessionTable, not
      // the raw view.
      StartSessionTableBinding binding_startSessionTable = StartSessionTableBinding.bind(startSessionTable);

      id = R.id.stop_button;
      MButton stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.stop_time_label;
      MTextView stopTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (stopTimeLabel == null) {
        break missingId;
      }

      id = R.id.support_root;
      View supportRoot = ViewBindings.findChildViewById(rootView, id);
      if (supportRoot == null) {
        break missingId;
      }
      // support_root is bound through SupportLayoutBinding; the raw view is not kept in any field
      // here.
      SupportLayoutBinding binding_supportRoot = SupportLayoutBinding.bind(supportRoot);

      id = R.id.ticketAutorenewDetailsField;
      DetailField ticketAutorenewDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (ticketAutorenewDetailsField == null) {
        break missingId;
      }

      id = R.id.ticketBankingCardField;
      DetailField ticketBankingCardField = ViewBindings.findChildViewById(rootView, id);
      if (ticketBankingCardField == null) {
        break missingId;
      }

      id = R.id.ticketCarNameDetailsField;
      DetailField ticketCarNameDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (ticketCarNameDetailsField == null) {
        break missingId;
      }

      id = R.id.ticket_details_duration_label;
      MTextView ticketDetailsDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsDurationLabel == null) {
        break missingId;
      }

      id = R.id.ticket_details_fares_label;
      MTextView ticketDetailsFaresLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsFaresLabel == null) {
        break missingId;
      }

      id = R.id.ticket_details_from_label;
      MTextView ticketDetailsFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsFromLabel == null) {
        break missingId;
      }

      id = R.id.ticket_details_root_linear_layout;
      // Found under the root like any other child; it is not the rootView argument, which is only
      // cast and stored when the constructor is called.
      LinearLayout ticketDetailsRootLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsRootLinearLayout == null) {
        break missingId;
      }

      id = R.id.ticket_details_to_label;
      MTextView ticketDetailsToLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsToLabel == null) {
        break missingId;
      }

      id = R.id.ticket_duration_text_view;
      MTextView ticketDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketDurationTextView == null) {
        break missingId;
      }

      id = R.id.ticket_free_time_text_view;
      View ticketFreeTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketFreeTimeTextView == null) {
        break missingId;
      }
      // The view under ticket_free_time_text_view is bound as a DiscountMessageLayoutBinding,
      // which is the type the field keeps.
      DiscountMessageLayoutBinding binding_ticketFreeTimeTextView = DiscountMessageLayoutBinding.bind(ticketFreeTimeTextView);

      id = R.id.ticketIdDetailsField;
      DetailField ticketIdDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (ticketIdDetailsField == null) {
        break missingId;
      }

      id = R.id.ticketLocationDetailsField;
      DetailField ticketLocationDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (ticketLocationDetailsField == null) {
        break missingId;
      }

      id = R.id.ticket_main_details_table_layout;
      ConstraintLayout ticketMainDetailsTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketMainDetailsTableLayout == null) {
        break missingId;
      }

      id = R.id.ticketNoteField;
      DetailField ticketNoteField = ViewBindings.findChildViewById(rootView, id);
      if (ticketNoteField == null) {
        break missingId;
      }

      id = R.id.ticketProductDetailField;
      DetailField ticketProductDetailField = ViewBindings.findChildViewById(rootView, id);
      if (ticketProductDetailField == null) {
        break missingId;
      }

      id = R.id.ticketStatusDetailField;
      DetailField ticketStatusDetailField = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatusDetailField == null) {
        break missingId;
      }

      id = R.id.ticket_type_icon;
      AppCompatImageView ticketTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeIcon == null) {
        break missingId;
      }

      id = R.id.to_date;
      MTextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.to_icon;
      AppCompatImageView toIcon = ViewBindings.findChildViewById(rootView, id);
      if (toIcon == null) {
        break missingId;
      }

      id = R.id.to_time;
      MTextView toTime = ViewBindings.findChildViewById(rootView, id);
      if (toTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is bound last among the nested layouts; a failure inside it occurs
      // after all earlier ids have been found.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.top_charge_barrier;
      // The three barriers are looked up separately; each still has to exist even though none
      // holds content.
      Barrier topChargeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topChargeBarrier == null) {
        break missingId;
      }

      id = R.id.top_half_barrier;
      Barrier topHalfBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topHalfBarrier == null) {
        break missingId;
      }

      id = R.id.top_total_barrier;
      Barrier topTotalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topTotalBarrier == null) {
        break missingId;
      }

      id = R.id.total_amount_title;
      MTextView totalAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTitle == null) {
        break missingId;
      }

      id = R.id.total_amount_value;
      MTextView totalAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountValue == null) {
        break missingId;
      }

      id = R.id.total_fee_icon;
      AppCompatImageView totalFeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (totalFeeIcon == null) {
        break missingId;
      }

      id = R.id.total_fee_value;
      MTextView totalFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (totalFeeValue == null) {
        break missingId;
      }

      id = R.id.valid_only_label;
      MTextView validOnlyLabel = ViewBindings.findChildViewById(rootView, id);
      if (validOnlyLabel == null) {
        break missingId;
      }

      id = R.id.varioflex_details_field;
      DetailField varioflexDetailsField = ViewBindings.findChildViewById(rootView, id);
      if (varioflexDetailsField == null) {
        break missingId;
      }

      // Last check: reaching the return below means every required id was found with its expected
      // type.
      id = R.id.vehicle_update_header;
      MTextView vehicleUpdateHeader = ViewBindings.findChildViewById(rootView, id);
      if (vehicleUpdateHeader == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all lookups; a root of another class
      // holding every id would pass every check and then throw ClassCastException.
      return new TicketDetailsBinding((LinearLayout) rootView, cancelationInfo, cancelationLabel,
          carUpdateText, carsRecyclerView, chargeTitle, consumptionIcon, consumptionTextView,
          binding_documentLinkLayout, durationIcon, evAmountTextView, binding_evChargeDivider,
          evFeeTextView, evViewGroup, extensionButton, faresIcon, feeTextView,
          binding_fpsWarningTextView, fromDate, fromIcon, fromTime, binding_goToCarView, guideline,
          binding_header, headerBarrier, hourlyActionButtonLinearLayout, initialCarText,
          llExtenstions, noteCategoryField, parkLabel, binding_prdbWarningLayout, priceTextView,
          redeemCodeDetailsField, serviceFeeTitle, binding_startSessionTable, stopButton,
          stopTimeLabel, binding_supportRoot, ticketAutorenewDetailsField, ticketBankingCardField,
          ticketCarNameDetailsField, ticketDetailsDurationLabel, ticketDetailsFaresLabel,
          ticketDetailsFromLabel, ticketDetailsRootLinearLayout, ticketDetailsToLabel,
          ticketDurationTextView, binding_ticketFreeTimeTextView, ticketIdDetailsField,
          ticketLocationDetailsField, ticketMainDetailsTableLayout, ticketNoteField,
          ticketProductDetailField, ticketStatusDetailField, ticketTypeIcon, toDate, toIcon, toTime,
          binding_toolbar, topChargeBarrier, topHalfBarrier, topTotalBarrier, totalAmountTitle,
          totalAmountValue, totalFeeIcon, totalFeeValue, validOnlyLabel, varioflexDetailsField,
          vehicleUpdateHeader);
    }
    // getResourceName turns the failing id back into its full name in the package:type/entry form,
    // so a missing stop button reports an entry ending in id/stop_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate overloads never hand out a
    // partly filled binding, which matches the NonNull marks on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
