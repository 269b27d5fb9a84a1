package group.flowbird.easytick.sdk.bean.datablock;

import group.flowbird.lordeno.storagemanager.util.DatabaseUtil;

/**
 * StorageDataBlock is a storage entity in the SDK. It holds a token with its type, category and operator,
 * and provides the storage key built from the id and the operator id.
 */
public final class StorageDataBlock {
    private String id;

    private String operatorId;

    private String token;

    private String type;

    private String category;

    private String key;

    /**
     * Creates a block with an already known storage key.
     *
     * @param key the storage key
     */
    public StorageDataBlock(String key, String id, String token, String type, String category, String operatorId) {
        this.key = key;
        this.id = id;
        this.token = token;
        this.type = type;
        this.category = category;
        this.operatorId = operatorId;
    }

    /**
     * Creates a block whose storage key is built from the id and the operator id.
     */
    public StorageDataBlock(String id, String token, String type, String category, String operatorId) {
        // The key is computed once here from id and operatorId. Changing the operator id
        // afterwards leaves the stored key unchanged.
        this(DatabaseUtil.prepareKey(id, operatorId), id, token, type, category, operatorId);
    }

    /**
     * Creates a block without id and key.
     */
    public StorageDataBlock(String token, String type, String category, String operatorId) {
        this.token = token;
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

    /**
     * With no stored key, the key is rebuilt on every call, so it follows setOperatorId.
     */
    public String getKey() {
        // without a stored key, build it from the id and the operator id
        return key == null ? DatabaseUtil.prepareKey(id, operatorId) : key;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }
}
