/*
 * Plain holder whose fields are fixed at construction, except operatorId, which has a setter.
 */
package group.flowbird.easytick.sdk.bean.datablock;

/**
 *  DataBlock holds the json data of a block together with its type, category and operator.
 */
public final class DataBlock {
    private String id;

    private String json;

    private String type;

    private String category;

    private String operatorId;


    /**
     * Leaves id null. Its parameter order starts with type and then json, the reverse of the other
     * constructor.
     */
    public DataBlock(String type, String json, String category, String operatorId) {
        this.json = json;
        this.type = type;
        this.category = category;
        this.operatorId = operatorId;
    }

    /**
     * Use this when the id is already known. Here json comes second and type third.
     */
    public DataBlock(String id, String json, String type, String category, String operatorId) {
        this.id = id;
        this.json = json;
        this.type = type;
        this.category = category;
        this.operatorId = operatorId;
    }

    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getJson() {
        return json;
    }

    public String getType() {
        return type;
    }

    public String getOperatorId() {
        return operatorId;
    }

    /**
     * The only mutator, which lets the operator be reassigned after construction.
     */
    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }
}
