/*
 * Package-private RawStringCallback subclass that inherits all of its behavior unchanged.
 */
package com.syvatia.shop2.utils.common;

import com.syvatia.shop2.net.callback.RawStringCallback;

class DefaultCallback extends RawStringCallback {
}
