// Stand-in for happy-bubble (com.xujiaji:happy-bubble) com.xujiaji.happybubble.Auto: lets the
// bubble dialog pick its side by the room around the clicked view.
package com.xujiaji.happybubble;

/**
 * Only UP_AND_DOWN here; the library also has AROUND and LEFT_AND_RIGHT.
 */
public enum Auto {
    // below the clicked view, or above it when there is more room there
    UP_AND_DOWN
}
