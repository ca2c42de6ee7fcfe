// Stand-in for the cn.veltelio (mLink deep-link and statistics) SDK, which no registry serves:
// SDK entry. The statistics part is not rebuilt (no network); it keeps the configuration given.
package cn.veltelio;

public class VelteLioSDK {

    private static MWConfiguration sConfiguration;

    public static void initSDK(MWConfiguration configuration) {
        sConfiguration = configuration;
    }
}
