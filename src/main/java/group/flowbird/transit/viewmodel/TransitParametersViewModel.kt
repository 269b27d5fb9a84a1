/*
 * Holds one Product and turns its parameter list into observable LiveData for a parameters screen.
 * The change methods read the lateinit product, so initProduct must run before them.
 * Initialization publishes the validation flags, fills empty DATE parameters with today's date
 * unless their code is BirthDate, and then publishes the visible parameters. With separation on,
 * they are split into editable and info lists; otherwise they go into one combined list. Every
 * value change goes through setProductValue, which writes into the product and republishes the
 * flags; the caller then notifies observers through either productIsUpdated or
 * productIsNeedToUpdatePrice.
 */
package group.flowbird.transit.viewmodel

import android.graphics.Bitmap
import android.text.format.DateFormat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import lordeno.response.model.Parameters
import lordeno.response.model.Product
import lordeno.response.model.TypeProductParameter
import group.flowbird.transit.utils.CompressImage
import group.flowbird.transit.utils.DateUtil
import group.flowbird.transit.utils.checkAllConditionsApplied
import group.flowbird.transit.utils.checkAllMandatoryFieldsAreSet
import group.flowbird.transit.utils.checkParameterWithRegex
import kotlinx.coroutines.launch
import java.util.Date

class TransitParametersViewModel : BaseViewModel() {
    data class ParametersConditionsAndMandatory(
        val allMandatory: Boolean = true,
        val allConditions: Boolean = true,
        val allRegexMatch: Boolean = true
    )

    /**
     * Set only by initProduct; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var product: Product
    /**
     * Chooses split editable/info lists over one combined list, both in showParameters and
     * whenever filterEditable republishes after a change.
     */
    private var isSeparated = false

    /**
     * The CompressImage is built only on first use, through the default synchronized lazy.
     */
    private val compressImageHolder = lazy(CompressImageFactory)
    private fun getCompressImage(): CompressImage = compressImageHolder.value

    /**
     * The job belongs to viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun compressImage(data: ByteArray) {
        viewModelScope.launch {
            getCompressImage().compressBytes(data)
        }
    }

    fun compressImage(data: Bitmap) {
        viewModelScope.launch {
            getCompressImage().compressBitmap(data)
        }
    }

    /**
     * Each LiveData below is allocated only when its getter is first read, through its own lazy
     * holder.
     */
    private val editableTitleHolder = lazy(EditableTitleLiveDataFactory)
    val editableTitleLiveData: MutableLiveData<String>
        get() = editableTitleHolder.value

    private val infoTitleHolder = lazy(InfoTitleLiveDataFactory)
    val infoTitleLiveData: MutableLiveData<String>
        get() = infoTitleHolder.value

    private val editableParametersHolder = lazy(EditableParametersLiveDataFactory)
    val editableParametersLiveData: MutableLiveData<List<Pair<Parameters, String?>>>
        get() = editableParametersHolder.value

    private val infoParametersHolder = lazy(InfoParametersLiveDataFactory)
    val infoParametersLiveData: MutableLiveData<List<Pair<Parameters, String?>>>
        get() = infoParametersHolder.value

    /**
     * Keeps the code of the last pressed binary parameter so that addIdCard knows which parameter
     * receives the file path.
     */
    private val parameterBinaryHolder = lazy(ParameterBinaryLiveDataFactory)
    val parameterBinaryIsPressed: MutableLiveData<String>
        get() = parameterBinaryHolder.value

    private val productIsUpdatedHolder = lazy(ProductIsUpdatedLiveDataFactory)
    val productIsUpdated: MutableLiveData<Product>
        get() = productIsUpdatedHolder.value

    private val productIsNeedToUpdatePriceHolder =
        lazy(ProductIsNeedToUpdatePriceLiveDataFactory)
    val productIsNeedToUpdatePrice: MutableLiveData<Product>
        get() = productIsNeedToUpdatePriceHolder.value

    private val parametersConditionsHolder = lazy(ParametersConditionsLiveDataFactory)
    val parametersConditionsAndMandatory:
            MutableLiveData<ParametersConditionsAndMandatory>
        get() = parametersConditionsHolder.value

    /**
     * Recomputes all three checks against the current product and sets a new object, so observers
     * get an update after every value write.
     */
    private fun updateConditionsAndMandatory() {
        parametersConditionsAndMandatory.value =
            ParametersConditionsAndMandatory(
                product.checkAllMandatoryFieldsAreSet(),
                product.checkAllConditionsApplied(),
                product.checkParameterWithRegex()
            )
    }

    /**
     * Example with separation: pairs A (editable), B (not editable) and C (hidden) give an
     * editable list [A] and an info list [B]; without separation the editable list gets [A, B]. An
     * empty list is not published and leaves any earlier value, and a null title leaves its title
     * LiveData unchanged.
     */
    private fun showParameters(
        product: Product,
        editableTitle: String?,
        infoTitle: String?
    ) {
        product.parametersListPair?.let { parameters ->
            if (isSeparated) {
                val productEditableParameters = ArrayList<Pair<Parameters, String?>>()
                val productNoEditableParameters = ArrayList<Pair<Parameters, String?>>()
                parameters.forEach {
                    /* Parameters thet are hidden should not be shown*/
                    if (it.first.isHidden == false) {
                        if (it.first.isEditable) {
                            productEditableParameters.add(it)
                        } else {
                            productNoEditableParameters.add(it)
                        }
                    }
                }

                // A title is set only when its list is non-empty, so an empty section gets no
                // title update.
                if (productNoEditableParameters.size > 0) {
                    infoParametersLiveData.value = productNoEditableParameters

                    if (infoTitle != null) {
                        infoTitleLiveData.value = infoTitle
                    }
                }

                if (productEditableParameters.size > 0) {
                    editableParametersLiveData.value = productEditableParameters

                    if (editableTitle != null) {
                        editableTitleLiveData.value = editableTitle
                    }
                }
            } else {
                // Here every visible parameter, editable or not, goes to the editable stream under
                // the editable title, and the info LiveData is left untouched.
                val listParameters = ArrayList<Pair<Parameters, String?>>()
                parameters.forEach {
                    /* Parameters thet are hidden should not be shown*/
                    if (it.first.isHidden == false)
                        listParameters.add(it)
                }
                if (listParameters.isNotEmpty()) {
                    if (editableTitle != null) {
                        editableTitleLiveData.value = editableTitle
                    }
                    editableParametersLiveData.value = listParameters
                }
            }
        }
    }

    /**
     * With separation, only visible editable parameters are kept. Otherwise all visible
     * parameters are kept.
     */
    private fun filterEditable(
        parameters: List<Pair<Parameters, String?>>,
        isSeparated: Boolean
    ): List<Pair<Parameters, String?>> {
        // Unlike showParameters, this returns an empty list rather than skipping, so callers may
        // publish an empty editable list.
        if (isSeparated) {
            val productEditableParameters = ArrayList<Pair<Parameters, String?>>()
            parameters.forEach {
                /* Parameters thet are hidden should not be shown*/
                if (it.first.isHidden == false && it.first.isEditable) {
                    productEditableParameters.add(it)
                }
            }
            return productEditableParameters
        }
        return parameters.filter { it.first.isHidden == false }
    }

    /**
     * Only DATE parameters whose value is null or empty are filled. A parameter with a null code
     * is skipped too, because null == false evaluates to false.
     */
    private fun updateDateParameters(listParameters: List<Pair<Parameters, String?>>) {
        listParameters.forEach {
            if (it.first.type == TypeProductParameter.DATE) {
                val value = it.second
                if (value.isNullOrEmpty()) {
                    // if date parameter is not birthdate and if it's null always set to today
                    // if birthdate let it be set according to calendar from fragment
                    if (it.first.code?.equals("BirthDate", true) == false) {
                        setCurrentDateToDateParameter(it)
                    }
                }
            }
        }
    }

    /**
     * Formats today's date with the pattern DateUtil picks for the DateOption type (null when
     * there is no option). The result goes through parameterIsChangedAndNeedToUpdatePrice, so each
     * filled date also posts productIsNeedToUpdatePrice and republishes the editable list.
     */
    private fun setCurrentDateToDateParameter(it: Pair<Parameters, String?>) {
        val dateOption =
            it.first.getOptions(DateOptionFactory)

        it.first.code?.let { key ->
            parameterIsChangedAndNeedToUpdatePrice(
                key,
                DateFormat.format(
                    DateUtil.getDatePattern(dateOption?.type),
                    Date()
                ).toString()
            )
        }
    }

    /**
     * This is the write path for both public change methods, so the check flags are refreshed
     * right after each value is stored.
     */
    private fun setProductValue(
        code: String,
        value: String?,
    ) {
        product.setValue(
            code,
            value,
        )
        updateConditionsAndMandatory()
    }

    /**
     * Both fields are assigned first because date filling calls back into
     * parameterIsChangedAndNeedToUpdatePrice, which reads them. showParameters runs after date
     * filling, so its publish comes last. When parametersListPair is null, no dates are filled and
     * nothing is shown.
     */
    fun initProduct(
        product: Product,
        editableTitle: String?,
        infoTitle: String?,
        isSeparated: Boolean
    ) {
        this.product = product
        this.isSeparated = isSeparated

        updateConditionsAndMandatory()

        product.parametersListPair?.let {
            updateDateParameters(it)

            showParameters(product, editableTitle, infoTitle)
        }
    }

    /**
     * Used for changes that do not affect the price. It posts the same product instance to
     * productIsUpdated and does not republish the editable list.
     */
    fun parameterIsChanged(
        code: String,
        value: String?
    ) {
        setProductValue(code, value)
        productIsUpdated.value = product
    }

    /**
     * The code stays until the next press, so repeated addIdCard calls write to the same
     * parameter.
     */
    fun parameterBinaryIsPressed(code: String) {
        parameterBinaryIsPressed.value = code
    }

    /**
     * Does nothing until a binary parameter has been pressed. Otherwise the file path becomes that
     * parameter's value, productIsUpdated is posted, and the editable list is republished.
     */
    fun addIdCard(filePath: String) {
        parameterBinaryIsPressed.value?.also {
            parameterIsChanged(it, filePath)

            product.parametersListPair?.also {
                editableParametersLiveData.value =
                    filterEditable(it, isSeparated)
            }
        }
    }

    /**
     * Writes the value, posts the product to productIsNeedToUpdatePrice, then republishes the
     * filtered editable list. The info list is not refreshed.
     */
    fun parameterIsChangedAndNeedToUpdatePrice(
        code: String,
        value: String?
    ) {
        setProductValue(code, value)
        productIsNeedToUpdatePrice.value = product

        product.parametersListPair?.also {
            editableParametersLiveData.value =
                filterEditable(it, isSeparated)
        }
    }
}
