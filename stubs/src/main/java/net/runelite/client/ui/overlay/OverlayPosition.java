/*
 * Stand-in for the places on the game's screen an overlay can sit.
 */
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
    BOTTOM_LEFT
}
