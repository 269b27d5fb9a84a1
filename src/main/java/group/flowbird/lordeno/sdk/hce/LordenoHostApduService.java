/*
 * Answers NFC card emulation command APDUs by building, for each command, a storage manager of the
 * configured type, a StorageApi over it and an HceApi that writes its reply into one static buffer
 * shared by all instances. Subclasses supply the configuration.
 */
package group.flowbird.lordeno.sdk.hce;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import group.flowbird.lordeno.sdk.StorageApi;
import group.flowbird.lordeno.sdk.config.LordenoConfiguration;
import group.flowbird.lordeno.storagemanager.StorageManager;
import group.flowbird.lordeno.storagemanager.StorageManagerFactory;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * HostApduService, which handles the use of HCE
 */
public abstract class LordenoHostApduService extends HostApduService {

    /**
     * Large buffer in order to contain response APDU data
     */
    private static ByteBuffer buffer = ByteBuffer.allocate(65000);

    /**
     * Get the Lordeno configuration
     *
     * @return the Lordeno configuration
     */
    public abstract LordenoConfiguration getConfiguration();

    @Override
    public byte[] processCommandApdu(final byte[] commandApdu, final Bundle extras) {

        final LordenoConfiguration configuration = getConfiguration();
        // The configuration and storage type are read on every command, so a change applies from
        // the next command.
        final StorageManager storageManager = StorageManagerFactory.getStorageManager(getApplicationContext(), configuration.getStorageType());
        final StorageApi storageApi = new StorageApi(getApplicationContext(), storageManager);
        final HceApi lordenoProvider = new HceApi(storageApi, configuration.getDeltaTime());
        return lordenoProvider.analyzeApduCommand(commandApdu, buffer);
    }

    /**
     * Clearing only resets position and limit, so the next exchange starts writing at offset zero.
     */
    @Override
    public void onDeactivated(int reason) {
        ((Buffer) buffer).clear();
    }
}
