// Stand-in for the cn.magicwindow (mLink deep-link and statistics) SDK, which no registry serves:
// SDK entry. The statistics part is not rebuilt (no network); it keeps the configuration given.
package cn.magicwindow;

public class MagicWindowSDK {

    private static MWConfiguration sConfiguration;

    public static void initSDK(MWConfiguration configuration) {
        sConfiguration = configuration;
    }
}
