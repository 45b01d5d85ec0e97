/*
 * The ad sizes that screens pass to ADAdapter.loadBanner.
 */
package com.selrorex.effect.photo.dbisfu;

public enum ADSize {
    SMALL, MEDIUM, BIG
}
