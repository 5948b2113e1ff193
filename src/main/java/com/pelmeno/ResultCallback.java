/*
 * Callback interface that receives a single integer status code.
 */
package com.pelmeno;

public interface ResultCallback{
    public void onResult(int status);
}
