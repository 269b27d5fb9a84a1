/*
 * Gson binding for a data object whose datablocks member is an array of action entries.
 */
package group.flowbird.lordeno.sdk.wrapper.web;

public class DataBlockWithErrorResponse {
    DataBlockWithActionResponse[] datablocks;
    public DataBlockWithActionResponse[] getDataBlocks(){
        return datablocks;
    }

}
