/*
 * Gson binding for one response entry pairing an action string with a storage data block.
 */
package group.flowbird.lordeno.sdk.wrapper.web;

import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock;

public class DataBlockWithActionResponse {
    /**
     * Both fields are filled only by Gson from the JSON members of the same names.
     */
    String action;
    StorageDataBlock datablock;

    public String getAction() {
        return action;
    }

    public StorageDataBlock getDatablock() {
        return datablock;
    }
}
