/*
 * Builds the list of patch request entries for billing data from whichever optional fields are
 * supplied. The init block adds one PatchReqModel per non-null field in a fixed order: given name,
 * family name, email, then up to two annotations. Each entry uses the operation name from
 * patchOperation.toString(). The secondary constructors cover names only, email only, or
 * annotations only.
 */
package group.flowbird.mpp.model.pojo.payment.billing

import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.rest.PatchOperation

class BillingPatchObj(private val patchOperation: PatchOperation, private val givenName: String?, private val familyName:String?, private val email:String?=null
                      , private val annotationLabel1:String?=null, private val annotationValue1:String?=null, private val annotationLabel2:String?=null, private val annotationValue2:String?=null) {
    /**
     * Filled only in init, so a call where every field is null leaves it empty.
     */
    val attributes  = ArrayList<PatchReqModel>()
    init {
        if(givenName!=null)
        {
            attributes.add(PatchReqModel(patchOperation.toString(),"/data/givenName",givenName))
        }
        if(familyName!=null)
        {
            attributes.add(PatchReqModel(patchOperation.toString(),"/data/familyName",familyName))
        }
        if(email!=null)
        {
            attributes.add(PatchReqModel(patchOperation.toString(),"/data/email",email))
        }
        // The label becomes part of the path and a null value is sent as an empty string; label
        // "ref" with a null value gives "/data/annotations/ref" and "".
        if(annotationLabel1!=null)
        {
            attributes.add(PatchReqModel(patchOperation.toString(),
                "/data/annotations/$annotationLabel1",
                if (annotationValue1 == null) "" else  annotationValue1))
        }
        // An entry is added whenever the label is present, whether or not the first annotation
        // was.
        if(annotationLabel2!=null)
        {
           attributes.add(PatchReqModel(patchOperation.toString(),
                "/data/annotations/$annotationLabel2",
                if (annotationValue2 == null) "" else  annotationValue2))
        }
    }

    constructor(patchOperation: PatchOperation, givenName: String?, familyName: String?) :
            this(patchOperation, givenName, familyName, null)

    constructor(patchOperation: PatchOperation, email: String?) :
            this(patchOperation, null, null, email)

    constructor(patchOperation: PatchOperation, annotationLabel1: String?, annotationValue1: String?,
                annotationLabel2: String?, annotationValue2: String?) :
            this(patchOperation, null, null, null, annotationLabel1, annotationValue1, annotationLabel2, annotationValue2)
}
