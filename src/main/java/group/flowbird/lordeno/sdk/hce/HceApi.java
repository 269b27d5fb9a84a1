package group.flowbird.lordeno.sdk.hce;

import com.google.gson.Gson;

import group.flowbird.easytick.presentationmanager.nfc.apdu.ApduHandlerManager;
import group.flowbird.lordeno.sdk.StorageApi;
import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock;
import group.flowbird.lordeno.sdk.util.DataBlockUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Class used to make all the requests that will be sent to the HCE
 */
class HceApi implements ApduHandlerManager.Listener {

    /**
     * Storage api used to manage the data blocks to share
     */
    private StorageApi storageApi;

    /**
     * Maximum offset time accepted to consider if a data block is still valid or not
     */
    private int deltaTime;

    /**
     * Gson object to parse json
     */
    private Gson gson = new Gson();

    /**
     * Instantiate an lordeno HCE API
     *
     * @param storageApi used for accessing lordeno datablocks
     * @param deltaTime validation offset clock delta time (to ignore a 'still' token if not valid but still in that offset timeframe)
     */
    HceApi(StorageApi storageApi, int deltaTime) {
        this.storageApi = storageApi;
        this.deltaTime = deltaTime;
    }

    /**
     * Format data in order to be sent by the HCE
     *
     * @param dataBlocks array of data block to format
     * @return formatted data in a byte array
     */
    private byte[] formatData(StorageDataBlock dataBlocks[]) {

        // The buffer used to handle data
        ByteBuffer dataBuffer = ByteBuffer.allocate(65000);
        // Each block is written as [1-byte id length][id][2-byte big-endian data length][data].
        // For id "ab" and 300 data bytes: 02, 'a', 'b', 01, 2C, then the 300 bytes.
        int length;

        // For each data block, add its data in the byte buffer
        for (StorageDataBlock dataBlock : dataBlocks) {
            byte[] id = dataBlock.getId().getBytes();
            String light = DataBlockUtils.getLightVersion(dataBlock);
            // The light version is sent when there is one; otherwise the full token is sent.
            byte[] data = (light != null) ? light.getBytes() : dataBlock.getToken().getBytes();

            // Adding the length of each data block identifier
            byte[] idLength = new byte[1];
            // The cast keeps only the low 8 bits, so ids must stay under 256 bytes to be read back
            // correctly.
            idLength[0] = (byte) id.length;
            dataBuffer.put(idLength);

            // Adding the data block identifier
            dataBuffer.put(id);

            // Adding the length of each data block (in two bytes)
            int trueSize = data.length;
            byte[] tokenLength = new byte[2];
            // High byte first; two bytes hold data lengths up to 65535.
            tokenLength[0] = (byte) (trueSize >> 8);
            tokenLength[1] = (byte) (trueSize & 0xff);
            dataBuffer.put(tokenLength);

            // Adding the data block data
            dataBuffer.put(data);
        }

        // Get the size of the byte buffer
        length = dataBuffer.position();

        // Creating a usable array to contain all the data
        byte[] allData = new byte[length];

        // Putting the byte buffer in the smaller data array
        ((Buffer) dataBuffer).rewind();
        // After the rewind, reading position bytes copies exactly what was written. An empty block
        // array gives an empty result.
        dataBuffer.get(allData, 0, length);

        // Resize array with no extra padding
        return allData;
    }

    /**
     * Analyze the APDU commands received and build the appropriate response
     *
     * @param command APDU command received to analyze
     * @param buffer buffer used to put data on it
     * @return asked data blocks
     */
    public byte[] analyzeApduCommand(final byte[] command, final ByteBuffer buffer) {

        // Call to analyze APDU command
        final ApduHandlerManager apduHandler = new ApduHandlerManager(this);
        // This object is passed to the handler as its listener; the reply is read back from the
        // handler afterwards.
        apduHandler.generateResponse(command, buffer);

        // Get and return APDU response
        return apduHandler.getResponse();
    }

    /*
      Implementation of the ApduHandlerManager.Listener interface
     */

    @Override
    public byte[] readMediaData() {
        return formatData(storageApi.fetchAllDataBlocks());
    }

    @Override
    public byte[] readValidContracts() {
        // Only blocks counted as valid within the deltaTime offset are framed and sent.
        return formatData(storageApi.fetchAllValidDataBlocks(deltaTime));
    }

    @Override
    public byte[] readMediaDataById(String dataBlockId) {
        // Sends the raw token bytes with no id or length prefix, unlike the formatData results.
        // The block is stored under its key (id&operatorId), the one of the block with this id.
        for (StorageDataBlock dataBlock : storageApi.fetchAllDataBlocks())
            if (dataBlock.getId().equals(dataBlockId)) dataBlockId = dataBlock.getKey();
        return storageApi.fetchDataBlock(dataBlockId).getToken().getBytes();
    }

    /**
     * Headers are not provided here; an empty array is always returned.
     */
    @Override
    public byte[][] readMediaDataHeaders() { return new byte[0][];
    }

    @Override
    public byte[] readMediaDataByType(String... dataBlockType) {
        return formatData(storageApi.fetchDataBlocksByType(dataBlockType));
    }

    @Override
    public byte[][] readMediaDataHeadersByType(String dataBlockType) { return new byte[0][];
    }

    @Override
    public void updateMediaData(String dataBlockId, String token) {
        storageApi.updateDataBlock(dataBlockId, token);

    }
}
