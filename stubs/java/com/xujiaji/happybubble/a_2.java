// Stand-in for happy-bubble (com.xujiaji:happy-bubble) com.xujiaji.happybubble.Auto under its
// obfuscated name a_2: lets the bubble dialog pick its side by the room around the clicked view.
package com.xujiaji.happybubble;

public enum a_2 {
    // below the clicked view, or above it when there is more room there
    UP_AND_DOWN
}
