/*
 * Holds three optional filter lists (types, categories and operator ids) that StoredObjectZipper
 * checks against each stored object. Each list is made with Arrays.asList, so it is a fixed-size
 * view backed by the caller's array, and later changes to that array show through. A null list
 * means no filter on that field.
 */
package group.flowbird.lordeno.storagemanager.util.zip.data;

import java.util.Arrays;
import java.util.List;

public class ParamsObjectModel {
    private List<String> typeObjects;
    private List<String> categoryObjects;
    private List<String> operatorIdObjects;

    /**
     * Passing null clears the category filter, so every category matches.
     */
    public void setCategoryObjects(String[] categoryObjects) {
        if(categoryObjects != null)
            this.categoryObjects = Arrays.asList(categoryObjects);
        else
            this.categoryObjects = null;
    }

    /**
     * Passing null clears the operator id filter, so every operator id matches.
     */
    public void setOperatorIdObjects(String[] operatorIdObjects) {
        if(operatorIdObjects != null)
            this.operatorIdObjects = Arrays.asList(operatorIdObjects);
        else
            this.operatorIdObjects = null;
    }

    /**
     * Passing null clears the type filter, so every type matches.
     */
    public void setTypeObjects(String[] typeObjects) {
        if(typeObjects != null)
            this.typeObjects = Arrays.asList(typeObjects);
        else
            this.typeObjects = null;
    }

    public ParamsObjectModel(){}
    /**
     * Null arguments leave the matching field null, with the same effect as calling the setter
     * with null.
     */
    public ParamsObjectModel(String[] typeObjects, String[] categoryObjects, String[] operatorIdObjects) {
        if(typeObjects != null)
            this.typeObjects = Arrays.asList(typeObjects);
        if(categoryObjects != null)
            this.categoryObjects = Arrays.asList(categoryObjects);
        if(operatorIdObjects != null)
            this.operatorIdObjects = Arrays.asList(operatorIdObjects);
    }

    /**
     * Returns the backing view itself, so a caller's changes through it reach the source array.
     */
    public List<String> getCategoryObjects() {
        return categoryObjects;
    }

    public List<String> getOperatorIdObjects() {
        return operatorIdObjects;
    }

    public List<String> getTypeObjects() {
        return typeObjects;
    }
}
