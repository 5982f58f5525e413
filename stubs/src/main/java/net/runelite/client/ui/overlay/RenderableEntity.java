package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * Stand-in for something the client's renderer draws: it draws itself and answers its size.
 */
public interface RenderableEntity
{
    Dimension render(Graphics2D graphics);
}
