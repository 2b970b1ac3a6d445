package c.a.a.b;

/**
 * The string callback c_2 under the name some callers use (part of the request helper stand-in).
 */
public abstract class StringCallback extends c_2 {
}
