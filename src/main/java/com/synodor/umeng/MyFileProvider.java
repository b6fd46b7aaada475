/*
 * Adds nothing to FileProvider, so it behaves exactly as FileProvider.
 */
package com.synodor.umeng;

import androidx.core.content.FileProvider;

public class MyFileProvider  extends FileProvider {
}
