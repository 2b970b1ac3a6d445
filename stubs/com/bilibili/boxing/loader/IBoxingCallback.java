// Stand-in for Boxing's image load callback type (com.bilibili.boxing.loader).
package com.bilibili.boxing.loader;

public interface IBoxingCallback {
}
