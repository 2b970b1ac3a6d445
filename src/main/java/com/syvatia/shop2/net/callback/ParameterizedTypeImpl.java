/*
 * A fixed ParameterizedType built from a raw Class and its type arguments. It is given to Gson so
 * that Gson can decode generic types such as PageMainBean<List<Foo>>.
 */
package com.syvatia.shop2.net.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 用于Gson解析泛型的ParameterizedType实现
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class rawType;
    private final Type[] typeArguments;

    public ParameterizedTypeImpl(Class rawType, Type[] typeArguments) {
        this.rawType = rawType;
        // A null argument array becomes an empty one, so getActualTypeArguments never returns
        // null.
        this.typeArguments = typeArguments != null ? typeArguments : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        // null marks a top-level type with no enclosing type.
        return null;
    }
}
