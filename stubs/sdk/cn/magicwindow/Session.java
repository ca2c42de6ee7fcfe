// Stand-in for the cn.magicwindow (mLink deep-link and statistics) SDK, which no registry serves:
// statistics session. The stand-in buffers no events, so there is nothing to flush when the process ends.
package cn.magicwindow;

public class Session {

    public static void onKillProcess() {
    }
}
