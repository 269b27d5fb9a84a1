/*
 * Serialization holder that puts a DataBlock array under a single datablocks field.
 */
package group.flowbird.lordeno.sdk.wrapper.web;

import group.flowbird.easytick.sdk.bean.datablock.DataBlock;

public class DataBlockWithError {
    DataBlock[] datablocks;
}
