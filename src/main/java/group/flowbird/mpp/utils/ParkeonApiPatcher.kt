package group.flowbird.mpp.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.rest.PatchOperation
import java.lang.reflect.Field
import java.util.Comparator

/**
 * All annotated fields and annotated fields of annotated fields will be included into the patch JSON.
 *
 * For data objects it will be possible to compare them and only create the patches with the new field values.
 * This will allow to avoid a destructive patch push into the API.
 *
 * [object] is a DataObject which will serve for building JSON body
 */
class ParkeonApiPatcher(val `object`: Any) {

    companion object {

        const val KEY_OPERATION = "op"
        const val KEY_PATH = "path"
        const val KEY_VALUE = "value"

        /**
         * Temporary field to allow additional patch fields values to be added without any compare check
         */
        const val KEY_IGNORE_COMPARE = "patchIt"
    }

    // Only tells equal (0) from different (1); it doesn't return an ordering.
    private val patchComparator = Comparator<JsonObject> { o1, o2 ->
        if (o1[KEY_PATH] == o2[KEY_PATH] && o1[KEY_VALUE] == o2[KEY_VALUE]) {
            0
        } else {
            1
        }
    }

    /**
     * Keeps a new patch if it carries the patchIt flag or if no old patch has the same path and
     * value; op is not compared. With no old data every new patch is kept. Duplicates within the
     * new data are not merged.
     */
    private fun collectNewPatches(newPatchData: JsonArray, oldPatchData: JsonArray): JsonArray {
        val result = JsonArray()
        val newPatches = mutableListOf<JsonElement>()

        newPatchData.forEach { newPatchJSON ->
            val ignoreCompareElement = (newPatchJSON as JsonObject).get(KEY_IGNORE_COMPARE)
            val isNewPatch = if (ignoreCompareElement != null && ignoreCompareElement.asBoolean) {
                //Ignore the comparation for this field
                true
            } else {
                oldPatchData.all { oldPatchJSON ->
                    //No similar patch is already added
                    patchComparator.compare(newPatchJSON, oldPatchJSON as JsonObject) != 0
                }
            }
            if (isNewPatch) {
                newPatches.add(newPatchJSON)
            }
        }

        // The flag is removed only after selection, from the same objects placed in result, so it
        // is never sent.
        newPatches.forEach {
            result.add(it)
            (it as JsonObject).remove(KEY_IGNORE_COMPARE)
        }

        return result
    }

    /**
     * A null value becomes a remove with no value key. Chars, numbers and booleans keep their JSON
     * type; anything else is sent as its toString().
     */
    private fun createPatchOperation(
        path: String,
        value: Any?,
        ignoreCompare: Boolean
    ): JsonObject {
        return JsonObject().apply {
            val opValue = if (value == null) {
                PatchOperation.REMOVE
            } else {
                PatchOperation.ADD
            }.toString()
            addProperty(KEY_OPERATION, opValue)
            addProperty(KEY_PATH, path)

            when (value) {
                is Char -> addProperty(KEY_VALUE, value)
                is Number -> addProperty(KEY_VALUE, value)
                is Boolean -> addProperty(KEY_VALUE, value)
                null -> null
                else -> addProperty(KEY_VALUE, value.toString())
            }

            if(ignoreCompare){
                addProperty(KEY_IGNORE_COMPARE, ignoreCompare)
            }

        }
    }

    private fun patchField(
        field: Field,
        parent: Any?,
        path: String,
        ignoreNulls: Boolean
    ): JsonElement? {
        val patchFieldAnnotation = field.getAnnotation(PatchableField::class.java)
        val patchFieldName = patchFieldAnnotation?.name

        // Required to read private backing fields.
        field.isAccessible = true
        // A named PatchableField becomes one entry at "$path/name", so top-level paths look like
        // "/name". A PatchableObject is walked recursively under its own name. A null
        // PatchableObject becomes a single remove unless nulls are ignored. Unannotated fields are
        // skipped.
        return if (patchFieldName.isNotNullOrBlank()) {
            val fieldValue = field.get(parent)
            if (fieldValue != null || !ignoreNulls) {
                val newPath = "$path/$patchFieldName"
                createPatchOperation(newPath, fieldValue, patchFieldAnnotation?.ignoreCompare ?: false)
            } else null
        } else {
            if (field.isAnnotationPresent(PatchableObject::class.java)) {
                val fieldValue = field.get(parent)
                val objectAnnotation = field.getAnnotation(PatchableObject::class.java)
                val newPath = "$path/${objectAnnotation.name}"

                if (fieldValue != null) {
                    patchObject(fieldValue, ignoreNulls, parent, newPath)
                } else {
                    if (!ignoreNulls) {
                        createPatchOperation(newPath, fieldValue, false)
                    } else null
                }
            } else null
        }
    }

    /**
     * Returns a **JsonArray** of all passed patch fields.
     */
    private fun patchObject(patchable: Any?, ignoreNulls: Boolean, parent: Any?, path: String): JsonArray {
        val result = JsonArray()

        patchable ?: return result

        // declaredFields excludes inherited fields, so only fields declared on the object's own
        // class are patched. Their order, and so the patch order, is not guaranteed by the JVM.
        val fields = if (patchable is Field) {
            patchable.isAccessible = true
            patchable.get(parent).javaClass.declaredFields
        } else {
            patchable.javaClass.declaredFields
        }

        fields.forEach { field ->
            patchField(field, patchable, path, ignoreNulls)?.also { patch ->
                if (patch is JsonArray) {
                    result.addAll(patch)
                } else if (patch is JsonObject) {
                    result.add(patch)
                }
            }
        }
        return result
    }

    /**
     * @param ignoreNulls we might want to set null values or ignore them
     * @param comparable pass the DataObject if fields with a new value should be sent into the JSON
     */
    fun getPatch(ignoreNulls: Boolean = true, comparable: Any? = null): List<PatchReqModel> {
        // Both sides use the same ignoreNulls so their entries line up. A null comparable yields
        // no old patches, so everything is sent.
        val newPatchData = patchObject(`object`, ignoreNulls, `object`, "")
        val oldPatchData = patchObject(comparable, ignoreNulls, comparable, "")
        return collectNewPatches(newPatchData, oldPatchData).map {
            PatchReqModel(it as JsonObject)
        }
    }

    /**
     * Returns a **JSONArray** which is already formatted to be sent into the API.
     *
     * @param ignoreNulls we might want to set null values or ignore them
     * @param comparable pass the DataObject if fields with a new value should be sent into the JSON
     */
    fun getPatchRaw(ignoreNulls: Boolean = true, comparable: Any? = null): JsonArray {
        val newPatchData = patchObject(`object`, ignoreNulls, `object`, "")
        val oldPatchData = patchObject(comparable, ignoreNulls, comparable, "")
        return collectNewPatches(newPatchData, oldPatchData)
    }

    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.FUNCTION)
    annotation class PatchableField(val name: String, val ignoreCompare: Boolean = false)

    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FIELD)
    annotation class PatchableObject(val name: String)
}
