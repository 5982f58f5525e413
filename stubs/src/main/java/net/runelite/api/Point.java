package net.runelite.api;

import lombok.Value;

/**
 * Stand-in for a point on the game's canvas, in pixels.
 */
@Value
public class Point
{
    int x;
    int y;
}
