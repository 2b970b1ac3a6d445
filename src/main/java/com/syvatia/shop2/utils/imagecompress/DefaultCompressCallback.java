/*
 * A no-op compression callback that ignores every path it receives.
 */
package com.syvatia.shop2.utils.imagecompress;

class DefaultCompressCallback implements ImageCompressor.CompressCallback {

    @Override
    public void onCompressed(String compressedPath) {

    }
}
