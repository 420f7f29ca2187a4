/*
 * Holds a single static method, noOp, whose body does nothing.
 */
package com.calderio.colorful.service;

public abstract class ServiceNoOpHelper {
    public static void noOp() {
    }
}
