// Stand-in for the cn.magicwindow (marketing share) SDK, which no registry serves:
// the SDK's waiting dialog. The stand-in shows none, so there is nothing to dismiss.
package cn.magicwindow.common.util;

public class Util {

    public static void dismissDialog() {
    }
}
