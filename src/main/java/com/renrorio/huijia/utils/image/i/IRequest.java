/*
 * Declares one operation, request, taking a value of type T.
 */
package com.renrorio.huijia.utils.image.i;

public interface IRequest<T> {
    void request(T url);
}
