/*
 * Builds a titled vertical list of product-parameter rows. It picks one row view per parameter
 * from its type, its options and the read-only mode, and puts dividers and borders around runs of
 * input rows. setListPair builds the rows only while the inner linear layout is empty; later calls
 * go to updateViews, which finds existing rows by parameter code and pushes in new values. Row
 * callbacks go to the listeners stored by setContainerListener. Styles come from XML attributes or
 * setters and are read only while rows and dividers are created, so they must be set before the
 * first setListPair.
 */
package group.flowbird.transit.customview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import lordeno.response.model.Parameters
import lordeno.response.model.TypeProductParameter
import lordeno.response.model.options.CreditCardOption
import lordeno.response.model.options.NumberOption
import lordeno.response.model.options.TextOption
import group.flowbird.mpp.ResourceIds
import group.flowbird.mpp.databinding.TransitContainerTitleParamBinding
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.input.EditTextInputView
import group.flowbird.transit.customview.input.IconAndEditTextInputView
import group.flowbird.transit.customview.input.IconAndPasswordInputView
import group.flowbird.transit.customview.input.InputView
import group.flowbird.transit.customview.input.PasswordInputView

class ContainerTitleParameterView constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {


    /**
     * Read-only default, used whenever setListPair or a creator receives a null readOnly argument.
     */
    private var readOnly = false
    /**
     * Either PHOTO_DISPLAYING_IMAGE or PHOTO_DISPLAYING_PATH; decides whether BINARY parameters
     * get a binary view or an open/date-style row.
     */
    private var photoDisplaying: Int = PHOTO_DISPLAYING_IMAGE
    /**
     * While null, addBordersForZeroIndex and addDividerForStyle add nothing; it is set only
     * through useItemDecoration or setFullStyle.
     */
    private var dividerStyle: CustomDivider.DividerStyle? = null
    private var borderDividerStyle: BorderDividerStyle? = null
    /**
     * TEXT_FIELD_REGISTER_STYLE gives date, text and password rows the icon variants of their
     * input views; any other value gives the plain variants.
     */
    private var textFieldStyle: Int = TEXT_FIELD_REGISTER_STYLE

    /**
     * lateinit and read only inside row callbacks, so setContainerListener must run before any row
     * reports an event, or the read throws UninitializedPropertyAccessException.
     */
    private lateinit var listenerOpen: ((Pair<Parameters, String?>) -> Unit)
    private lateinit var listenerChangeValue: ((Pair<String, String>) -> Unit)
    /**
     * When set, number changes go here instead of to listenerChangeValue.
     */
    private var listenerUpdateImmediately: ((Pair<String, String>) -> Unit)? = null
    /**
     * When set, check rows report (code, Boolean) here instead of a stringified value through
     * listenerChangeValue.
     */
    private var listenerBooleanValue: ((Pair<String, Boolean>) -> Unit)? = null




    private val uiParamsPresenter by lazy { UiParamsPresenter() }
    /**
     * Inflated and attached to this view at construction, so containerLinearLayout exists before
     * init and before any setter runs.
     */
    private val containerBinding =
        TransitContainerTitleParamBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val attributes: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            ResourceIds.styleable.ContainerTitleParameterView,
            0, 0
        )

        try {
            // Styleable indices are positional: 1 is readOnly, 0 is photo display mode, 2 is text
            // field style.
            readOnly = attributes.getBoolean(1, false)
            photoDisplaying = attributes.getInteger(0, PHOTO_DISPLAYING_IMAGE)
            textFieldStyle = attributes.getInteger(2, TEXT_FIELD_REGISTER_STYLE)
        } finally {
            // Recycling sits in finally so the TypedArray is returned even if reading an attribute
            // throws.
            attributes.recycle()
        }
    }

    //region PAIRS PRODUCT PARAMETERS
    fun setListPair(list: List<Pair<Parameters, String?>>, readOnly: Boolean? = null) {

        // Row views are collected first so addViewsWithDividers can look at each row's neighbour
        // before adding it.
        val listView: MutableList<View> = ArrayList()

        // Rows are built only once; any later call just updates rows whose codes already exist,
        // and parameters with new codes are ignored.
        if (containerBinding.containerLinearLayout.childCount == 0) {
            list.forEach { pair ->
                if (!pair.first.isHidden) {
                    // An explicit readOnly argument overrides the field for this call only.
                    if (readOnly ?: this.readOnly) {
                        when {
                            // In read-only mode, only BINARY parameters in image mode get a
                            // special view; every other type falls back to the default
                            // ParameterView.
                            pair.first.type == TypeProductParameter.BINARY && photoDisplaying == PHOTO_DISPLAYING_IMAGE -> listView.add(
                                createBinaryView(pair, readOnly)
                            )
                            else -> {
                                listView.add(createDefaultView(pair, readOnly))
                            }
                        }
                    } else {
                        when (pair.first.type) {
                            TypeProductParameter.NUMBER -> listView.add(createNumberView(pair))
                            TypeProductParameter.TEXT -> {
                                // A TEXT parameter without options gives a null type and so
                                // becomes an ordinary text input.
                                val type =
                                    pair.first.getOptions { TextOption(it) }?.type
                                when (type) {
                                    TextOption.TextType.PASSWORD -> listView.add(createPasswordView(pair))
                                    TextOption.TextType.STATIC -> listView.add(createStaticLinkView(pair, readOnly))
                                    else -> {
                                        listView.add(createTextInputView(pair))
                                    }
                                }
                            }
                            TypeProductParameter.DATE -> listView.add(createDateView(pair))
                            TypeProductParameter.CARD -> listView.add(createCardView(pair))
                            TypeProductParameter.CHECK -> listView.add(createCheckView(pair))
                            TypeProductParameter.BINARY -> {
                                when (photoDisplaying) {
                                    // In path mode a BINARY parameter is shown through the same
                                    // open-on-tap row used for dates.
                                    PHOTO_DISPLAYING_PATH -> listView.add(createDateView(pair))
                                    else -> listView.add(createBinaryView(pair, readOnly))
                                }
                            }
                            TypeProductParameter.DURATION -> listView.add(
                                createDurationView(
                                    pair,
                                    readOnly
                                )
                            )
                            else -> listView.add(createDefaultView(pair, readOnly))
                        }
                    }
                }
            }
            addViewsWithDividers(listView)
        } else {
            updateViews(list)
        }

    }

    /**
     * Example with FULL style and rows [input A, input B, check C, input D]: border, A, divider,
     * B, closing border, C, opening border, D, closing border. Dividers are added as sibling views
     * in the same linear layout, between the rows.
     */
    private fun addViewsWithDividers(listParameters: MutableList<View>) {
        if (listParameters.isNotEmpty()) {
            listParameters.forEachIndexed { index, linearLayout ->
                if (index == 0) {
                    // The first row opens a group only if it is an input view.
                    if (linearLayout.isInputView()) {
                        addBordersForZeroIndex()
                    }
                } else {
                    // Input followed by input gives an inner divider; input followed by a
                    // non-input row closes the group.
                    if (listParameters[index - 1].isInputView()) {
                        if (linearLayout.isInputView()) {
                            addDividerBetweenItems()
                        } else {
                            addDividerForStyle()
                        }
                    } else {
                        // A non-input row followed by an input row opens a new group.
                        if (linearLayout.isInputView()) {
                            addBordersForZeroIndex()
                        }
                    }
                }

                containerBinding.containerLinearLayout.addView(linearLayout)

                // A trailing input group is closed after its last row has been added.
                if (listParameters.size - 1 == index) {
                    if (linearLayout.isInputView()) {
                        addDividerForStyle()
                    }
                }
            }
        }
    }

    // Closes a group of input views: a border, or a styled divider for DIVIDER_WITH_BOTTOM_BORDER
    private fun addDividerForStyle() {
        // Without a divider style no decoration was configured, so nothing is added for any border
        // style.
        if (dividerStyle != null) {
            when (borderDividerStyle) {
                BorderDividerStyle.DIVIDER_WITH_BOTTOM_BORDER -> {
                    addBottomDivider()
                }
                BorderDividerStyle.ONLY_BORDER -> {
                    addBorderDividerForZeroIndex()
                }
                // This style puts dividers only between items, so a group end gets nothing.
                BorderDividerStyle.ONLY_DIVIDER_BETWEEN_ITEMS -> {
                }
                BorderDividerStyle.FULL -> {
                    addBorderDividerForZeroIndex()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Integer codes shared by the XML attributes, the setters and ContainerParametersStyle.
     */
    companion object {
        const val TEXT_FIELD_REGISTER_STYLE = 0
        const val TEXT_FIELD_LOGIN_STYLE = 1
        const val PHOTO_DISPLAYING_IMAGE = 0
        const val PHOTO_DISPLAYING_PATH = 1
    }

    /**
     * Snapshot of the current styling that can be passed to setFullStyle on another container.
     */
    fun getCurrentStyle():ContainerParametersStyle {
        return ContainerParametersStyle(textFieldStyle, dividerStyle, borderDividerStyle, photoDisplaying)
    }

    /**
     * Divider settings are applied only when both are non-null; otherwise the existing decoration
     * stays as it is.
     */
    fun setFullStyle(parametersStyle: ContainerParametersStyle) {
        setTextFieldStyle(parametersStyle.textFieldStyle)
        setPhotoStyle(parametersStyle.photoDisplaying)
        parametersStyle.divider?.let { dividerStyle ->
            parametersStyle.borderDivider?.let { borderDividerStyle ->
                this.useItemDecoration(
                    dividerStyle,
                    borderDividerStyle
                )
            }
        }
    }

    //endregion
    enum class BorderDividerStyle {
        DIVIDER_WITH_BOTTOM_BORDER,
        ONLY_BORDER,
        ONLY_DIVIDER_BETWEEN_ITEMS,
        FULL
    }



    // Opens a group of input views with a border when the style has one
    private fun addBordersForZeroIndex() {
        // Mirrors addDividerForStyle except that DIVIDER_WITH_BOTTOM_BORDER opens a group with
        // nothing, so that style has a border only at the bottom.
        if (dividerStyle != null) {
            when (borderDividerStyle) {
                BorderDividerStyle.DIVIDER_WITH_BOTTOM_BORDER -> {
                }
                BorderDividerStyle.ONLY_BORDER -> {
                    addBorderDividerForZeroIndex()
                }
                BorderDividerStyle.ONLY_DIVIDER_BETWEEN_ITEMS -> {
                }
                BorderDividerStyle.FULL -> {
                    addBorderDividerForZeroIndex()
                }
                else -> {
                }
            }
        }
    }

    /**
     * The title is shown only after this is called.
     */
    fun setTitle(text: String) {
        containerBinding.containerTitleParameter.apply {
            visibility = View.VISIBLE
            applyTextColor(uiParamsPresenter.uiParams.black50)
            setText(text)
        }
    }


    fun setContainerListener(
        listenerOpen: ((Pair<Parameters, String?>) -> Unit),
        listenerChangeValue: ((Pair<String, String>) -> Unit),
        listenerUpdateImmediately: ((Pair<String, String>) -> Unit)? = null,
        listenerBooleanValue: ((Pair<String, Boolean>) -> Unit)? = null
    ) {
        this.listenerOpen = listenerOpen
        this.listenerChangeValue = listenerChangeValue
        this.listenerUpdateImmediately = listenerUpdateImmediately
        this.listenerBooleanValue = listenerBooleanValue
    }

    /**
     * Binary, check, plus-minus and static-link rows count as non-input, so they split the input
     * views into separately bordered groups.
     */
    private fun View.isInputView() = !(this is ParameterBinaryView
            || this is ParameterCheckView
            || this is NumberPlusMinusView
            || this is ParameterStaticLinkView)


    //region LINKED COMPONENTS CREATOR

    //region BINARY
    private fun createBinaryView(
        itemPair: Pair<Parameters, String?>,
        readOnly: Boolean?,
    ): ParameterBinaryView {
        return ParameterBinaryView(context).apply {
            // Taps go straight to listenerOpen, so the caller decides how to edit the value.
            setDataListener { listenerOpen(it) }
            setData(itemPair, readOnly ?: this@ContainerTitleParameterView.readOnly)
        }
    }
    //endregion

    //region CHECK
    private fun createCheckView(itemPair: Pair<Parameters, String?>): ParameterCheckView {
        return ParameterCheckView(context).apply {
            // Without a Boolean listener the checked state goes to listenerChangeValue as its
            // string form, value first and code second, in the same order as number rows.
            setDataListener {
                val code = it.first
                this@ContainerTitleParameterView.listenerBooleanValue?.let { listener -> listener(Pair(code, it.second)) } ?: this@ContainerTitleParameterView.listenerChangeValue(Pair(it.second.toString(), code))
            }
            setData(itemPair)
        }
    }
    //endregion

    //region NUMBER
    private fun createNumberView(itemPair: Pair<Parameters, String?>): NumberPlusMinusView {
        return NumberPlusMinusView(context).apply {
            val option = itemPair.first.getOptions { NumberOption(it) }
            // The row reports (value, code); a null code sends no event, and the value is
            // truncated by toInt before it is forwarded.
            setNumberTicketsViewListener {
                it.second?.let { code ->
                    this@ContainerTitleParameterView.listenerUpdateImmediately?.let { listener ->
                        listener(
                            Pair(
                                it.first.toInt().toString(),
                                code
                            )
                        )
                    } ?: listenerChangeValue(Pair(it.first.toInt().toString(), code))
                }
            }
            // Example: options with min 2.0 and no max, no current value and defaultValue "3" give
            // setData(2, 10, 3, label, code).
            val min = option?.min?.toInt() ?: 1
            val max = option?.max?.toInt() ?: 10
            val default =
                itemPair.second ?: option?.defaultValue ?: "1"
            setData(min, max, default.toInt(),itemPair.first.label,itemPair.first.code)
        }
    }

//endregion

    //region DATE
    private fun createDateView(itemPair: Pair<Parameters, String?>): ParameterOpenView {
        // Register style uses the icon variant of the input view, any other style the plain one.
        val style: InputView = if (textFieldStyle == TEXT_FIELD_REGISTER_STYLE) IconAndEditTextInputView()
        else EditTextInputView()
        return ParameterOpenView(context, inputView = style).apply {
                setDataListener { listenerOpen(it) }
                setData(itemPair)
            }
    }
    //endregion

    //region TEXT
    private fun createTextInputView(itemPair: Pair<Parameters, String?>):  ParameterInputView {
        val style: InputView = if (textFieldStyle == TEXT_FIELD_REGISTER_STYLE) IconAndEditTextInputView()
        else EditTextInputView()
        return ParameterInputView(context, inputView = style).apply {
                setDataListener {
                    // Null text values are not forwarded.
                    it.second?.let { data ->
                        listenerChangeValue(Pair(it.first, data))
                    }
                }
                setData(itemPair)
            }

    }

    private fun createStaticLinkView(
        itemPair: Pair<Parameters, String?>,
        readOnly: Boolean?,
    ): ParameterStaticLinkView {
        return ParameterStaticLinkView(context).apply {
            // Static links have no listener, so they never produce change events.
            setData(itemPair,readOnly ?: this@ContainerTitleParameterView.readOnly)
        }
    }
    //endregion

    //region PASSWORD
    private fun createPasswordView(itemPairPassword: Pair<Parameters, String?>):  ParameterInputView {
        // Same style choice as text rows, using password input views.
        val style: InputView = if (textFieldStyle == TEXT_FIELD_REGISTER_STYLE) IconAndPasswordInputView()
        else PasswordInputView()
        return ParameterInputView(context, inputView = style).apply {
                setDataListener {
                    it.second?.let { pass ->
                        listenerChangeValue(Pair(it.first, pass))
                    }
                }
                setData(itemPairPassword)
            }


    }
    //endregion

    //region CARD
    private fun createCardView(itemPair: Pair<Parameters, String?>): ParameterView {
        return ParameterView(context).apply {
                setDataListener { listenerOpen(it) }
                // The row shows a masked summary built from the card options, not the pair's
                // value; last digits 4321 give "****4321", a space, then the expiry.
                val data = itemPair.first.getOptions { CreditCardOption(it) }
                    ?.formatCardSummary()
                setData(Pair(itemPair.first, data))
            }

    }
    //endregion

    //region DURATION
    private fun createDurationView(itemPair: Pair<Parameters, String?>,readOnly: Boolean?): DurationParameterView {
        return DurationParameterView(context).apply {
                // Duration rows hand editing to listenerOpen, like date and card rows.
                setDataListener { listenerOpen(it) }
                setData(itemPair, readOnly ?: this@ContainerTitleParameterView.readOnly)
            }
    }
    //endregion

    //region DEFAULT
    private fun createDefaultView(itemPair: Pair<Parameters, String?>, readOnly: Boolean?,) = ParameterView(context).apply {
            // Used for types without a dedicated row and for most read-only rows.
            setDataListener { listenerOpen(it) }
            setData(itemPair,readOnly ?: this@ContainerTitleParameterView.readOnly)
        }


    //endregion

    private fun CreditCardOption.formatCardSummary(): String = "****$cardLastDigits $cardExpiryDate"

    /**
     * Compares every child with every list entry, skipping children that do not implement
     * ParameterUpdate, such as dividers. Each row whose code matches gets updateData, converted
     * the same way as at creation.
     */
    fun updateViews(list: List<Pair<Parameters, String?>>) {

        repeat(containerBinding.containerLinearLayout.childCount) { indexParent ->
            list.indices.forEach { indexNew ->
                (containerBinding.containerLinearLayout[indexParent] as? ParameterUpdate)?.let { parametersLayouts ->
                    if (parametersLayouts.code == list[indexNew].first.code) {
                        parametersLayouts.updateData(
                            when (list[indexNew].first.type) {
                                // Every "T" in a date value becomes a space, turning an ISO-style
                                // date-time into a space-separated one.
                                TypeProductParameter.DATE -> Pair(
                                    list[indexNew].first,
                                    list[indexNew].second?.replace("T", " ")
                                )
                                // Card rows are refreshed from the card options again; the pair's
                                // own value is dropped.
                                TypeProductParameter.CARD -> {
                                    val data = list[indexNew].first.getOptions { option ->
                                        CreditCardOption(option)
                                    }.let {
                                        it?.formatCardSummary()
                                    }
                                    Pair(list[indexNew].first, data)
                                }
                                else -> list[indexNew]
                            }
                        )
                    }
                }
            }
        }
    }

    // Divider between two adjacent input views, unless only borders are wanted
    private fun addDividerBetweenItems() {
        // Unlike the group helpers, this does not check dividerStyle before adding a divider.
        when (borderDividerStyle) {
            BorderDividerStyle.DIVIDER_WITH_BOTTOM_BORDER -> {
                addBottomDivider()
            }
            BorderDividerStyle.ONLY_DIVIDER_BETWEEN_ITEMS -> {
                addBottomDivider()
            }
            BorderDividerStyle.ONLY_BORDER -> {
            }
            BorderDividerStyle.FULL -> {
                addBottomDivider()
            }
            else -> {
            }
        }
    }

    /**
     * Group borders are a CustomDivider initialised with null instead of the current dividerStyle.
     */
    private fun addBorderDividerForZeroIndex() {
        containerBinding.containerLinearLayout.addView(
            CustomDivider(context).apply { init(null) })
    }

    /**
     * Inner and bottom dividers are initialised with the current dividerStyle.
     */
    private fun addBottomDivider() =
        containerBinding.containerLinearLayout.addView(
            CustomDivider(context).apply { init(dividerStyle) })
    //endregion

    fun useItemDecoration(
        dividerStyle: CustomDivider.DividerStyle,
        borderDividerStyle: BorderDividerStyle
    ) {
        // Only stored; rows and dividers already built are not redecorated, so call this before
        // the first setListPair.
        this.dividerStyle = dividerStyle
        this.borderDividerStyle = borderDividerStyle
    }


    /**
     * Affects only BINARY rows created after the call.
     */
    fun setPhotoStyle(style:Int){
        photoDisplaying = style
    }

    /**
     * Affects only date, text and password rows created after the call.
     */
    fun setTextFieldStyle(style:Int){
        textFieldStyle = style
    }
}
