/*
 * Stand-in for the client's colour scheme, as far as the plug-in uses it.
 */
package net.runelite.client.ui;

import java.awt.Color;

public final class ColorScheme
{
    public static final Color BRAND_ORANGE = new Color(220, 138, 0);

    private ColorScheme()
    {
    }
}
