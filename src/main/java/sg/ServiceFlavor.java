package sg;

import app.config.AppVariant;

/**
 * Which statistics service flavour this build carries; answered from the build's variant.
 */
public class ServiceFlavor {

    /** The Beihai edition. */
    public static boolean isBhFlavor() {
        return AppVariant.isBeiHaiApp();
    }

    /** The Panzhihua edition. */
    public static boolean isPzhFlavor() {
        return AppVariant.isPzhApp();
    }
}
