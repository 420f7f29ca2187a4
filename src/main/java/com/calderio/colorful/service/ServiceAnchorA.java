/*
 * Declares an abstract class that has no fields or methods.
 */
package com.calderio.colorful.service;

public abstract class ServiceAnchorA {
}
