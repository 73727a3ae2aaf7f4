/*
 * Subclass of the support FileProvider with no members, inheriting all its behavior.
 */
package com.wh.yuqian.libraryupdate;

import android.support.v4.content.FileProvider;

public class UpdateApkFileProvider extends FileProvider {
}
