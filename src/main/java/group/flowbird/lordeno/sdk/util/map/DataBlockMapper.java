/*
 * Converts storage data blocks into plain token strings or into DataBlock objects. The DataBlock
 * conversion decodes each stored token into readable text through the token mapper from
 * getDataBlockTokenMapper. That mapper is the JWT mapper, which keeps the second dot-separated
 * segment of the token and Base64 URL-safe decodes it to UTF-8. The array methods apply the
 * single-item mapping in input order, so output index i matches input index i. An empty input
 * array gives an empty output array.
 */
package group.flowbird.lordeno.sdk.util.map;

import group.flowbird.easytick.sdk.bean.datablock.DataBlock;
import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock;
import group.flowbird.lordeno.sdk.util.map.token.DataBlockJwtTokenMapper;
import group.flowbird.lordeno.sdk.util.map.token.IDataBlockTokenMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBlockMapper {
    /**
     * Collects the raw, undecoded token of each block in order, for example when building a
     * request body.
     */
    public static String[] mapDataBlockToken(StorageDataBlock[] storageDataBlocks){
        List<String> tokenList = new ArrayList<>();
        for(StorageDataBlock storageDataBlock : storageDataBlocks){
            tokenList.add(storageDataBlock.getToken());
        }
        return tokenList.toArray(new String[tokenList.size()]);
    }

    /**
     * The token passed on is the decoded middle segment of the stored token, so a token "h.p.s"
     * becomes the UTF-8 text of p. Id, type, category and operator id are copied unchanged.
     */
    public static DataBlock mapStorageDataBlock(StorageDataBlock storageDataBlock){
       return new DataBlock(storageDataBlock.getId(),
                getDataBlockTokenMapper().mapToken(storageDataBlock.getToken()),
                storageDataBlock.getType(),
                storageDataBlock.getCategory(),
                storageDataBlock.getOperatorId());
    }

    public static DataBlock[] mapStorageDataBlocks(StorageDataBlock[] storageDataBlocks){
        List<DataBlock> dataBlockList = new ArrayList<>();
        for(StorageDataBlock storageDataBlock : storageDataBlocks){
            dataBlockList.add(mapStorageDataBlock(storageDataBlock));
        }
        return dataBlockList.toArray(new DataBlock[dataBlockList.size()]);
    }

    /**
     * Builds a new JWT mapper on every call, so each mapped block gets its own instance.
     */
    public static IDataBlockTokenMapper getDataBlockTokenMapper(){
        return new DataBlockJwtTokenMapper();
    }
}
