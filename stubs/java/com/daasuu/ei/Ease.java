// Small replacement of EasingInterpolator's Ease (com.daasuu:EasingInterpolator not served), written
// from what the served shinebutton 1.0.0 references: the easing curves it asks for.
package com.daasuu.ei;

public enum Ease {
    QUART_OUT
}
