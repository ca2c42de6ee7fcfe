// Stand-in for the cn.magicwindow (mLink deep-link and statistics) SDK, which no registry serves:
// the deep-link router. registerWithAnnotation reads @MLinkRouter / @MLinkDefaultRouter on the
// manifest's activities; router(Context, Uri) takes the URI host as the mLink key (e.g.
// scheme://harvest_course?courseId=1), starts the activity registered for it (or the default one)
// and passes the query parameters as String extras. Deferred and YYB links come from the mLink
// servers, which are not rebuilt: there are none.
package cn.magicwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import cn.magicwindow.mlink.YYBCallback;
import cn.magicwindow.mlink.annotation.MLinkDefaultRouter;
import cn.magicwindow.mlink.annotation.MLinkRouter;

import java.util.HashMap;
import java.util.Map;

public class MLinkAPI {

    private final Map<String, Class<?>> routers = new HashMap<>();
    private Class<?> defaultRouter;

    MLinkAPI() {
    }

    public void registerWithAnnotation(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (info.activities == null) {
            return;
        }
        for (ActivityInfo activityInfo : info.activities) {
            Class<?> clazz;
            try {
                clazz = Class.forName(activityInfo.name, false, context.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            MLinkRouter router = clazz.getAnnotation(MLinkRouter.class);
            if (router != null) {
                for (String key : router.keys()) {
                    routers.put(key, clazz);
                }
            }
            if (clazz.isAnnotationPresent(MLinkDefaultRouter.class)) {
                defaultRouter = clazz;
            }
        }
    }

    public void deferredRouter() {
    }

    public void router(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        Class<?> target = uri.getHost() != null ? routers.get(uri.getHost()) : null;
        if (target == null) {
            target = defaultRouter;
        }
        if (target == null) {
            return;
        }
        Intent intent = new Intent(context, target);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void checkYYB(Context context, YYBCallback callback) {
        if (callback != null) {
            callback.onFailed(context);
        }
    }
}
