/*
 * A row of the StoredObject table: a string payload under a non-null id, with an optional
 * data-block id, type, category and operator id for grouping, plus creation and last-modification
 * timestamps. Room builds instances through the empty constructor and the setters. Code that
 * creates a new record uses the full constructor, which stamps both dates with the current time.
 * The dates are stored as epoch-millisecond integers through the converters registered on
 * Database.
 */
package group.flowbird.lordeno.storagemanager;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

@Entity
public class StoredObject implements Serializable {

    /**
     * This is the primary key and is never null. Rows carried over by MIGRATION_2_3 have an id
     * built as old id, "&", operator id, with the old id moved into dataBlockId.
     */
    @NonNull
    @PrimaryKey
    private String id;
    private String dataBlockId;
    private String object;
    private String type;
    private String category;

    @ColumnInfo(name = "operator_id")
    private String operatorId;

    @ColumnInfo(name = "creation_date")
    private Date creationDate;

    @ColumnInfo(name = "last_modification_date")
    private Date lastModificationDate;

    public StoredObject(){}

    @Ignore
    public StoredObject(String object, String id,
                         String dataBlockId, String type, String category, String operatorId) {
        this.id = id;
        this.dataBlockId = dataBlockId;
        this.object = object;
        this.type = type;
        // Both fields point at the same Date object created here, so a new record starts with
        // equal creation and modification times.
        this.creationDate = new Date();
        this.lastModificationDate = this.creationDate;
        this.category = category;
        this.operatorId = operatorId;
    }

    public String getCategory() {
        return category;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public String getDataBlockId() {
        return dataBlockId;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public Date getLastModificationDate() {
        return lastModificationDate;
    }

    public String getObject() {
        return object;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getType() {
        return type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setDataBlockId(String dataBlockId) {
        this.dataBlockId = dataBlockId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastModificationDate(Date lastModificationDate) {
        this.lastModificationDate = lastModificationDate;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
