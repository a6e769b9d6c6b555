// Small replacement of Slidr's SlidrPosition (slidr not served), written from this app's callers:
// the edge a slide-to-close starts from.
package com.r0adkll.slidr.model;

public enum SlidrPosition {
    TOP
}
