/*
 * Stand-in for Google Pay's constants (play-services-wallet is not served by any registry): the environment the app
 * picks, with the library's value.
 */
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;

    private WalletConstants() {
    }
}
