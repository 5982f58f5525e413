/*
 * Stand-in for a point on the game's canvas, in pixels.
 */
package net.runelite.api;

import lombok.Value;

@Value
public class Point
{
    int x;
    int y;
}
