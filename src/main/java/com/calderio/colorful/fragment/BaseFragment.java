/*
 * Empty abstract type with no members, fields or behaviour of its own.
 */
package com.calderio.colorful.fragment;

public abstract class BaseFragment {
}
