/*
 * Turns a content or document Uri into a file path by calling UriToPathUtil.getImageAbsolutePath,
 * so both classes give the same result for the same Uri.
 */
package com.renrorio.huijia.utils.image;

import android.content.Context;
import android.net.Uri;

import com.renrorio.huijia.utils.UriToPathUtil;

/**
 * 4.4以上的文档Uri也能转换成文件路径；与UriToPathUtil同一套规则
 */
public class GetPathFromUri4kitkat {

    private GetPathFromUri4kitkat() {
    }

    public static String getPath(Context context, Uri uri) {
        return UriToPathUtil.getImageAbsolutePath(context, uri);
    }
}
