/*
 * Empty FileProvider subclass, inheriting all behaviour, declarable as a separate provider.
 */
package com.briletor.clockplan.utils.download;

import androidx.core.content.FileProvider;

public class DownloadFileProvider extends FileProvider {
}
