/*
 * Shows a product's parameters in two styled containers, one editable and one for information
 * only, fed by TransitParametersViewModel and built from the arguments set in newInstance. User
 * edits flow from the container listeners into the view model. Its LiveData outputs flow back into
 * the containers or out to the parent fragment as fragment results under PARAMETERS_REQUEST_KEY.
 * Binary parameters open a gallery-or-camera choice, and the view model compresses the picked
 * image. When a compression notification arrives, the bytes are written to the cache directory and
 * the file path goes back to the view model.
 */
package group.flowbird.transit.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.utils.NotificationCenter
import lordeno.response.model.Parameters
import lordeno.response.model.Product
import lordeno.response.model.TypeProductParameter
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitParametersChildFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.FileUtils
import group.flowbird.mpp.views.Popup
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.customview.ContainerTitleParameterView
import group.flowbird.transit.delegate.OpenParameterDelegate
import group.flowbird.transit.viewmodel.TransitParametersViewModel
import java.io.FileOutputStream
import java.util.Date
import java.util.Locale

class TransitParametersFragment(override val trackScreenNameResId: Int? = null): HeaderAbstractFragment() {

    private val viewModel: TransitParametersViewModel by viewModels()
    private lateinit var openParameterDelegate: OpenParameterDelegate
    /**
     * Read from the arguments in onCreate, then used to filter Triple notifications in
     * onNotification and passed to OpenParameterDelegate, so it must match the first element of
     * the Triples meant for this screen.
     */
    private var parentFragmentName: String? = null

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TransitParametersChildFragmentBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // The product travels as its JSON string because newInstance stores jsonDataAsString;
            // rebuilding it here, before any view exists, gives the view model its product before
            // the observers in onViewCreated attach.
            setProduct(Product(getString(ARG_PRODUCT)))
            parentFragmentName = getString(ARG_PARENT_FRAGMENT_NAME)
        }
    }

    /**
     * Titles and the separation flag always come from the arguments; a missing or null flag counts
     * as false through the == true comparison.
     */
    fun setProduct(product: Product) {
        viewModel.initProduct(
            product,
            arguments?.getString(ARG_EDITABLE_TITLE),
            arguments?.getString(ARG_INFO_TITLE),
            arguments?.getBoolean(ARG_SEPARATE_PARAMETERS_EDITABLE_AND_NOT) == true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast gives null for a missing or mismatched value, and a null style leaves the
        // editable container with its default look.
        val containerStyle = arguments?.getSerializable(ARG_CONTAINER_STYLE) as? ContainerParametersStyle
        applyContainerStyle(containerStyle)

        val containerParametersWithAction = requireBinding().containerParametersWithAction

        // The listener lambdas reach openParameterDelegate only when a parameter is opened, so
        // creating the delegate at the end of this method works as long as no open event fires
        // before then.
        setupContainerListener(containerParametersWithAction)
        observeEditableParameters()
        observeParameterBinaryIsPressed()
        observeViewModel()
        observeTitles()
        observeInfoParameters()

        openParameterDelegate = OpenParameterDelegate(
            abstractFragment = this,
            canonicalName = parentFragmentName
        )
    }

    @SuppressLint("Recycle")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and captures are ignored, so no progress dialog is opened for them.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_PICK_FROM_GALLERY -> {
                    // The whole image is read into memory and the stream is closed by use; if the
                    // URI, context or stream is null, no dialog is shown and compression does not
                    // start.
                    data?.data?.let { uri ->
                        context?.contentResolver?.openInputStream(uri)?.use { it.readBytes() }
                    }?.also {
                        displayProgressDialog()
                        viewModel.compressImage(it)
                    }
                }
                REQUEST_PICK_FROM_CAMERA -> {
                    displayProgressDialog()
                    // The capture intent carries no output URI, so the picture comes back as a
                    // small Bitmap in the "data" extra.
                    @Suppress("DEPRECATION")
                    viewModel.compressImage(data?.extras?.get("data") as Bitmap)
                }
            }
        }
    }

    private fun observeParameterBinaryIsPressed() {
        // Fires after a binary parameter is pressed in the container listener; each emission
        // builds a new popup with gallery as the positive choice and camera as the negative one,
        // and the camera choice goes through the permission check first.
        viewModel.parameterBinaryIsPressed.observe(viewLifecycleOwner) {
            context?.let { ctx ->
                // TODO Improve dialog display
                val dialog = Popup(ctx, uiParams, R.string.resources__change_profile_picture_title)
                dialog.setMessage(R.string.resources__change_profile_picture_description)
                //Positive button
                dialog.setPositiveButton(R.string.resources__change_profile_picture_gallery) { dialogInterface, _ ->
                    dialogInterface?.dismiss()
                    openGallery()
                }
                //Negative button
                dialog.setNegativeButton(R.string.resources__change_profile_picture_camera) { dialogInterface, _ ->
                    dialogInterface?.dismiss()
                    checkCameraPermission()
                }
                displayDialog(dialog)
            }
        }
    }

    private fun observeEditableParameters() {
        viewModel.editableParametersLiveData.observe(viewLifecycleOwner) { list ->
            setEditableParametersList(list)
        }
    }

    private fun observeInfoParameters() {
        viewModel.infoParametersLiveData.observe(viewLifecycleOwner) { list ->
            setInfoParametersList(list)
        }
    }

    private fun setInfoParametersList(parameters: List<Pair<Parameters, String?>>) {
        requireBinding().containerParametersInfo.run {
            // The info container copies the editable container's current style, so a style applied
            // from the arguments in onViewCreated also reaches the info block.
            setFullStyle(requireBinding().containerParametersWithAction.getCurrentStyle())
            setListPair(parameters)
        }
    }

    private fun setEditableParametersList(parameters: List<Pair<Parameters, String?>>) {
        requireBinding().containerParametersWithAction.run {
            setListPair(parameters)
        }
    }

    private fun observeViewModel() {
        // All three results share PARAMETERS_REQUEST_KEY, so the parent tells them apart by the
        // bundle's keys: the product alone, the product with UPDATE_PRICE true, or the three
        // boolean flags; if the parent has no started listener, a later result replaces one not
        // yet delivered.
        viewModel.productIsUpdated.observe(viewLifecycleOwner) {
            sendProductResult(it)
        }
        viewModel.productIsNeedToUpdatePrice.observe(viewLifecycleOwner) {
            sendProductResultWithPriceUpdate(it)
        }
        viewModel.parametersConditionsAndMandatory.observe(viewLifecycleOwner){
            sendConditionsResult(it)
        }
    }

    private fun sendProductResult(product: Product) {
        parentFragmentManager.setFragmentResult(
            PARAMETERS_REQUEST_KEY,
            bundleOf(ARG_PRODUCT to product.jsonDataAsString)
        )
    }

    private fun sendProductResultWithPriceUpdate(product: Product) {
        parentFragmentManager.setFragmentResult(
            PARAMETERS_REQUEST_KEY,
            bundleOf(ARG_PRODUCT to product.jsonDataAsString, UPDATE_PRICE to true)
        )
    }

    private fun sendConditionsResult(parametersConditionsAndMandatory: TransitParametersViewModel.ParametersConditionsAndMandatory) {
        sendBooleanResults(
            ALL_MANDATORY_PARAM to parametersConditionsAndMandatory.allMandatory,
            ALL_CONDITIONS_PARAM to parametersConditionsAndMandatory.allConditions,
            ALL_REGEX_MATCH to parametersConditionsAndMandatory.allRegexMatch
        )
    }

    private fun sendBooleanResults(vararg results: Pair<String, Boolean>) {
        // For example, allMandatory true, allConditions false and allRegexMatch true give a bundle
        // holding all_mandatory=true, all_conditions=false and all_regex_match=true.
        val bundle = Bundle()
        results.forEach { (key, value) ->
            bundle.putBoolean(key, value)
        }
        parentFragmentManager.setFragmentResult(
            PARAMETERS_REQUEST_KEY,
            bundle
        )
    }

    private fun observeTitles() {
        viewModel.editableTitleLiveData.observe(viewLifecycleOwner, ::setEditableTitle)
        viewModel.infoTitleLiveData.observe(viewLifecycleOwner, ::setInfoTitle)
    }

    private fun setEditableTitle(title: String) {
        requireBinding().containerParametersWithAction.setTitle(title)
    }

    private fun setInfoTitle(title: String) {
        requireBinding().containerParametersInfo.setTitle(title)
    }

    override fun onNotification(notification: Int, obj: Any?) {
        super.onNotification(notification, obj)
        // A Triple whose first element differs from parentFragmentName belongs to another screen
        // and is dropped, while non-Triple payloads such as the compressed image bytes pass this
        // check.
        if (obj is Triple<*, *, *> && obj.first != parentFragmentName) return
        when (notification) {
            NotificationCenter.TRANSIT_PARAM -> {
                if (obj is Triple<*, *, *>) {
                    // The second element is the parameter code and the third its new value; this
                    // path also asks the view model to refresh the price.
                    viewModel.parameterIsChangedAndNeedToUpdatePrice(
                        code = obj.second as String,
                        value = obj.third as String
                    )
                }
            }
            NotificationCenter.OPEN_TRANSIT_PARAM -> {
                if (obj is Triple<*, *, *>) {
                    // Here the second element names the fragment to open and the third is its
                    // argument Bundle; it is shown through this fragment's child manager.
                    screenManager?.goToFragment(
                        childFragmentManager,
                        obj.second as String,
                        obj.third as Bundle
                    )
                }
            }
            NotificationCenter.ON_TRANSIT_IMAGE_IS_COMPRESS -> {
                // Closes the progress dialog opened in onActivityResult before compression
                // started.
                hideProgressDialog()
                context?.let {
                    viewModel.addIdCard(saveImageToCache(it, obj as ByteArray))
                }
            }
        }
    }

    private fun saveImageToCache(ctx: Context, byteImage: ByteArray): String {
        // The name is the current time in milliseconds, so a time of 1000 gives 1000.jpg, and two
        // saves within the same millisecond get the same name.
        val fileName = "${Date().time}.jpg"
        val file = FileUtils.createFileIfNeeded(ctx.cacheDir, fileName)
        //Write to storage
        FileOutputStream(file).use { output ->
            output.write(byteImage)
        }
        // The returned path is what addIdCard receives in onNotification.
        return file.path
    }

    private fun openCamera() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also {
            startActivityForResult(it, REQUEST_PICK_FROM_CAMERA)
        }
    }

    private fun openGallery() {
        // The request code lets onActivityResult tell a gallery pick from a camera capture.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, REQUEST_PICK_FROM_GALLERY)
    }

    private fun setupContainerListener(container: ContainerTitleParameterView) {
        container.setContainerListener(
            listenerOpen = { pair ->
                val p = pair.first
                if (p.type == TypeProductParameter.BINARY) {
                    // A BINARY parameter without a code does nothing; with a code, the view model
                    // emits parameterBinaryIsPressed, which opens the gallery-or-camera popup.
                    p.code?.let(viewModel::parameterBinaryIsPressed)
                } else {
                    openParameterDelegate.openParameter(pair)
                }
            },
            listenerChangeValue = { (key, value) ->
                viewModel.parameterIsChanged(value, key)
            },
            listenerUpdateImmediately = { (key, value) ->
                viewModel.parameterIsChangedAndNeedToUpdatePrice(value, key)
            },
            listenerBooleanValue = { (key, value) ->
                viewModel.parameterIsChanged(key, value.toString())
            }
        )
    }

    private fun applyContainerStyle(containerParametersStyle: ContainerParametersStyle?) {
        // Only the editable container is styled directly; the info container takes this style
        // later through getCurrentStyle.
        containerParametersStyle?.let { requireBinding().containerParametersWithAction.setFullStyle(it) }
    }

    /**
     * The cast holds because initViewBinding always inflates this binding type.
     */
    private fun requireBinding() = binding as TransitParametersChildFragmentBinding

    private fun checkCameraPermission() {
        activity?.let {
            if (ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else {
                // The answer arrives in onRequestPermissionsResult, which opens the camera once
                // every requested permission is granted.
                requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            true -> {
                // An empty grantResults, as after an interrupted request, does not open the
                // camera.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    openCamera()
                }
            }
            // Other request codes go to the base handler; the camera branch does not call super,
            // which the MissingSuperCall suppression covers.
            false -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {
        /**
         * These keys are public so the parent fragment can register for results and read their
         * flags.
         */
        const val PARAMETERS_REQUEST_KEY = "parameters_request_code"
        const val ALL_MANDATORY_PARAM = "all_mandatory"
        const val ALL_CONDITIONS_PARAM = "all_conditions"
        const val ALL_REGEX_MATCH = "all_regex_match"
        const val UPDATE_PRICE = "update_price"

        // argument keys
        private const val ARG_PARENT_FRAGMENT_NAME = "parent_fragment_name"
        private const val ARG_PRODUCT = "product"
        private const val ARG_CONTAINER_STYLE = "container_parameters_style"
        private const val ARG_EDITABLE_TITLE = "editable_title"
        private const val ARG_INFO_TITLE = "info_title"
        private const val ARG_SEPARATE_PARAMETERS_EDITABLE_AND_NOT = "separate_parameters_editable_info"

        // intent requests codes
        private const val REQUEST_PICK_FROM_GALLERY = 101
        /**
         * The two request codes only need to differ from each other for onActivityResult to route
         * correctly.
         */
        private const val REQUEST_PICK_FROM_CAMERA = 102

        // Camera permission request code
        private const val CAMERA_PERMISSION_REQUEST_CODE = 25

        fun newInstance(
            parentFragmentName: String?,
            product: Product,
            style: ContainerParametersStyle?,
            editableTitle: String? = null,
            infoTitle: String? = null,
            isSeparateEditableNonEditable: Boolean? = false
        ): TransitParametersFragment {
            // The no-argument construction leaves trackScreenNameResId null.
            val fragment = TransitParametersFragment()
            fragment.arguments = bundleOf(
                ARG_PARENT_FRAGMENT_NAME to parentFragmentName,
                ARG_PRODUCT to product.jsonDataAsString,
                ARG_CONTAINER_STYLE to style,
                ARG_EDITABLE_TITLE to editableTitle?.uppercase(Locale.getDefault()),
                ARG_INFO_TITLE to infoTitle?.uppercase(Locale.getDefault()),
                ARG_SEPARATE_PARAMETERS_EDITABLE_AND_NOT to isSeparateEditableNonEditable,
            )
            return fragment
        }
    }
}
