package com.lzy.okhttputils.model;

/**
 * Stand-in for the request helper's parameter holder; the code only creates one.
 */
public class HttpParams {
}
