package com.zhihu.matisse.engine.impl;

/**
 * Stand-in for Matisse's Glide image engine (com.zhihu.matisse, not served by Maven Central): the
 * system picker that the Matisse stand-in opens draws its own thumbnails, so this engine loads nothing.
 */
public class GlideEngine {
}
