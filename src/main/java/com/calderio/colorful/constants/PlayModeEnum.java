package com.calderio.colorful.constants;

/**
 * Order of play: the whole list in turn, a random track, or the same track again.
 */
public enum PlayModeEnum {
    LOOP,
    SHUFFLE,
    SINGLE
}
