/*
 * Maps unit and package type codes to localized display names from string resources. Any
 * unrecognized or null code returns an empty string.
 */
package com.galmetra.android.kxtx.els.util;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;

public class ElsUtil {
    /**
     * "VIDEO" and "MICRO_CONTENT" must match exactly, while "PDF" and "AUDIO" are compared
     * ignoring case.
     */
    public static String getScoTypeName(String scoType) {
        String scoTypeName = "";
        if("VIDEO".equals(scoType)) {
            scoTypeName = ResourcesUtils.getString(R.string.els_sco_type_video);
        } else if ("MICRO_CONTENT".equals(scoType)) {
            scoTypeName = ResourcesUtils.getString(R.string.els_sco_type_web);
        } else if ("PDF".equalsIgnoreCase(scoType)) {
            scoTypeName = ResourcesUtils.getString(R.string.els_sco_type_pdf);
        } else if ("AUDIO".equalsIgnoreCase(scoType)) {
            scoTypeName = ResourcesUtils.getString(R.string.els_sco_type_audio);
        }

        return scoTypeName;
    }

    /**
     * Only "COURSE" and "MICRO_CONTENT" are recognized, and both comparisons are case-sensitive.
     */
    public static String getPackageTypeName(String packageType) {
        String scoTypeName = "";
        if("COURSE".equals(packageType)) {
            scoTypeName = ResourcesUtils.getString(R.string.els_package_type_course);
        } else if ("MICRO_CONTENT".equals(packageType)) {
            scoTypeName = ResourcesUtils.getString(R.string.els_package_type_micro_content);
        }

        return scoTypeName;
    }
}
