package net.runelite.client.ui.overlay;

/**
 * Stand-in for the places on the game's screen an overlay can sit.
 */
public enum OverlayPosition
{
    BOTTOM_LEFT
}
